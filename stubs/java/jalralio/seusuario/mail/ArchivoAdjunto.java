// Stand-in for the host's e-mail attachment (jalralio.seusuario.mail.ArchivoAdjunto): a compiled
// report and its parameters, filled when the mail is sent.
package jalralio.seusuario.mail;

import java.io.InputStream;
import java.util.Map;

public class ArchivoAdjunto {

    private final String nombre;
    private final InputStream reporte;
    private final Map parametros;

    public ArchivoAdjunto(String nombre, InputStream reporte, Map parametros) {
        this.nombre = nombre;
        this.reporte = reporte;
        this.parametros = parametros;
    }

    public String getNombre() {
        return nombre;
    }
}
