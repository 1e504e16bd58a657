// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos;

/** Usuario que firma el historial de cambios. */
public class HistorialAuxiliar {

    /** Null: el inicio de sesión del anfitrión no se reproduce, nadie ha iniciado sesión. */
    public static String getUsuario() {
        return null;
    }
}
