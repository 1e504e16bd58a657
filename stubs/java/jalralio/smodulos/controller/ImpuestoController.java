// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Impuesto;

public class ImpuestoController extends Controlador<Impuesto> {

    public ImpuestoController() {
        super(Impuesto.class);
    }
}
