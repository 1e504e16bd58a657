package jalralio.semultiservicios.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

import jalralio.smodulos.jpa.ServicioRpm;

/**
 * Clase Parser para XML de Modulo-RPM
 */
public class ProductXMLParser {
    /*
     * Parsea y devuelve listado de productos RPM
     */
    /**
     * Recibe el XML de RPM y devuelve una lista de Servicios
     * @param is
     * @return
     * @throws SAXException
     * @throws IOException
     */
    public List<ServicioRpm> parse(InputStream is) throws SAXException, IOException {
        // A new reader and handler are created on every call, so product lists from separate
        // parses never mix.
        XMLReader reader = XMLReaderFactory.createXMLReader();
        // No resolver entidades externas
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // External entities are not resolved, so entity references are not loaded from files or
        // the network.
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        ProductXMLParserHandler handler = new ProductXMLParserHandler();
        reader.setContentHandler(handler);
        // As a DefaultHandler, recoverable errors are ignored and fatal errors throw SAXException.
        reader.setErrorHandler(handler);
        InputSource inSou = new InputSource(is);
        // The byte stream is decoded as UTF-8.
        inSou.setEncoding("UTF-8");
        reader.parse(inSou);

        // Empty when no Product element was closed.
        return handler.getProductList();
    }    
}
