/*
 * Clicks the information link on the shared panel, waits for a DTrmInfo window, then hides it so
 * it does not linger for later tests.
 */
package jalralio.semultiservicios;

import javax.swing.SwingUtilities;
import org.junit.Test;

/** "Más Información" opens DTrmInfo. */
public class InfoTest {

    @Test
    public void abreLaInformacion() throws Exception {
        Entorno.iniciar();
        Entorno.pulsar(Entorno.panel, "hInf");
        DTrmInfo d = Entorno.esperarVentana(DTrmInfo.class);
        SwingUtilities.invokeAndWait(() -> d.setVisible(false));
    }
}
