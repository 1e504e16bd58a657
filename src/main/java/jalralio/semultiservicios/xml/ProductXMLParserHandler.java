/*
 * Builds a list of ServicioRpm products from product XML as SAX events arrive. startElement
 * records the open element's name and clears the text buffer. characters adds text to that buffer
 * and, for known names, converts it and sets the matching field on the product being filled. The
 * end tag of Product adds that product to the list and starts a new one, and getProductList is
 * read once parsing is done.
 */
package jalralio.semultiservicios.xml;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import jalralio.smodulos.jpa.ServicioRpm;

/**
 * Clase Handler especializada para leer XML de productos
 */
public class ProductXMLParserHandler extends DefaultHandler {

    /**
     * Name of the open element. It is reset to "" at every end tag, so text between tags, such as
     * whitespace after a child closes, is ignored.
     */
    private String elemento = "";
    /**
     * Text of the element last opened: the parser may deliver it in several pieces.
     */
    private StringBuilder texto = new StringBuilder();
    /**
     * Product currently being filled; each recognised element sets one field on it until a Product
     * end tag moves it into the list.
     */
    private ServicioRpm serRpm = new ServicioRpm();
    /**
     * Products in the order their Product end tags appear.
     */
    private List <ServicioRpm> lProd = new ArrayList<ServicioRpm>();
    /**
     * True only between a start tag and the next end tag.
     */
    private boolean inElement = false;

    @Override
    public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
        elemento = qName;
        // Clears text left from the previous element so it does not become a prefix of this one.
        texto.setLength(0);
        inElement = true;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        inElement = false;
        if(qName.equals("Product")){
            lProd.add(serRpm);
            serRpm = new ServicioRpm();
        }
        elemento = "";
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        String val = null;
        if (!elemento.equals("")){
            try {
                // Example: "12" delivered as "1" then "2" first sets 1, then, with the buffer
                // holding "12", sets 12.
                val = new String(texto.append(ch, start, length).toString().trim().getBytes("UTF-8"),"UTF-8") ;
            } catch (UnsupportedEncodingException ex) {
                Logger.getLogger(ProductXMLParserHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Text that trims to empty, such as indentation, is skipped and never overwrites a
            // field. Each piece sets the field again with all the element's text so far.
            if(inElement && !val.equals("")){
                if (elemento.equals("ProductId")) {
                    // Text that is not an integer makes parseInt throw NumberFormatException,
                    // which ends the parse.
                    serRpm.setSrpId(Integer.parseInt(val));
                }
                else if (elemento.equals("ProductName")){
                    serRpm.setProductName(val);
                }
                else if(elemento.equals("Reference1")){
                    serRpm.setReference1(val);
                }
                else if(elemento.equals("Reference2")){
                    serRpm.setReference2(val);
                }
                else if(elemento.equals("Reference3")){
                    serRpm.setReference3(val);
                }
                else if(elemento.equals("LenghtRef1")){
                    serRpm.setLengthRef1(Integer.parseInt(val));
                }
                else if(elemento.equals("LenghtRef2")){
                    serRpm.setLengthRef2(Integer.parseInt(val));
                }
                else if(elemento.equals("LenghtRef3")){
                    serRpm.setLengthRef3(Integer.parseInt(val));
                }
                else if(elemento.equals("OrderPriority")){
                    serRpm.setOrderPriority(Integer.parseInt(val));
                }
                else if(elemento.equals("ExtraChargeEndClient")){
                    // The value keeps the scale as written, so "10.50" has scale 2.
                    serRpm.setExtraChargeEndClient(new BigDecimal(val));
                }
                else if(elemento.equals("Amount")){
                    serRpm.setAmount(new BigDecimal(val));
                }
                else if(elemento.equals("FixedClientCommission")){
                    serRpm.setFixedClientCommission(new BigDecimal(val));
                }
            }
        }
    }

    /**
     * Devuelve Lista de Productos
     * @return
     */
    public List <ServicioRpm> getProductList() {
        // Returns the handler's own list, not a copy.
        return lProd;
    }
}
