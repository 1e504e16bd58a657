// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.NotificacionPagoRpm;

public class NotificacionPagoRpmController extends Controlador<NotificacionPagoRpm> {

    public NotificacionPagoRpmController() {
        super(NotificacionPagoRpm.class);
    }
}
