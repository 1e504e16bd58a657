// Stand-in for the host's base class of the panels it shows (jalralio.selemento.PanelElement).
package jalralio.selemento;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class PanelElement extends JPanel {

    private JFrame mainFrame;
    private EntityManagerFactory entityManagerFactory;
    private String nombreMenu = "", nombreSubmenu = "", nombreElemento = "";

    public JFrame getMainFrame() {
        return mainFrame;
    }

    public void setMainFrame(JFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public EntityManagerFactory getEntityManagerFactory() {
        return entityManagerFactory;
    }

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.entityManagerFactory = emf;
    }

    // Names of the menu entry the host shows the panel under
    public void setNombres(String menu, String submenu, String elemento) {
        nombreMenu = menu;
        nombreSubmenu = submenu;
        nombreElemento = elemento;
    }

    public String getNombreMenu() {
        return nombreMenu;
    }

    public String getNombreSubmenu() {
        return nombreSubmenu;
    }

    public String getNombreElemento() {
        return nombreElemento;
    }

    public abstract void recuperarFocus();

    public abstract void initEntityManagerFactory(EntityManagerFactory emf);

    public abstract void onSelected();
}
