// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Departamento;

public class DepartamentoController extends Controlador<Departamento> {

    public DepartamentoController() {
        super(Departamento.class);
    }

    /** Departamento con ese nombre, sin contar el de id excluirId; null si no hay. */
    public Departamento buscarDepartamento(String nombre, int excluirId) {
        return buscar("SELECT d FROM Departamento d WHERE d.depId <> :p0 AND d.nombre = :p1", excluirId, nombre);
    }
}
