// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Articulo;

public class ArticuloController extends Controlador<Articulo> {

    public ArticuloController() {
        super(Articulo.class);
    }

    /** Artículo con esa clave (modo 3: también como clave alterna), sin contar el de id excluirId; null si no hay. */
    public Articulo buscarArticulo(String clave, int excluirId, int modo) {
        return buscar("SELECT a FROM Articulo a WHERE a.artId <> :p0 AND (a.clave = :p1"
                + (modo == 3 ? " OR a.claveAlterna = :p1)" : ")"), excluirId, clave);
    }
}
