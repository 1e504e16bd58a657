package jalralio.semultiservicios;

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

/** Job 3: "Activar Cuenta" through DRpm; the helpers here are shared by the other panel tests. */
public class ActivarCuentaTest {

    static final String LIC = "lic-prueba";

    // Stores licence user and account 1 (ids encrypted with the user) and reloads the panel
    static void cuenta(String usuario, boolean activa, String... ids) throws Exception {
        Entorno.iniciar();
        Entorno.registrarLicencia(usuario);
        BasicTextEncryptor b = cifrador(usuario);
        String[] v = new String[4];
        for (int i = 0; i < 4; i++) {
            v[i] = ids.length == 0 ? "" : b.encrypt(ids[i]);
        }
        EntityManager em = Entorno.emf.createEntityManager();
        em.getTransaction().begin();
        Rpm r = em.find(Rpm.class, 1);
        r.setClientId(v[0]);
        r.setStoreId(v[1]);
        r.setPosId(v[2]);
        r.setClerkCode(v[3]);
        r.setActive(activa);
        em.getTransaction().commit();
        em.close();
        SwingUtilities.invokeAndWait(Entorno.panel::recargar);
    }

    static BasicTextEncryptor cifrador(String usuario) {
        BasicTextEncryptor b = new BasicTextEncryptor();
        b.setPassword(usuario.isEmpty() ? "-" : usuario);
        return b;
    }

    static Rpm rpm() {
        return Entorno.emf.createEntityManager().find(Rpm.class, 1);
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nombre) throws Exception {
        Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static void pulsar(Object o, String boton) throws Exception {
        AbstractButton b = campo(o, boton);
        SwingUtilities.invokeLater(b::doClick);
    }

    // Client, store, POS and clerk fields of the dialog
    static void escribir(DRpm d, String... v) throws Exception {
        String[] n = {"tfCliente", "tfTienda", "tfPos", "tfCajero"};
        for (int i = 0; i < 4; i++) {
            JTextField tf = campo(d, n[i]);
            String t = v[i];
            SwingUtilities.invokeAndWait(() -> tf.setText(t));
        }
    }

    static void esperar(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 300 && !c.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(c.getAsBoolean());
    }

    // Catalogue downloads, as logged by MultiWS
    static long descargas() {
        return Entorno.emf.createEntityManager().createQuery("SELECT COUNT(l) FROM LogRpm l WHERE l.method = 'getAllProductList'", Long.class).getSingleResult();
    }

    @After
    public void restaurar() throws Exception {
        cuenta("", false);
    }

    @Test
    public void activaConLicenciaYCredencialesValidas() throws Exception {
        cuenta("", false);
        pulsar(Entorno.panel, "bActCta");
        DRpm d = Entorno.esperarVentana(DRpm.class);
        escribir(d, "1001", "2001", "3001", "CAJERO1");
        pulsar(d, "bGuardar");
        assertEquals("No hay licencia registrada", Entorno.cerrarMensaje());
        Entorno.registrarLicencia(LIC);
        escribir(d, "1001", "2001", "3001", "OTRO");
        pulsar(d, "bGuardar");
        assertEquals("Las credenciales no son válidas", Entorno.cerrarMensaje());
        assertFalse(rpm().getActive());
        assertEquals("", rpm().getClientId());
        long descargas = descargas();
        escribir(d, "1001", "2001", "3001", "CAJERO1");
        pulsar(d, "bGuardar");
        esperar(() -> !d.isShowing());
        assertEquals("Activado", ((JLabel) campo(Entorno.panel, "lEst")).getText());
        Rpm r = rpm();
        BasicTextEncryptor b = cifrador(LIC);
        assertEquals("1001|2001|3001|CAJERO1", b.decrypt(r.getClientId()) + "|" + b.decrypt(r.getStoreId()) + "|"
                + b.decrypt(r.getPosId()) + "|" + b.decrypt(r.getClerkCode()));
        assertTrue(descargas() > descargas);
        pulsar(Entorno.panel, "bActCta");
        assertEquals("El servicio ya está activado", Entorno.cerrarMensaje());
    }
}
