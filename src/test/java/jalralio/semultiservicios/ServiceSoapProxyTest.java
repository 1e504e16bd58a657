/*
 * Calls validateCredentials through the generated ServiceSoapProxy against the local test server;
 * it expects true for client 1001/2001/3001 with CAJERO1 and false when only the clerk code
 * differs.
 */
package jalralio.semultiservicios;

import static org.junit.Assert.*;

import com.melriVel.Credentials;
import com.melriVel.ServiceSoapProxy;
import org.junit.Test;

/** A SOAP operation through the generated proxy. */
public class ServiceSoapProxyTest {

    @Test
    public void validaCredenciales() throws Exception {
        Entorno.iniciar();
        ServiceSoapProxy p = new ServiceSoapProxy("http://localhost:" + Entorno.servidor.getPuerto() + "/ServiceSoap");
        assertTrue(p.validateCredentials(new Credentials(1001, 2001, 3001, "CAJERO1")));
        assertFalse(p.validateCredentials(new Credentials(1001, 2001, 3001, "OTRO")));
    }
}
