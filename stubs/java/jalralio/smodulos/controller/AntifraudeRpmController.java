// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.AntifraudeRpm;

public class AntifraudeRpmController extends Controlador<AntifraudeRpm> {

    public AntifraudeRpmController() {
        super(AntifraudeRpm.class);
    }
}
