/*
 * Tests the panel's catalogue download into the database. Repeating the download must leave the
 * same articles, services, images, units and categories. A failing product must leave no
 * uncommitted session behind. The XML parser must join text that arrives in several pieces. Each
 * test sets up an active account through Entorno, and the @After method clears it again.
 */
package jalralio.semultiservicios;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import javax.persistence.EntityManager;
import org.junit.After;
import org.junit.Test;

import jalralio.semultiservicios.xml.ProductXMLParser;
import jalralio.smodulos.jpa.Rpm;
import jalralio.smodulos.jpa.ServicioRpm;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DescargarTest {

    /**
     * The query is untyped, so callers compare against lists of Long or String; the manager is
     * closed in finally even when the query throws.
     */
    private List<?> consulta(String jpql) {
        EntityManager em = Entorno.emf.createEntityManager();
        try {
            return em.createQuery(jpql).getResultList();
        } finally {
            em.close();
        }
    }

    @Test
    public void descargaCadaProductoUnaVez() throws Exception {
        Entorno.cuenta(Entorno.LIC, true, "1001", "2001", "3001", "CAJERO1");
        Rpm rpm = Entorno.rpm();
        String claves = "SELECT a.clave FROM Articulo a ORDER BY a.clave";
        List<String> esperadas = Arrays.asList("ARTCOMRPS", "CFE Pago de Luz", "M100", "M50", "SKY", "T100", "T50");
        // Two rounds: the second download must add no duplicates, so the same counts must hold
        // after each.
        for (int vez = 0; vez < 2; vez++) {
            Entorno.panel.descargarServicios(rpm);
            assertEquals(esperadas, consulta(claves));
            assertEquals(Arrays.asList(6L), consulta("SELECT COUNT(s) FROM ServicioRpm s"));
            assertEquals(Arrays.asList(6L), consulta("SELECT COUNT(i) FROM Imagen i"));
            assertEquals(Arrays.asList(1L), consulta("SELECT COUNT(u) FROM Unidad u"));
            assertEquals(Arrays.asList("PAGO DE SERVICIOS", "RECARGAS"), consulta("SELECT c.nombre FROM Categoria c "
                    + "WHERE c.departamento.nombre = 'MULTISERVICIOS' ORDER BY c.nombre"));
        }
        // T100 must be filed under RECARGAS, not under PAGO DE SERVICIOS.
        assertEquals(Arrays.asList("RECARGAS"), consulta("SELECT a.categoria.nombre FROM Articulo a WHERE a.clave = 'T100'"));
        // 100 with the 16 % tax of record 1 left out, at one decimal more than the 2 of the sales settings
        assertEquals(0, new BigDecimal("86.207").compareTo((BigDecimal) consulta(
                "SELECT a.precio1 FROM Articulo a WHERE a.clave = 'T100'").get(0)));
    }

    @Test
    public void unProductoQueFallaNoDejaSuTransaccionAbierta() throws Exception {
        // Active account with valid ids, so descargarServicios goes ahead and reaches the server.
        Entorno.cuenta(Entorno.LIC, true, "1001", "2001", "3001", "CAJERO1");
        // The stand-in service also offers a recharge of 20.50, which has no key of whole pesos
        Document datos = Entorno.campo(Entorno.servidor, "datos");
        // Cloning the first Product keeps all its child elements, so only the id, name and amount
        // need changing.
        Element p = (Element) datos.getElementsByTagName("Product").item(0).cloneNode(true);
        p.getElementsByTagName("ProductId").item(0).setTextContent("103");
        p.getElementsByTagName("ProductName").item(0).setTextContent("TELCEL 20");
        p.getElementsByTagName("Amount").item(0).setTextContent("20.50");
        // Appended to the document the server answers from, so the next download includes it.
        datos.getDocumentElement().appendChild(p);
        try {
            Entorno.panel.descargarServicios(Entorno.rpm());
        } finally {
            // Removed in finally so later tests get the unmodified catalogue even if the download
            // throws.
            datos.getDocumentElement().removeChild(p);
        }
        EntityManager em = Entorno.emf.createEntityManager();
        try {
            // In H2's INFORMATION_SCHEMA.SESSIONS, CONTAINS_UNCOMMITTED marks sessions holding
            // uncommitted changes, so a count of zero means the failed product's transaction was
            // not left open.
            assertEquals(0L, ((Number) em.createNativeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS "
                    + "WHERE CONTAINS_UNCOMMITTED").getSingleResult()).longValue());
        } finally {
            em.close();
        }
    }

    @Test
    public void leeElTextoQueElParserEntregaEnPartes() throws Exception {
        // The parser hands the name over in three pieces, around the escaped character
        List<ServicioRpm> l = new ProductXMLParser().parse(new ByteArrayInputStream(("<Products><Product>"
                + "<ProductId>7</ProductId><ProductName>Luz &amp; Agua</ProductName><Amount>1&#48;0</Amount>"
                + "</Product></Products>").getBytes("UTF-8")));
        // The three pieces must be joined in order, with &amp; turned back into a plain &.
        assertEquals("Luz & Agua", l.get(0).getProductName());
        // &#48; is the character 0, so the pieces 1, 0 and 0 read as 100. BigDecimal equals also
        // compares scale, so the parser must yield scale 0.
        assertEquals(new BigDecimal("100"), l.get(0).getAmount());
    }

    @After
    public void restaurar() throws Exception {
        Entorno.cuenta("", false);
    }
}
