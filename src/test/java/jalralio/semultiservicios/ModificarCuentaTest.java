/*
 * Presses the panel's bModCta button twice. With the account inactive it only shows a message.
 * With an active account it opens DRpm filled with the stored ids decrypted, then saves new ids,
 * which must come back from the stored row once decrypted with the licence key.
 */
package jalralio.semultiservicios;

import static jalralio.semultiservicios.ActivarCuentaTest.escribir;
import static jalralio.semultiservicios.Entorno.*;
import static org.junit.Assert.*;

import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/** "Modificar Cuenta" shows the stored ids decrypted and stores the new ones. */
public class ModificarCuentaTest {

    @After
    public void restaurar() throws Exception {
        cuenta("", false);
    }

    @Test
    public void modificaSoloUnaCuentaActiva() throws Exception {
        cuenta(LIC, false);
        pulsar(Entorno.panel, "bModCta");
        assertEquals("El servicio no está activado", Entorno.cerrarMensaje());
        cuenta(LIC, true, "1001", "2001", "3001", "CAJERO1");
        pulsar(Entorno.panel, "bModCta");
        DRpm d = Entorno.esperarVentana(DRpm.class);
        assertEquals("1001", ((JTextField) campo(d, "tfCliente")).getText());
        assertEquals("CAJERO1", ((JTextField) campo(d, "tfCajero")).getText());
        escribir(d, "1002", "2002", "3002", "CAJERO2");
        pulsar(d, "bGuardar");
        esperar(() -> !d.isShowing());
        // The stored ids are encrypted, so they are decrypted with the licence cipher before
        // comparing.
        assertEquals("1002", cifrador(LIC).decrypt(rpm().getClientId()));
        assertEquals("CAJERO2", cifrador(LIC).decrypt(rpm().getClerkCode()));
    }
}
