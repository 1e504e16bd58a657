// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.ServicioRpm;

public class ServicioRpmController extends Controlador<ServicioRpm> {

    public ServicioRpmController() {
        super(ServicioRpm.class);
    }
}
