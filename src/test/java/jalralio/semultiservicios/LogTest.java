/*
 * Stores three LogRpm rows placed around today's date, opens the log dialog from the panel and
 * generates the report, then pulls the JasperPrint out of the viewer in the DReporte window. It
 * checks that today's two rows are in the report and the ten-day-old row is not. The dialog is
 * then opened a second time for its mail button, and the test expects the shared e-mail form to
 * list exactly one attachment, LogRPS.pdf. guardarLogs must run before any window opens, and visor
 * finds the viewer inside the report window.
 */
package jalralio.semultiservicios;

import static jalralio.semultiservicios.Entorno.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.Date;
import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

import jalralio.seusuario.PUsuarios;
import jalralio.smodulos.controller.LogRpmController;
import jalralio.smodulos.jpa.LogRpm;
import jalralio.sreporteslib.DReporte;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import org.junit.Test;

/** Log report on screen and attached to the e-mail form. */
public class LogTest {

    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000 = 86 400 000), used to place rows relative to
     * today's midnight.
     */
    static final long DIA = 86400000L;

    // Rows named p+"ini" (start of today), p+"fin" (end of today) and p+"viejo" (10 days ago)
    static void guardarLogs(String p) throws Exception {
        Entorno.iniciar();
        LogRpmController c = new LogRpmController();
        c.setEntityManagerFactory(Entorno.emf);
        // Midnight of today in the JVM's default time zone, as epoch milliseconds, so "ini" and
        // "fin" fall on today whatever time the test runs.
        long hoy = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        String[] n = {"ini", "fin", "viejo"};
        // Offsets from midnight: 0 for ini, one second before the next midnight (86 400 000 − 1000
        // ms) for fin, and ten days back for viejo, so both ends of today are covered.
        long[] f = {hoy, hoy + DIA - 1000, hoy - 10 * DIA};
        for (int i = 0; i < 3; i++) {
            LogRpm l = new LogRpm(null, "doTransaction", new Date(f[i]));
            l.setProductName(p + n[i]);
            c.crearConHis(l);
        }
    }

    /**
     * Depth-first search that returns c when it is a JRViewer and otherwise the first viewer among
     * its descendants, or null if there is none; a component that is not a container gets an empty
     * child array.
     */
    static JRViewer visor(Component c) {
        if (c instanceof JRViewer) {
            return (JRViewer) c;
        }
        JRViewer v = null;
        for (Component h : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            // Only the first viewer found is kept; later children are still visited but their
            // results are dropped.
            v = v == null ? visor(h) : v;
        }
        return v;
    }

    @Test
    public void reporteEnPantallaYPorCorreo() throws Exception {
        guardarLogs("LT,");
        // invokeLater lets the test thread go on and look for the dialog while the event thread
        // opens it.
        SwingUtilities.invokeLater(Entorno.panel::log);
        pulsar(Entorno.esperarVentana(DLog.class), "bGenerar");
        DReporte r = Entorno.esperarVentana(DReporte.class);
        // The print is read by reflection from the viewer's private viewerContext field, which the
        // test expects to hold a JRViewerController.
        java.lang.reflect.Field f = JRViewer.class.getDeclaredField("viewerContext");
        f.setAccessible(true);
        JasperPrint jp = ((net.sf.jasperreports.swing.JRViewerController) f.get(visor(r))).getJasperPrint();
        SwingUtilities.invokeAndWait(r::dispose);
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage pg : jp.getPages()) {
            for (JRPrintElement e : pg.getElements()) {
                // Each text element is followed by "|", so "|LT,ini|" matches only a whole cell;
                // the leading "|" comes from the element before, hence "> 0" below.
                sb.append(e instanceof JRPrintText ? ((JRPrintText) e).getFullText() + "|" : "");
            }
        }
        assertTrue(sb.toString(), sb.indexOf("|LT,ini|") > 0 && sb.indexOf("|LT,fin|") > 0);
        assertFalse(sb.indexOf("LT,viejo") >= 0);

        SwingUtilities.invokeLater(Entorno.panel::log);
        pulsar(Entorno.esperarVentana(DLog.class), "bMail");
        esperar(PUsuarios.fEMail::isShowing);
        DefaultListModel<String> adj = campo(PUsuarios.fEMail, "adjuntos");
        SwingUtilities.invokeAndWait(() -> PUsuarios.fEMail.setVisible(false));
        // DefaultListModel.toString prints its elements in brackets, so this means exactly one
        // attachment with that name.
        assertEquals("[LogRPS.pdf]", adj.toString());
    }
}
