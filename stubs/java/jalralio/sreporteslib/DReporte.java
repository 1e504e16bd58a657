// Stand-in for the host's report window (jalralio.sreporteslib.DReporte): a dialog around a JRViewer.
package jalralio.sreporteslib;

import java.awt.BorderLayout;
import java.awt.Frame;
import javax.swing.JDialog;
import jalralio.sutil.Dialogo;
import net.sf.jasperreports.swing.JRViewer;

public class DReporte extends JDialog {

    private JRViewer visor;

    public DReporte(Frame parent, boolean modal) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        setTitle("Reporte");
        setSize(900, 650);
    }

    public void setVisor(JRViewer visor) {
        if (this.visor != null) {
            getContentPane().remove(this.visor);
        }
        this.visor = visor;
        getContentPane().add(visor, BorderLayout.CENTER);
    }

    public void abrir() {
        setLocationRelativeTo(getParent());
        setVisible(true);
    }
}
