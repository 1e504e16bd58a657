// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import javax.persistence.*;

/** Imagen de un artículo. */
@Entity
public class Imagen {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer imgId;
    @Lob
    private byte[] imagen;
    private boolean principal;
    @ManyToOne
    private Articulo articulo;

    public Imagen() {
    }

    public Imagen(Integer imgId, byte[] imagen, boolean principal) {
        this.imgId = imgId;
        this.imagen = imagen;
        this.principal = principal;
    }

    public void setArticulo(Articulo articulo) { this.articulo = articulo; }
}
