// Stand-in for the host's service registry (jalralio.sacciones.ActionService): keeps what modules
// register so the host can read it (e.g. its status-bar entries).
package jalralio.sacciones;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

public class ActionService {

    private static final List<Object[]> servicios = new ArrayList<>();

    public static synchronized void registerService(String nombre, Object servicio, Dictionary propiedades) {
        servicios.add(new Object[]{nombre, servicio});
    }

    public static synchronized List<Object> getServices(String nombre) {
        List<Object> l = new ArrayList<>();
        for (Object[] s : servicios) {
            if (s[0].equals(nombre)) {
                l.add(s[1]);
            }
        }
        return l;
    }
}
