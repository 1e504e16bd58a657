// Stand-in for the host's status-bar entry contract (jalralio.selemento.ElementoEstado).
package jalralio.selemento;

import javax.swing.JComponent;

public interface ElementoEstado {

    JComponent getComponent();

    int getPosicion();

    void setMensaje(String mensaje);

    int getTipo();
}
