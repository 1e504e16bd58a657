/*
 * Finds the status-bar entry registered as ElementoEstado that is on screen, presses its xhMulti
 * link and waits for the balloon to show the balances. With account 1001 the balloon holds PSaldos
 * and SaldosRPS keeps 1500 and 800. With account 1002 it holds PSaldosMixtos and the panel's label
 * reads "Saldo Mixto:". The @After step resets the account and clears both balances.
 */
package jalralio.semultiservicios;

import static jalralio.semultiservicios.Entorno.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import jalralio.sacciones.ActionService;
import jalralio.selemento.ElementoEstado;
import net.java.balloontip.BalloonTip;
import org.junit.After;
import org.junit.Test;

/** The "Saldos" status-bar link fetches both balances and shows them in the balloon. */
public class SaldosTest {

    @After
    public void restaurar() throws Exception {
        cuenta("", false);
        SaldosRPS.saldosRPS.setSaldoTelcel(null);
        SaldosRPS.saldosRPS.setSaldoPagSer(null);
    }

    @Test
    public void muestraSaldosSeparadosOMixtos() throws Exception {
        cuenta(LIC, true, "1001", "2001", "3001", "CAJERO1");
        ElementoEstado e = null;
        // The last registered entry whose component is showing is kept; if none is showing, e
        // stays null.
        for (Object o : ActionService.getServices(ElementoEstado.class.getName())) {
            if (((ElementoEstado) o).getComponent().isShowing()) {
                e = (ElementoEstado) o;
            }
        }
        BalloonTip bt = campo(e, "balloonTip");
        pulsar(e, "xhMulti");
        esperar(() -> bt.isVisible() && bt.getContents() instanceof PSaldos);
        // compareTo rather than equals, so the scale of the stored BigDecimal does not matter.
        assertEquals(0, new BigDecimal("1500").compareTo(SaldosRPS.saldosRPS.getSaldoTelcel()));
        assertEquals(0, new BigDecimal("800").compareTo(SaldosRPS.saldosRPS.getSaldoPagSer()));
        // Hidden before the second press so the next wait sees the balloon shown again, not still
        // open from the first press.
        SwingUtilities.invokeAndWait(() -> bt.setVisible(false));
        cuenta(LIC, true, "1002", "2002", "3002", "CAJERO2");
        pulsar(e, "xhMulti");
        esperar(() -> bt.isVisible() && bt.getContents() instanceof PSaldosMixtos);
        assertEquals("Saldo Mixto:", ((JLabel) campo(Entorno.panel, "lEtiRecargas")).getText());
        SwingUtilities.invokeAndWait(() -> bt.setVisible(false));
    }
}
