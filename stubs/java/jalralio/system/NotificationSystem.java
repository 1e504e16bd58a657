// Stand-in for the host's notification helper (jalralio.system.NotificationSystem): builds the
// balloon shown over a status-bar component.
package jalralio.system;

import java.awt.Color;
import javax.swing.JComponent;
import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.RoundedBalloonStyle;

/**
 * Balloons start hidden; orientacion indexes Orientation.values(), so out-of-range values throw
 * ArrayIndexOutOfBoundsException.
 */
public class NotificationSystem {

    // orientacion: index of BalloonTip.Orientation (0 LEFT_ABOVE, 1 RIGHT_ABOVE, ...)
    public static BalloonTip build(JComponent componente, JComponent contenido, int orientacion) {
        BalloonTip bt = new BalloonTip(componente, contenido, new RoundedBalloonStyle(8, 8, new Color(0, 0, 102), Color.BLACK),
                BalloonTip.Orientation.values()[orientacion], BalloonTip.AttachLocation.ALIGNED, 15, 15, false);
        // The close button only hides it, so the balloon can be shown again
        bt.setCloseButton(BalloonTip.getDefaultCloseButton(), false);
        bt.setVisible(false);
        return bt;
    }
}
