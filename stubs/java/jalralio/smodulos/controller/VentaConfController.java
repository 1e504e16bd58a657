// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.VentaConf;

public class VentaConfController extends Controlador<VentaConf> {

    public VentaConfController() {
        super(VentaConf.class);
    }
}
