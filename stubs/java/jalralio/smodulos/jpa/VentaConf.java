// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import javax.persistence.*;

/** Configuración de ventas. */
@Entity
public class VentaConf {

    @Id
    private Integer vcoId;
    private int decimales;

    public VentaConf() {
    }

    public VentaConf(Integer vcoId, int decimales) {
        this.vcoId = vcoId;
        this.decimales = decimales;
    }

    public int getDecimales() { return decimales; }
}
