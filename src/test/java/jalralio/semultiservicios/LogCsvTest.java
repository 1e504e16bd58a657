/*
 * Exports the log through the CSV dialog and checks the file it writes. The file must have a
 * header, properly quoted fields containing a comma and a quote, no old row, and one line per log
 * row dated today. Each window in the chain is found by polling while the event thread runs the
 * dialogs.
 */
package jalralio.semultiservicios;

import static jalralio.semultiservicios.Entorno.pulsar;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** Log export to a CSV file. */
public class LogCsvTest {

    @Test
    public void exportaLosDiasElegidos() throws Exception {
        // The prefix holds a comma and a quote, so the export must quote the field and double the
        // quote, as the contains check below expects.
        LogTest.guardarLogs("CT,\"");
        File archivo = File.createTempFile("log", ".csv");
        archivo.deleteOnExit();
        // invokeLater keeps the test thread free to find the dialog that csv opens.
        SwingUtilities.invokeLater(Entorno.panel::csv);
        pulsar(Entorno.esperarVentana(DLogCSV.class), "bGenerar");
        // The file chooser is found as a showing dialog whose first content component is a
        // JFileChooser.
        JFileChooser fc = (JFileChooser) ((JDialog) Entorno.buscar(w -> w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser, "selector de archivo")).getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(archivo);
            fc.approveSelection();
        });
        assertEquals("Archivo generado", Entorno.cerrarMensaje());
        List<String> l = Files.readAllLines(archivo.toPath());
        assertTrue(l.get(0).startsWith("Fecha,Método,Producto,Monto"));
        String csv = String.join("\n", l);
        assertTrue(csv.contains(",\"CT,\"\"ini\",") && csv.contains(",\"CT,\"\"fin\","));
        assertFalse(csv.contains("viejo"));
        // Every row of today, and only those
        EntityManager em = Entorno.emf.createEntityManager();
        long hoy = em.createQuery("SELECT COUNT(l) FROM LogRpm l WHERE l.logDate >= CURRENT_DATE", Long.class).getSingleResult();
        em.close();
        // One header line plus one line per log row dated today.
        assertEquals(hoy, l.size() - 1);
    }
}
