// Stand-in for the host's lazy registration of a panel class (jalralio.selemento.LazyElement):
// the OSGi service through which the host creates the panel when it is first shown.
package jalralio.selemento;

import org.osgi.framework.BundleContext;

public class LazyElement {

    private final Class<? extends PanelElement> clase;

    private LazyElement(Class<? extends PanelElement> clase) {
        this.clase = clase;
    }

    public static void registerServiceAndInit(BundleContext context, Class<? extends PanelElement> clase) {
        context.registerService(LazyElement.class.getName(), new LazyElement(clase), null);
    }

    public PanelElement crear() throws ReflectiveOperationException {
        return clase.getDeclaredConstructor().newInstance();
    }
}
