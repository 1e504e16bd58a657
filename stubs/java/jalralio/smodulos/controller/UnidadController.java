// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Unidad;

public class UnidadController extends Controlador<Unidad> {

    public UnidadController() {
        super(Unidad.class);
    }

    /** Unidad con ese nombre, sin contar la de id excluirId; null si no hay. */
    public Unidad buscarUnidad(String nombre, int excluirId) {
        return buscar("SELECT u FROM Unidad u WHERE u.uniId <> :p0 AND u.nombre = :p1", excluirId, nombre);
    }
}
