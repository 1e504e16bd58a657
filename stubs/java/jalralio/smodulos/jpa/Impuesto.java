// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import javax.persistence.*;

/** Impuesto con su tasa en por ciento. */
@Entity
public class Impuesto {

    @Id
    private Integer impId;
    @Column(precision = 20, scale = 4)
    private BigDecimal tasa;

    public Impuesto() {
    }

    public Impuesto(Integer impId, BigDecimal tasa) {
        this.impId = impId;
        this.tasa = tasa;
    }

    public BigDecimal getTasa() { return tasa; }
}
