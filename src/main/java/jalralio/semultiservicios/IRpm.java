/*
 * Receives the Rpm that DRpmUrl passes back after a successful save.
 */
package jalralio.semultiservicios;

import jalralio.smodulos.jpa.Rpm;

public interface IRpm {

    void setRpm(Rpm rpm);

}
