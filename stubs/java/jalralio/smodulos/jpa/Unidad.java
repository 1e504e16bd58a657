// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import javax.persistence.*;

/** Unidad de medida de los artículos. */
@Entity
public class Unidad {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer uniId;
    private String nombre;
    private int estado;

    public Unidad() {
    }

    public Unidad(Integer uniId, String nombre, int estado) {
        this.uniId = uniId;
        this.nombre = nombre;
        this.estado = estado;
    }
}
