// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Categoria;

public class CategoriaController extends Controlador<Categoria> {

    public CategoriaController() {
        super(Categoria.class);
    }

    /** Categoría con ese nombre en el departamento depId, sin contar la de id excluirId; null si no hay. */
    public Categoria buscarCategoriaDep(String nombre, int excluirId, Integer depId) {
        return buscar("SELECT c FROM Categoria c WHERE c.catId <> :p0 AND c.nombre = :p1 AND c.departamento.depId = :p2",
                excluirId, nombre, depId);
    }
}
