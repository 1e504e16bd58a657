// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.LogRpm;

public class LogRpmController extends Controlador<LogRpm> {

    public LogRpmController() {
        super(LogRpm.class);
    }
}
