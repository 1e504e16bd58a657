// Stand-in for the host's focus helper (jalralio.sutil.Focus): highlights the field that has the focus.
package jalralio.sutil;

import java.awt.Color;
import java.awt.event.FocusEvent;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Non-text components are ignored; losing focus restores the look-and-feel TextField background.
 */
public class Focus {

    public static void gainFocus(FocusEvent evt) {
        if (evt.getComponent() instanceof JTextComponent) {
            JTextComponent tc = (JTextComponent) evt.getComponent();
            tc.setBackground(new Color(255, 255, 204));
            tc.selectAll();
        }
    }

    public static void looseFocus(FocusEvent evt) {
        if (evt.getComponent() instanceof JTextComponent) {
            evt.getComponent().setBackground(UIManager.getColor("TextField.background"));
        }
    }
}
