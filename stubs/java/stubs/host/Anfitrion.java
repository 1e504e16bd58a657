// Stand-in for the host program's start: starts an OSGi framework, starts the module's activator,
// creates the panel it registered and shows it with a button for each @Action and the status bar.
package stubs.host;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

import com.melriVel.ServiceLocator;

import jalralio.sacciones.ActionService;
import jalralio.selemento.ElementoEstado;
import jalralio.selemento.LazyElement;
import jalralio.selemento.PanelElement;
import jalralio.semultiservicios.MultiserviciosActivator;
import jalralio.smodulos.DatosIniciales;

public class Anfitrion {

    public static void main(String[] args) throws Exception {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("smodulosPU",
                Map.of("javax.persistence.jdbc.url", System.getProperty("rps.db", "jdbc:h2:./target/multiservicios")));
        DatosIniciales.crear(emf, new ServiceLocator().getServiceSoapAddress());
        PanelElement panel = iniciar(emf);
        SwingUtilities.invokeLater(() -> panel.getMainFrame().setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE));
    }

    public static PanelElement iniciar(EntityManagerFactory emf) throws Exception {
        Map<String, String> conf = new HashMap<>();
        conf.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        conf.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Framework fw = new FrameworkFactory().newFramework(conf);
        fw.start();
        BundleContext ctx = fw.getBundleContext();
        new MultiserviciosActivator().start(ctx);
        LazyElement le = (LazyElement) ctx.getService(ctx.getServiceReference(LazyElement.class.getName()));
        PanelElement[] panel = new PanelElement[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                panel[0] = mostrar(le.crear(), emf);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        return panel[0];
    }

    private static PanelElement mostrar(PanelElement p, EntityManagerFactory emf) {
        JFrame f = new JFrame("Multiservicios");
        p.setMainFrame(f);
        p.setEntityManagerFactory(emf);
        p.setNombres("Configuración", "Multiservicios", "Multiservicios");
        p.initEntityManagerFactory(emf);
        p.onSelected();
        JToolBar acciones = new JToolBar();
        for (Method m : p.getClass().getMethods()) {
            if (m.isAnnotationPresent(org.jdesktop.application.Action.class)) {
                JButton b = new JButton(m.getName());
                b.addActionListener(e -> {
                    try {
                        m.invoke(p);
                    } catch (ReflectiveOperationException ex) {
                        Logger.getLogger(Anfitrion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                });
                acciones.add(b);
            }
        }
        JPanel estado = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        List<Object> l = ActionService.getServices(ElementoEstado.class.getName());
        l.sort(Comparator.comparingInt(o -> ((ElementoEstado) o).getPosicion()));
        l.forEach(o -> estado.add(((ElementoEstado) o).getComponent()));
        f.add(acciones, BorderLayout.NORTH);
        f.add(p, BorderLayout.CENTER);
        f.add(estado, BorderLayout.SOUTH);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
        return p;
    }
}
