/*
 * Builds one shared test environment per JVM and offers the helpers the panel tests use. iniciar
 * starts the server, publishes its port as a system property, opens an in-memory H2 database,
 * seeds it and starts the host, which yields the panel. cuenta calls iniciar first, so any test
 * that sets the account also initializes everything. Window helpers poll the event thread for
 * dialogs and close option panes, while field helpers reach private components by reflection. The
 * static fields stay set for the life of the JVM and are shared by every test.
 */
package jalralio.semultiservicios;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.melriVel.ServiceLocator;
import jalralio.smodulos.DatosIniciales;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.Rpm;
import org.jasypt.util.text.BasicTextEncryptor;
import stubs.host.Anfitrion;
import stubs.soap.ServidorRps;

/**
 * Shared fixture: stand-in server, in-memory database with the seed rows and the panel as the host
 * start creates it, once per JVM; and the helpers the panel tests share.
 */
public class Entorno {

    static ServidorRps servidor;
    static EntityManagerFactory emf;
    static PMultiservicios panel;

    /**
     * Synchronized with the null check on panel, so only the first caller builds everything. panel
     * is assigned last, so a failure before it leaves panel null and the next call starts over.
     */
    static synchronized void iniciar() throws Exception {
        if (panel != null) {
            return;
        }
        servidor = ServidorRps.iniciar(0);
        // The port is published before the database is seeded and the host started.
        System.setProperty("rps.puerto", String.valueOf(servidor.getPuerto()));
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, which
        // matters because the helpers close their EntityManagers between calls.
        emf = Persistence.createEntityManagerFactory("smodulosPU", Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:rps;DB_CLOSE_DELAY=-1"));
        DatosIniciales.crear(emf, new ServiceLocator().getServiceSoapAddress());
        panel = (PMultiservicios) Anfitrion.iniciar(emf);
    }

    // Company 1's licence user; "" clears it
    static void registrarLicencia(String usuario) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            // Relies on company row 1 existing from the seed data; find returns null otherwise.
            em.find(Empresa.class, 1).setUsuario(usuario);
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }

    static <T extends Window> T esperarVentana(Class<T> tipo) {
        return tipo.cast(buscar(w -> tipo.isInstance(w), "ventana " + tipo.getSimpleName()));
    }

    // Closes the option pane shown (from any thread) and returns its message
    static String cerrarMensaje() {
        // Any showing JDialog that contains a JOptionPane at any depth counts as a message.
        Window w = buscar(v -> v instanceof JDialog && pane(v) != null, "mensaje");
        String[] msg = new String[1];
        // The message is read and the window disposed in a single event-thread task.
        enEdt(() -> {
            msg[0] = String.valueOf(pane(w).getMessage());
            w.dispose();
        });
        return msg[0];
    }

    // Waits for a showing window that p (run on the event thread) accepts
    static Window buscar(java.util.function.Predicate<Window> p, String que) {
        Window[] hallada = new Window[1];
        // Up to 100 checks with a 100 ms pause after each miss, about ten seconds in all. If
        // several windows match, the last one in Window.getWindows order wins.
        for (int i = 0; i < 100 && hallada[0] == null; i++) {
            enEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && p.test(w)) {
                        hallada[0] = w;
                    }
                }
            });
            if (hallada[0] == null) {
                // null makes enEdt sleep instead of calling the event thread.
                enEdt(null);
            }
        }
        if (hallada[0] == null) {
            throw new AssertionError("No apareció " + que);
        }
        return hallada[0];
    }

    // Runs r on the event thread and waits; with null it only sleeps a tenth of a second
    private static void enEdt(Runnable r) {
        try {
            if (r == null) {
                Thread.sleep(100);
            } else {
                SwingUtilities.invokeAndWait(r);
            }
        } catch (Exception ex) {
            // Interruptions and failures inside r, wrapped by invokeAndWait, are rethrown
            // unchecked, so callers and lambdas need no throws clause.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Depth-first search through the component tree; returns the first JOptionPane found, or null.
     */
    private static JOptionPane pane(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof Container) {
            for (Component h : ((Container) c).getComponents()) {
                JOptionPane op = pane(h);
                if (op != null) {
                    return op;
                }
            }
        }
        return null;
    }

    static final String LIC = "lic-prueba";

    // Stores licence user and account 1 (ids encrypted with the user) and reloads the panel
    static void cuenta(String usuario, boolean activa, String... ids) throws Exception {
        Entorno.iniciar();
        Entorno.registrarLicencia(usuario);
        BasicTextEncryptor b = cifrador(usuario);
        String[] v = new String[4];
        for (int i = 0; i < 4; i++) {
            // ids must be empty or hold at least four values. With no ids, all four columns become
            // empty strings, which is a cleared account.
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
        // The panel reloads on the event thread after the commit, so it reads the new row.
        SwingUtilities.invokeAndWait(Entorno.panel::recargar);
    }

    static BasicTextEncryptor cifrador(String usuario) {
        BasicTextEncryptor b = new BasicTextEncryptor();
        // jasypt rejects an empty password, so an empty user is replaced by "-".
        b.setPassword(usuario.isEmpty() ? "-" : usuario);
        return b;
    }

    static Rpm rpm() {
        // A fresh EntityManager each call reads the row outside any earlier persistence context;
        // the manager is left open.
        return Entorno.emf.createEntityManager().find(Rpm.class, 1);
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nombre) throws Exception {
        // Only fields declared by the object's own class are found, not inherited ones. The cast
        // to T is unchecked, so a wrong type fails at the caller's assignment.
        Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static void pulsar(Object o, String boton) throws Exception {
        AbstractButton b = campo(o, boton);
        // invokeLater rather than invokeAndWait: a click that opens a modal dialog would block
        // until it closes, and the test must go on to find that dialog.
        SwingUtilities.invokeLater(b::doClick);
    }

    static void esperar(BooleanSupplier c) throws InterruptedException {
        // Up to 300 polls of 100 ms, about 30 seconds, then one last check that fails the test if
        // the condition is still false.
        for (int i = 0; i < 300 && !c.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        org.junit.Assert.assertTrue(c.getAsBoolean());
    }
}
