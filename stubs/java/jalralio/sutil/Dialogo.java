// Stand-in for the host's dialog helper (jalralio.sutil.Dialogo).
package jalralio.sutil;

import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Binds Escape through the root pane's window-focus input and action maps.
 */
public class Dialogo {

    // Escape hides the dialog
    public static void addEscapeListener(JDialog dialogo) {
        dialogo.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
        dialogo.getRootPane().getActionMap().put("escape", new AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                dialogo.setVisible(false);
            }
        });
    }
}
