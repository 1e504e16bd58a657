/*
 * Starts Entorno and checks the panel's first state: status "Desactivado", a URL field pointing at
 * the local test server, and "-" for both balances. It then takes the component in the SOUTH slot
 * of the main frame's BorderLayout and expects its first child to be a button labelled "Saldos".
 */
package jalralio.semultiservicios;

import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.awt.Container;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.text.JTextComponent;
import javax.swing.JLabel;
import org.junit.Test;

public class StartTest {

    // The host start shows the seeded account (inactive, no balances) and the "Saldos" link
    @Test
    public void muestraElPanel() throws Exception {
        Entorno.iniciar();
        assertEquals("Desactivado", ((JLabel) Entorno.campo(Entorno.panel, "lEst")).getText());
        assertEquals("http://localhost:" + Entorno.servidor.getPuerto() + "/ServiceSoap", ((JTextComponent) Entorno.campo(Entorno.panel, "tfURL")).getText());
        assertEquals("-", ((JLabel) Entorno.campo(Entorno.panel, "lTelcel")).getText());
        assertEquals("-", ((JLabel) Entorno.campo(Entorno.panel, "lPagSer")).getText());
        JFrame f = Entorno.panel.getMainFrame();
        Container estado = (Container) ((BorderLayout) f.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
        assertEquals("Saldos", ((AbstractButton) estado.getComponent(0)).getText());
    }

}
