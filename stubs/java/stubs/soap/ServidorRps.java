/*
 * Stand-in del servicio SOAP remoto de recargas y pago de servicios (el que llama com.melriVel.ServiceSoapStub):
 * servidor HTTP local que atiende en /ServiceSoap las operaciones RPC/literal de urn:rps con los datos de
 * datos.xml. Saldos, pagos y transacciones aceptadas se guardan en memoria.
 */
package stubs.soap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServidorRps implements HttpHandler {

    private static final String NS = "urn:rps", SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    private final HttpServer http;
    private final Document datos;
    private long folio = 1000;

    private ServidorRps(int puerto) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        datos = f.newDocumentBuilder().parse(ServidorRps.class.getResourceAsStream("datos.xml"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        http.createContext("/ServiceSoap", this);
        http.start();
    }

    public static ServidorRps iniciar(int puerto) throws IOException {
        try {
            return new ServidorRps(puerto);
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IOException(ex);
        }
    }

    public int getPuerto() {
        return http.getAddress().getPort();
    }

    public void detener() {
        http.stop(0);
    }

    public static void main(String[] a) throws IOException {
        ServidorRps s = iniciar(Integer.parseInt(System.getProperty("rps.puerto", "8089")));
        System.out.println("Servidor RPS en http://localhost:" + s.getPuerto() + "/ServiceSoap");
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        int estado = 200;
        Document r;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            r = f.newDocumentBuilder().newDocument();
            Element cuerpo = (Element) r.appendChild(r.createElementNS(SOAP, "soapenv:Envelope")).appendChild(r.createElementNS(SOAP, "soapenv:Body"));
            Element op = null;
            try {
                Node n = f.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS(SOAP, "Body").item(0).getFirstChild();
                while (!(n instanceof Element)) {
                    n = n.getNextSibling();
                }
                op = (Element) n;
                Object valor = responder(op.getLocalName(), op);
                escribir(agregar(cuerpo.appendChild(r.createElementNS(NS, "ns:" + op.getLocalName() + "Response")), "return"), valor);
            } catch (Exception e) {
                estado = 500;
                Element falla = (Element) cuerpo.appendChild(r.createElementNS(SOAP, "soapenv:Fault"));
                agregar(falla, "faultcode").setTextContent("soapenv:Server");
                agregar(falla, "faultstring").setTextContent(e.getMessage() == null ? e.toString() : e.getMessage());
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] b = xml(r.getDocumentElement(), true).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(estado, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private Object responder(String operacion, Element op) throws Exception {
        switch (operacion) {
            case "validateCredentials":
                return String.valueOf(cuenta(op) != null);
            case "getBalancebyCarrierId":
                return "<Balance>" + saldo(cuentaValida(op), v(op, "carrierId")).getTextContent() + "</Balance>";
            case "getAllProductList":
                cuentaValida(op);
                StringBuilder sb = new StringBuilder("<Products>");
                for (Element p : lista(datos.getDocumentElement(), "Product")) {
                    sb.append(xml(p, false));
                }
                return sb.append("</Products>").toString();
            case "getAvailableBanks":
                return textos("banco");
            case "getAvailablePaymentMethods":
                return textos("metodoPago");
            case "submitPayNotification":
                return pago(op);
            case "doTransaction":
                return transaccion(op);
            case "checkTransaction":
                return consulta(op);
            default:
                throw new UnsupportedOperationException("Operación no soportada: " + operacion);
        }
    }

    private Map<String, String> pago(Element op) {
        Element c = cuenta(op);
        if (c == null) {
            return resultado("010", "Cliente no registrado", "", "");
        }
        BigDecimal monto = numero(v(op, "amount"));
        String doc = v(op, "documentNumber"), banco = v(op, "bank");
        if (monto == null || monto.signum() <= 0 || vacio(doc) || vacio(v(op, "carriername"))
                || !v(op, "documentDateyyyyMMdd").matches("\\d{8}") || !List.of(textos("banco")).contains(banco)
                || !List.of(textos("metodoPago")).contains(v(op, "paymentMethod"))) {
            return resultado("040", "Datos de la notificación incompletos o inválidos", "", "");
        }
        Element p = (Element) c.appendChild(datos.createElementNS(null, "pago"));
        p.setAttribute("id", String.valueOf(++folio));
        p.setAttribute("amount", monto.toPlainString());
        p.setAttribute("bank", banco);
        p.setAttribute("documentNumber", doc);
        return resultado("000", "Notificación de pago recibida", p.getAttribute("id"), banco + " " + doc);
    }

    private Map<String, String> transaccion(Element op) {
        Element c = cuenta(op);
        if (c == null) {
            return respuesta("010", "Credenciales inválidas", null);
        }
        Element p = null;
        for (Element e : lista(datos.getDocumentElement(), "Product")) {
            if (v(e, "ProductId").equals(v(op, "productId"))) {
                p = e;
            }
        }
        if (p == null) {
            return respuesta("020", "Producto desconocido", null);
        }
        BigDecimal monto = numero(v(op, "amount"));
        boolean faltan = monto == null || monto.signum() <= 0;
        for (int i = 1; i <= 3; i++) {
            String ref = v(op, "reference" + i), largo = v(p, "LenghtRef" + i);
            faltan |= !vacio(v(p, "Reference" + i)) && (vacio(ref) || (!vacio(largo) && !largo.equals("0") && ref.length() != Integer.parseInt(largo)));
        }
        if (faltan) {
            return respuesta("040", "Datos de la transacción incompletos o inválidos", null);
        }
        if (buscar(c, v(op, "posTransactionId")) != null) {
            return respuesta("060", "Transacción duplicada", null);
        }
        Element s = saldo(c, p.getAttribute("carrier"));
        BigDecimal disponible = new BigDecimal(s.getTextContent().trim());
        if (monto.compareTo(disponible) > 0) {
            return respuesta("030", "Saldo insuficiente", null);
        }
        s.setTextContent(disponible.subtract(monto).toPlainString());
        Element t = (Element) c.appendChild(datos.createElementNS(null, "transaccion"));
        t.setAttribute("posTransactionId", v(op, "posTransactionId"));
        t.setAttribute("id", String.valueOf(++folio));
        t.setAttribute("fecha", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        t.setAttribute("autorizacion", String.format("%06d", (folio * 7919) % 1000000));
        return respuesta("000", "Transacción exitosa", t);
    }

    private Map<String, String> consulta(Element op) {
        Element c = cuenta(op);
        Element t = (c == null) ? null : buscar(c, v(op, "posTransactionId"));
        return (t == null) ? respuesta("050", "Transacción no encontrada", null) : respuesta("000", "Transacción exitosa", t);
    }

    private Element buscar(Element cuenta, String posTransactionId) {
        for (Element t : lista(cuenta, "transaccion")) {
            if (t.getAttribute("posTransactionId").equals(posTransactionId)) {
                return t;
            }
        }
        return null;
    }

    private static Map<String, String> respuesta(String codigo, String mensaje, Element t) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("responseCode", codigo);
        m.put("responseMessage", mensaje);
        m.put("transactionId", t == null ? "0" : t.getAttribute("id"));
        m.put("transactionDate", t == null ? Instant.now().truncatedTo(ChronoUnit.SECONDS).toString() : t.getAttribute("fecha"));
        m.put("providerAuthorization", t == null ? "" : t.getAttribute("autorizacion"));
        return m;
    }

    private static Map<String, String> resultado(String codigo, String mensaje, String paymentId, String otherInfo) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("responseCode", codigo);
        m.put("responseMessage", mensaje);
        m.put("paymentId", paymentId);
        m.put("otherInfo", otherInfo);
        return m;
    }

    /**
     * Cuenta cuyas credenciales coinciden con las de la petición (posId solo si viene); null si ninguna.
     */
    private Element cuenta(Element op) {
        for (Element c : lista(datos.getDocumentElement(), "cuenta")) {
            boolean ok = true;
            for (String k : new String[]{"clientId", "storeId", "posId", "clerkCode"}) {
                String x = v(op, k);
                ok &= (x == null) ? k.equals("posId") : x.equals(c.getAttribute(k));
            }
            if (ok) {
                return c;
            }
        }
        return null;
    }

    private Element cuentaValida(Element op) {
        Element c = cuenta(op);
        if (c == null) {
            throw new IllegalArgumentException("Credenciales inválidas");
        }
        return c;
    }

    private Element saldo(Element cuenta, String carrier) {
        for (Element s : lista(cuenta, "saldo")) {
            if (s.getAttribute("carrier").equals(carrier)) {
                return s;
            }
        }
        throw new IllegalArgumentException("Carrier desconocido: " + carrier);
    }

    private String[] textos(String nombre) {
        List<String> l = new ArrayList<>();
        for (Element e : lista(datos.getDocumentElement(), nombre)) {
            l.add(e.getTextContent().trim());
        }
        return l.toArray(new String[0]);
    }

    /**
     * Texto del primer elemento descendiente con ese nombre local; null si no existe.
     */
    private static String v(Element e, String nombre) {
        NodeList l = e.getElementsByTagNameNS("*", nombre);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    private static List<Element> lista(Element e, String nombre) {
        List<Element> l = new ArrayList<>();
        NodeList nl = e.getElementsByTagNameNS("*", nombre);
        for (int i = 0; i < nl.getLength(); i++) {
            l.add((Element) nl.item(i));
        }
        return l;
    }

    private static boolean vacio(String s) {
        return s == null || s.isEmpty();
    }

    private static BigDecimal numero(String s) {
        try {
            return new BigDecimal(s);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static Element agregar(Node padre, String nombre) {
        return (Element) padre.appendChild(padre.getOwnerDocument().createElementNS(null, nombre));
    }

    private static void escribir(Element e, Object valor) {
        if (valor instanceof String[]) {
            for (String s : (String[]) valor) {
                agregar(e, "string").setTextContent(s);
            }
        } else if (valor instanceof Map) {
            for (Map.Entry<?, ?> en : ((Map<?, ?>) valor).entrySet()) {
                agregar(e, (String) en.getKey()).setTextContent((String) en.getValue());
            }
        } else {
            e.setTextContent(String.valueOf(valor));
        }
    }

    private static String xml(Node n, boolean declaracion) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, declaracion ? "no" : "yes");
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(n), new StreamResult(w));
            return w.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
