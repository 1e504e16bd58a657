// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Empresa;

public class EmpresaController extends Controlador<Empresa> {

    public EmpresaController() {
        super(Empresa.class);
    }
}
