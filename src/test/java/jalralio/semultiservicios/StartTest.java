package jalralio.semultiservicios;

import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.awt.Container;
import java.lang.reflect.Field;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.text.JTextComponent;
import javax.swing.JLabel;
import org.junit.Test;

public class StartTest {

    // Job 1: the host start shows the seeded account (inactive, no balances) and the "Saldos" link
    @Test
    public void muestraElPanel() throws Exception {
        Entorno.iniciar();
        assertEquals("Desactivado", ((JLabel) campo("lEst")).getText());
        assertEquals("http://localhost:" + Entorno.servidor.getPuerto() + "/ServiceSoap", ((JTextComponent) campo("tfURL")).getText());
        assertEquals("-", ((JLabel) campo("lTelcel")).getText());
        assertEquals("-", ((JLabel) campo("lPagSer")).getText());
        JFrame f = Entorno.panel.getMainFrame();
        Container estado = (Container) ((BorderLayout) f.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
        assertEquals("Saldos", ((AbstractButton) estado.getComponent(0)).getText());
    }

    private static Object campo(String nombre) throws Exception {
        Field f = PMultiservicios.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(Entorno.panel);
    }
}
