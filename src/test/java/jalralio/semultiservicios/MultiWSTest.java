/*
 * Sends sales of product 101 through MultiWS.multiWS to the local SOAP server. A first sale of 100
 * must be accepted with code 000. A check with the same data must return 000 and the same
 * transaction id. A second sale of 450 must be refused. The licence user that the ids are
 * encrypted with is registered before the tests and cleared after them.
 */
package jalralio.semultiservicios;

import static org.junit.Assert.*;

import com.melriVel.TransactionResponse;
import java.math.BigDecimal;
import jalralio.smodulos.jpa.TransaccionRpm;
import org.jasypt.util.text.BasicTextEncryptor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sale and check of a recharge through MultiWS (test account 3 of the stand-in). */
public class MultiWSTest {

    @BeforeClass
    public static void iniciar() throws Exception {
        Entorno.iniciar();
        Entorno.registrarLicencia("licencia-prueba");
    }

    @AfterClass
    public static void terminar() {
        Entorno.registrarLicencia("");
    }

    // Ids encrypted with the licence user, as the host stores them
    private static TransaccionRpm venta(long id, int producto, String monto) {
        BasicTextEncryptor bte = new BasicTextEncryptor();
        bte.setPassword("licencia-prueba");
        TransaccionRpm t = new TransaccionRpm();
        t.setTrrId(id);
        t.setClientId(bte.encrypt("1003"));
        t.setStoreId(bte.encrypt("2003"));
        t.setPosId(bte.encrypt("3003"));
        t.setClerkCode(bte.encrypt("CAJERO3"));
        t.setProductId(producto);
        t.setAmount(new BigDecimal(monto));
        t.setReference1("5512345678");
        return t;
    }

    @Test
    public void ventaAceptadaConsultadaYSobreSaldoRechazada() throws Exception {
        String url = "http://localhost:" + Entorno.servidor.getPuerto() + "/ServiceSoap";
        TransactionResponse r = MultiWS.multiWS.doTransaction(url, 10, venta(1, 101, "100"));
        assertEquals("000", r.getResponseCode());
        // The check carries the same data as the sale, trrId 1 included.
        TransactionResponse c = MultiWS.multiWS.checkTransaction(url, 10, venta(1, 101, "100"));
        assertEquals("000", c.getResponseCode());
        assertEquals(r.getTransactionId(), c.getTransactionId());
        // A new trrId (2) with a larger amount; any code other than 000 passes.
        assertNotEquals("000", MultiWS.multiWS.doTransaction(url, 10, venta(2, 101, "450")).getResponseCode());
    }
}
