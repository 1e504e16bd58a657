// Stand-in for the host's background worker (jalralio.sutil.com.GlassPaneWorker): runs
// doInBackground off the event thread while a message covers the window's glass pane.
package jalralio.sutil.com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Covers the window's glass pane with a click-swallowing tinted panel, then starts the worker from
 * the event thread; done restores the previous glass pane and logs any exception get throws.
 */
public abstract class GlassPaneWorker extends SwingWorker<Object, Void> {

    private RootPaneContainer ventana;
    private Component anterior;

    public void execute(Color color, Component ventana, String mensaje, Icon icono) {
        SwingUtilities.invokeLater(() -> {
            if (ventana instanceof RootPaneContainer) {
                this.ventana = (RootPaneContainer) ventana;
                anterior = this.ventana.getGlassPane();
                JPanel panel = new JPanel(new GridBagLayout()) {
                    @Override
                    protected void paintComponent(Graphics g) {
                        g.setColor(color);
                        g.fillRect(0, 0, getWidth(), getHeight());
                    }
                };
                panel.setOpaque(false);
                // Swallows the clicks while the work runs
                panel.addMouseListener(new MouseAdapter() {
                });
                JLabel l = new JLabel(mensaje, icono, JLabel.CENTER);
                l.setFont(new Font("Lucida Sans", Font.BOLD, 14));
                panel.add(l);
                this.ventana.setGlassPane(panel);
                panel.setVisible(true);
            }
            execute();
        });
    }

    @Override
    protected void done() {
        if (ventana != null) {
            ventana.getGlassPane().setVisible(false);
            ventana.setGlassPane(anterior);
        }
        try {
            get();
        } catch (Exception ex) {
            Logger.getLogger(GlassPaneWorker.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
