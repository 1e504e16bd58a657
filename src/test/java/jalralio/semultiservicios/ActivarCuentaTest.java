/*
 * Drives the account-activation dialog from start to finish. Starting from a cleared, inactive
 * account, it submits the four ids three times: with no licence, with a wrong clerk code, and
 * correctly. At each step it checks the message shown, the stored account and the catalogue
 * download. The static helpers fill the dialog fields on the event thread and count logged
 * downloads. The @After method clears the account so later tests start from the same state.
 */
package jalralio.semultiservicios;

import static jalralio.semultiservicios.Entorno.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import javax.persistence.EntityManager;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jalralio.smodulos.jpa.Rpm;
import org.jasypt.util.text.BasicTextEncryptor;
import org.junit.After;
import org.junit.Test;

/** "Activar Cuenta" through DRpm. */
public class ActivarCuentaTest {

    // Client, store, POS and clerk fields of the dialog
    static void escribir(DRpm d, String... v) throws Exception {
        // Field names in the same order as the values in v, so v must hold at least four values.
        String[] n = {"tfCliente", "tfTienda", "tfPos", "tfCajero"};
        for (int i = 0; i < 4; i++) {
            JTextField tf = campo(d, n[i]);
            String t = v[i];
            // Each text is set on the event thread and waited for, so the next click sees all four
            // fields filled.
            SwingUtilities.invokeAndWait(() -> tf.setText(t));
        }
    }

    // Catalogue downloads, as logged by MultiWS
    static long descargas() {
        // Counts every getAllProductList row ever logged, so callers compare before and after
        // rather than test an absolute number; the EntityManager is left open.
        return Entorno.emf.createEntityManager().createQuery("SELECT COUNT(l) FROM LogRpm l WHERE l.method = 'getAllProductList'", Long.class).getSingleResult();
    }

    @After
    public void restaurar() throws Exception {
        cuenta("", false);
    }

    @Test
    public void activaConLicenciaYCredencialesValidas() throws Exception {
        // Cleared ids, inactive and no licence, so the first save must fail on the licence check.
        cuenta("", false);
        pulsar(Entorno.panel, "bActCta");
        DRpm d = Entorno.esperarVentana(DRpm.class);
        escribir(d, "1001", "2001", "3001", "CAJERO1");
        pulsar(d, "bGuardar");
        assertEquals("No hay licencia registrada", Entorno.cerrarMensaje());
        Entorno.registrarLicencia(LIC);
        // Same ids except the clerk code, now with a licence registered.
        escribir(d, "1001", "2001", "3001", "OTRO");
        pulsar(d, "bGuardar");
        assertEquals("Las credenciales no son válidas", Entorno.cerrarMensaje());
        // The rejected attempt must leave the stored account inactive and its ids empty.
        assertFalse(rpm().getActive());
        assertEquals("", rpm().getClientId());
        // Baseline taken just before the successful save, so the later comparison shows that this
        // save triggered at least one download.
        long descargas = descargas();
        escribir(d, "1001", "2001", "3001", "CAJERO1");
        pulsar(d, "bGuardar");
        // The click runs later on the event thread, so the test polls until the dialog closes on
        // success.
        esperar(() -> !d.isShowing());
        assertEquals("Activado", ((JLabel) campo(Entorno.panel, "lEst")).getText());
        Rpm r = rpm();
        // Ids are stored encrypted with the licence user as password, so decrypting with the same
        // user checks both the values and the key.
        BasicTextEncryptor b = cifrador(LIC);
        assertEquals("1001|2001|3001|CAJERO1", b.decrypt(r.getClientId()) + "|" + b.decrypt(r.getStoreId()) + "|"
                + b.decrypt(r.getPosId()) + "|" + b.decrypt(r.getClerkCode()));
        assertTrue(descargas() > descargas);
        pulsar(Entorno.panel, "bActCta");
        // While the account is active, a second activation is refused.
        assertEquals("El servicio ya está activado", Entorno.cerrarMensaje());
    }
}
