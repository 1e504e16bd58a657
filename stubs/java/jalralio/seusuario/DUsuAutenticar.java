// Stand-in for the host's sign-in dialog (jalralio.seusuario.DUsuAutenticar): the host asks the
// user to sign in for the action; this stand-in lets the action run.
package jalralio.seusuario;

import java.awt.Frame;
import javax.persistence.EntityManagerFactory;

public class DUsuAutenticar {

    public static boolean showDialog(Frame parent, boolean modal, String menu, String submenu, String elemento,
            String accion, boolean siempre, EntityManagerFactory emf) {
        return true;
    }
}
