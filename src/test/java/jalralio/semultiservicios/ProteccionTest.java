/*
 * Writes row 1 of AntifraudeRpm through the controller, opens DProteccion and checks that spinners
 * s1 and s7 show minDoble and totMismoTel24, then saves new values and expects the confirmation. A
 * second EntityManager then changes and flushes the same row inside an open transaction, and the
 * next save must end in the error message. After that transaction is rolled back, the row must
 * still hold the first saved values. The finally block writes the original row back.
 */
package jalralio.semultiservicios;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import org.junit.Test;

import jalralio.smodulos.controller.AntifraudeRpmController;
import jalralio.smodulos.jpa.AntifraudeRpm;

public class ProteccionTest {

    @Test
    public void guardaLaConfiguracion() throws Exception {
        Entorno.iniciar();
        AntifraudeRpmController ac = new AntifraudeRpmController();
        ac.setEntityManagerFactory(Entorno.emf);
        // Two separate reads: antes stays untouched for the restore, while fila is changed and
        // merged.
        AntifraudeRpm antes = ac.find(1);
        AntifraudeRpm fila = ac.find(1);
        fila.setMinDoble(7);
        fila.setTotMismoTel24(new BigDecimal(700));
        try {
            ac.editar(fila);
            SwingUtilities.invokeLater(Entorno.panel::proteccion);
            DProteccion d = Entorno.esperarVentana(DProteccion.class);
            JSpinner s1 = (JSpinner) Entorno.campo(d, "s1");
            JSpinner s7 = (JSpinner) Entorno.campo(d, "s7");
            assertEquals(7, s1.getValue());
            // assertEquals compares objects here, so this passes only when the spinner's value is
            // the Integer 700.
            assertEquals(700, s7.getValue());
            JButton bGuardar = (JButton) Entorno.campo(d, "bGuardar");
            SwingUtilities.invokeAndWait(() -> {
                s1.setValue(8);
                s7.setValue(800);
            });
            SwingUtilities.invokeLater(bGuardar::doClick);
            assertEquals("Configuración guardada", Entorno.cerrarMensaje());
            // Another terminal holds the row: the save fails and the user is told
            EntityManager otra = Entorno.emf.createEntityManager();
            otra.getTransaction().begin();
            otra.find(AntifraudeRpm.class, 1).setMinDoble(9);
            // flush sends the update while the transaction stays open, so the change reaches the
            // database uncommitted.
            otra.flush();
            SwingUtilities.invokeAndWait(() -> s7.setValue(900));
            SwingUtilities.invokeLater(bGuardar::doClick);
            try {
                assertEquals("Error al guardar la configuración", Entorno.cerrarMensaje());
            } finally {
                // Rolled back in finally so the held row is released even when the assertion
                // fails.
                otra.getTransaction().rollback();
                otra.close();
            }
            SwingUtilities.invokeAndWait(d::dispose);
            AntifraudeRpm guardada = ac.find(1);
            assertEquals(8, guardada.getMinDoble().intValue());
            // compareTo ignores scale, so 800 matches however many decimals the column keeps.
            assertEquals(0, new BigDecimal(800).compareTo(guardada.getTotMismoTel24()));
        } finally {
            ac.editar(antes);
        }
    }
}
