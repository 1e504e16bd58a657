/*
 * Drives DNotPago, opened through the panel's pago action: enviar fills the authorisation number
 * and amount, presses bPago and returns the message shown. The test checks the bank and payment
 * lists, both input validations, the server's rejection of an unknown client, and a successful
 * notification. That notification must be stored with a payment id and the account's last four
 * digits. The account is reset after the test.
 */
package jalralio.semultiservicios;

import static jalralio.semultiservicios.Entorno.*;
import static org.junit.Assert.*;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jalralio.smodulos.jpa.NotificacionPagoRpm;
import org.junit.After;
import org.junit.Test;

/** Payment notification through DNotPago. */
public class PagoTest {

    @After
    public void restaurar() throws Exception {
        cuenta("", false);
    }

    /**
     * Both fields are set in one event-thread task before the press, so each call yields exactly
     * one message.
     */
    private static String enviar(DNotPago d, String autorizacion, String monto) throws Exception {
        JTextField a = campo(d, "tfNoAuto"), m = campo(d, "tfMonto");
        SwingUtilities.invokeAndWait(() -> {
            a.setText(autorizacion);
            m.setText(monto);
        });
        pulsar(d, "bPago");
        return Entorno.cerrarMensaje();
    }

    @Test
    public void validaEnviaYGuardaLaNotificacion() throws Exception {
        // Client id 9999 produces the server's 010 rejection before the valid 1001 account is set.
        cuenta(LIC, true, "9999", "2001", "3001", "CAJERO1");
        SwingUtilities.invokeLater(Entorno.panel::pago);
        DNotPago d = Entorno.esperarVentana(DNotPago.class);
        assertTrue(d.getListaBancos().contains("BANORTE") && d.getListaPagos().contains("CHEQUE"));
        assertEquals("Completa el No. de Autorización", enviar(d, "", "100"));
        assertEquals("El monto debe ser un número positivo", enviar(d, "A1", "0"));
        assertEquals("Error RPS: 010 - Cliente no registrado", enviar(d, "A1", "250"));
        // The dialog stays open while the account changes; the next send must use the new ids.
        cuenta(LIC, true, "1001", "2001", "3001", "CAJERO1");
        JTextField c = campo(d, "tfCuenta");
        SwingUtilities.invokeAndWait(() -> c.setText("12345678"));
        assertEquals("Notificación de Pago Realizada", enviar(d, "A1", "250"));
        // getSingleResult throws when no row, or more than one, has document number A1.
        NotificacionPagoRpm n = Entorno.emf.createEntityManager().createQuery(
                "SELECT n FROM NotificacionPagoRpm n WHERE n.documentNumber = :d", NotificacionPagoRpm.class)
                .setParameter("d", "A1").getSingleResult();
        assertNotNull(campo(n, "paymentId"));
        // the form asks for the account's last four digits
        assertEquals("5678", n.getOriginAccountNumber());
    }
}
