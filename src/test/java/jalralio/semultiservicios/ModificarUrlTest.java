/*
 * Edits the service URL and timeout in DRpmUrl, opened from the panel's bModURL button. It then
 * checks the saved Rpm row, the panel's URL field, and that every PROP_RPMTRM change reached its
 * listener on the event dispatch thread. Next it changes the row straight through the controller
 * and checks that recargar brings the panel back in line with the database. The finally block
 * restores the seeded values and reloads the panel so later tests see them.
 */
package jalralio.semultiservicios;

import static jalralio.semultiservicios.Entorno.campo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Test;

import jalralio.smodulos.controller.RpmController;
import jalralio.smodulos.jpa.Rpm;

public class ModificarUrlTest {

    @Test
    public void modificaUrlYRecarga() throws Exception {
        Entorno.iniciar();
        PMultiservicios p = Entorno.panel;
        RpmController rc = new RpmController();
        rc.setEntityManagerFactory(Entorno.emf);
        // Seeded row 1, kept to compare with the dialog and to restore at the end.
        Rpm semilla = rc.find(1);
        JTextField tfPanel = (JTextField) campo(p, "tfURL");
        boolean[] enEdt = {true};
        // A one-element array lets the lambda update the flag. It starts true, and &= turns it
        // false for good once any event arrives off the event thread.
        PropertyChangeListener l = e -> enEdt[0] &= SwingUtilities.isEventDispatchThread();
        p.addPropertyChangeListener(PMultiservicios.PROP_RPMTRM, l);
        try {
            JButton bModURL = (JButton) campo(p, "bModURL");
            SwingUtilities.invokeLater(bModURL::doClick);
            DRpmUrl d = Entorno.esperarVentana(DRpmUrl.class);
            assertEquals(semilla.getUrl(), ((JTextField) campo(d, "tfURL")).getText());
            // The fields are filled and Guardar is clicked in one event-thread task; checked
            // exceptions from campo are wrapped because a Runnable cannot throw them.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ((JTextField) campo(d, "tfURL")).setText("http://localhost:1/Otra");
                    ((JTextField) campo(d, "tfTimeout")).setText("45");
                    ((JButton) campo(d, "bGuardar")).doClick();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            // Waiting for the dialog to hide keeps the reads below from running before the save
            // finishes.
            Entorno.esperar(() -> !d.isShowing());
            Rpm guardada = rc.find(1);
            assertEquals("http://localhost:1/Otra", guardada.getUrl());
            assertEquals(45, guardada.getTimeout());
            assertEquals("http://localhost:1/Otra", tfPanel.getText());
            // the saved record reaches the panel on the event thread, not the worker's
            assertTrue(enEdt[0]);
            // Changed behind the panel: recargar reads it back from the database
            rc.editarURL(1, semilla.getUrl(), semilla.getTimeout());
            SwingUtilities.invokeAndWait(p::recargar);
            assertEquals(semilla.getUrl(), tfPanel.getText());
            assertEquals(semilla.getTimeout(), p.getRpmTrm().getTimeout());
        } finally {
            p.removePropertyChangeListener(PMultiservicios.PROP_RPMTRM, l);
            rc.editarURL(1, semilla.getUrl(), semilla.getTimeout());
            SwingUtilities.invokeAndWait(p::recargar);
        }
    }
}
