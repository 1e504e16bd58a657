// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import javax.persistence.*;

/** Departamento de artículos. */
@Entity
public class Departamento {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer depId;
    private String nombre;
    private boolean restringido;
    @Column(precision = 20, scale = 4)
    private BigDecimal descuento;
    private int estado;

    public Departamento() {
    }

    public Departamento(Integer depId, String nombre, boolean restringido, BigDecimal descuento, int estado) {
        this.depId = depId;
        this.nombre = nombre;
        this.restringido = restringido;
        this.descuento = descuento;
        this.estado = estado;
    }

    public Integer getDepId() { return depId; }
    public String getNombre() { return nombre; }
}
