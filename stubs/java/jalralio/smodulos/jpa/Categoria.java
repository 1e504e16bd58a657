// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import javax.persistence.*;

/** Categoría de artículos dentro de un departamento. */
@Entity
public class Categoria {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer catId;
    private String nombre;
    private int estado;
    @ManyToOne
    private Departamento departamento;

    public Categoria() {
    }

    public Categoria(Integer catId, String nombre, int estado) {
        this.catId = catId;
        this.nombre = nombre;
        this.estado = estado;
    }

    public String getNombre() { return nombre; }
    public void setDepartamento(Departamento departamento) { this.departamento = departamento; }
}
