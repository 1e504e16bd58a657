/*
 * When the OSGi bundle starts, it registers and initializes PMultiservicios through LazyElement;
 * stopping the bundle does nothing.
 */
package jalralio.semultiservicios;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class MultiserviciosActivator implements BundleActivator {

    @Override
    public void start(BundleContext context) throws Exception {
        LazyElement.registerServiceAndInit(context, PMultiservicios.class);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        
    }
}
