/*
 * Wraps calls to a remote SOAP service for validating credentials, banks, payment methods,
 * balances, product lists, payment notifications and transactions. Each method builds a fresh stub
 * from the given URL and a timeout scaled by 1000. Before each remote call, the method persists a
 * LogRpm row through the instance's LogRpmController. It uses crearConHis when HistorialAuxiliar
 * reports a current user and crearConHisAdmin otherwise. Any exception while logging is written to
 * java.util.logging and swallowed, so the remote call still runs. The two transaction methods also
 * save a second row that carries the response.
 */
package jalralio.semultiservicios;

import com.melriVel.Credentials;
import com.melriVel.PayNotificationResult;
import com.melriVel.ServiceSoapStub;
import com.melriVel.TransactionRequest;
import com.melriVel.TransactionResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import jalralio.semultiservicios.xml.ProductXMLParser;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.controller.LogRpmController;
import jalralio.smodulos.jpa.LogRpm;
import jalralio.smodulos.jpa.NotificacionPagoRpm;
import jalralio.smodulos.jpa.Rpm;
import jalralio.smodulos.jpa.ServicioRpm;
import jalralio.smodulos.jpa.TransaccionRpm;

public class MultiWS{
    /**
     * Shared instance; callers that go through this field share its single LogRpmController.
     */
    public static MultiWS multiWS = new MultiWS();
    public static int CAR_RECARGAS = 1;
    public static int CAR_SERVICIOS = 6;
    /**
     * Every method persists its log rows through this controller, which gets its
     * EntityManagerFactory from setEntityManagerFactory.
     */
    private LogRpmController logRpmController = new LogRpmController();
    
    public boolean validateCredentials(String url,int timeout, Credentials c) throws RemoteException, MalformedURLException {
        // new URL throws MalformedURLException here, before any log row is written, so a bad URL
        // leaves no log entry.
        ServiceSoapStub sss = new ServiceSoapStub(new URL(url), null);
        // Scales timeout by 1000, so a value of 30 reaches the stub as 30000.
        sss.setTimeout(timeout*1000);  
        try{
            LogRpm log = new LogRpm(null, "validateCredentials", logRpmController.getSystemDate());
            // A current user selects crearConHis; when getUsuario returns null, crearConHisAdmin
            // is used instead.
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            // A logging failure is only reported, so it never stops the remote call below.
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The log row is saved before this call, so it exists even when the call throws a
        // RemoteException, which propagates to the caller.
        return sss.validateCredentials(c);
    }
    
    
  
   public PayNotificationResult submitPayNotification(String url,int timeout, NotificacionPagoRpm npr) throws RemoteException, MalformedURLException{
       ServiceSoapStub sss = new ServiceSoapStub(new URL(url), null);
       sss.setTimeout(timeout*1000);  
        try{
            LogRpm log = new LogRpm(null, "submitPayNotification", logRpmController.getSystemDate());
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }
       // Credentials come from PMultiservicios.createCredentials, fed an Rpm that holds the URL
       // and the notification's client, store and clerk values, with an empty string where the
       // other methods pass the POS id.
       Credentials c = PMultiservicios.createCredentials(new Rpm(null, url, npr.getClientId(), npr.getStoreId(), "", npr.getClerkCode(),0,true));
       // Client and store ids become strings by concatenation with "", and the amount uses
       // BigDecimal.toString, which keeps its scale, so 150.50 is sent as "150.50"; the log row is
       // already saved when this runs.
       return sss.submitPayNotification(c.getClientId()+"", c.getStoreId()+"", c.getClerkCode(), npr.getAmount().toString(), npr.getBank(), npr.getDocumentNumber(), npr.getDocumentDate(), npr.getOriginAccountNumber(), npr.getPaymentMethod(), npr.getCarrierName());
   }
   
    public String[] getAvailableBanks( String url,int timeout ) throws java.rmi.RemoteException, MalformedURLException{
        ServiceSoapStub sss = new ServiceSoapStub(new URL(url), null);
        sss.setTimeout(timeout*1000);          
        try{
            LogRpm log = new LogRpm(null, "getAvailableBanks", logRpmController.getSystemDate());
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Returns the service's array as given, with no filtering.
        return sss.getAvailableBanks();
    }
 
    public String[] getAvailablePaymentMethods( String url,int timeout ) throws RemoteException, MalformedURLException{
        ServiceSoapStub sss = new ServiceSoapStub(new URL(url), null);       
        sss.setTimeout(timeout*1000);  
        try{
            LogRpm log = new LogRpm(null, "getAvailablePaymentMethods", logRpmController.getSystemDate());
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }
        return sss.getAvailablePaymentMethods();
    }
    
    /**
     * Declares no exceptions: any failure, from a malformed URL to a remote error or unparsable
     * XML, returns null, so callers must tell null (failure) apart from zero (no Balance element).
     */
    public BigDecimal obtenerSaldoPorCarrier(String url,int timeout, Credentials c, int carrierId){
        try{       
             // Stub creation sits inside the outer try, so a bad URL returns null before anything
             // is logged.
             ServiceSoapStub sss = new ServiceSoapStub(new URL(url), null);       
            sss.setTimeout(timeout*1000);
            // Result when the reply has no Balance element.
            BigDecimal sal = BigDecimal.ZERO;  
             try{
                LogRpm log = new LogRpm(null, "getBalancebyCarrierId", logRpmController.getSystemDate());
                if(HistorialAuxiliar.getUsuario() != null){
                    logRpmController.crearConHis(log);
                }
                else{
                    logRpmController.crearConHisAdmin(log);
                }
            }catch(Exception ex){    
                Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
            }
             // The service answers with an XML string rather than a number; it is parsed below.
             String xmlSal = sss.getBalancebyCarrierId(c, carrierId);  

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // the balance XML comes from the remote service: do not resolve external entities
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder;
       
            dBuilder = dbFactory.newDocumentBuilder();

            // Encoded as UTF-8, the encoding getAllProductList decodes with too.
            Document doc = dBuilder.parse(new ByteArrayInputStream(xmlSal.getBytes("UTF-8")));

            // Merges adjacent text nodes so the Balance text is read as one string.
            doc.getDocumentElement().normalize();

            // getElementsByTagName searches the whole tree, so a Balance element at any depth
            // matches; only the first match is used.
            NodeList nList = doc.getElementsByTagName("Balance");

            // The text must be a plain decimal: <Balance>125.40</Balance> gives 125.40, but
            // surrounding whitespace or an empty element makes the BigDecimal constructor throw,
            // and the catch turns that into null.
            if(nList.getLength() > 0)
                sal = new BigDecimal(nList.item(0).getTextContent());

            return sal;
        }catch(Exception e){
            return null;
        }
    }
    
   public List<ServicioRpm> getAllProductList(String url,int timeout, Credentials c ) throws RemoteException, MalformedURLException{
        ServiceSoapStub sss = new ServiceSoapStub( new URL(url), null);
        sss.setTimeout(timeout*1000);
        // Starts empty, so a failed fetch or parse returns an empty list rather than null.
        List<ServicioRpm> lProd = new ArrayList<>();
         try{
            LogRpm log = new LogRpm(null, "getAllProductList", logRpmController.getSystemDate());
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }  
        // RemoteException extends IOException, so a remote failure in getAllProductList lands in
        // the IOException branch and also ends in an empty list; only the MalformedURLException
        // raised before this block, and unchecked exceptions, reach the caller.
        try {
         
            String xml = sss.getAllProductList(c);
            // ProductXMLParser builds the ServicioRpm list from the UTF-8 bytes of the reply.
            lProd = new ProductXMLParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));               
        } catch (SAXException ex) {
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
           Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lProd;
    }
    
    /**
     * Sends one transaction and logs it twice: once with the request fields before the call and
     * once with the response fields after it.
     */
    public TransactionResponse doTransaction(String url,int timeout, TransaccionRpm tRpm ) throws RemoteException, MalformedURLException{
        TransactionResponse tRes;
        ServiceSoapStub sss = new ServiceSoapStub( new URL(url), null);
        sss.setTimeout(timeout*1000);    
        // The ids in the request come from the Credentials that createCredentials returns for the
        // transaction's client, store, POS and clerk values, not straight from tRpm.
        Credentials c = PMultiservicios.createCredentials(new Rpm(null, url, tRpm.getClientId(), tRpm.getStoreId(), tRpm.getPosId(),tRpm.getClerkCode(),0,true));
        // The amount goes out as a double, so a BigDecimal such as 100.10 is sent as the nearest
        // double. The transaction id goes out through intValue, while the log rows keep it through
        // BigInteger.valueOf.
        TransactionRequest tr = new TransactionRequest(tRpm.getProductId(), c.getClientId(), c.getStoreId(), c.getPosId(), c.getClerkCode(),
                                                        tRpm.getAmount().doubleValue(), tRpm.getReference1(),tRpm.getReference2(), tRpm.getReference3(), tRpm.getTrrId().intValue());
        try{
            LogRpm log = new LogRpm(null, "doTransaction", logRpmController.getSystemDate());
            // Log fields are read from the built request where possible, so they match what is
            // sent.
            log.setProductId( tr.getProductId());
            log.setProductName(tRpm.getProductName());
            log.setPosTransactionId(BigInteger.valueOf(tRpm.getTrrId()));
            log.setAmount(tRpm.getAmount());
            log.setReference1(tr.getReference1());
            log.setReference2(tr.getReference2());
            log.setReference3(tr.getReference3());               
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }   
        // If this throws, only the first log row exists and the exception reaches the caller.
        tRes = sss.doTransaction(tr);         
         // Any failure while reading the response into the log, such as a null transaction date,
         // is caught here, and tRes is still returned.
         try{
            LogRpm log = new LogRpm(null, "doTransaction", logRpmController.getSystemDate());
            log.setProductId( tr.getProductId());
            log.setProductName(tRpm.getProductName());
            log.setPosTransactionId(BigInteger.valueOf(tRpm.getTrrId()));
            log.setAmount(tRpm.getAmount());
            log.setReference1(tr.getReference1());
            log.setReference2(tr.getReference2());
            log.setReference3(tr.getReference3());   
            log.setResponseCode(tRes.getResponseCode());
            log.setResponseMessage(tRes.getResponseMessage());
            log.setTransactionId(BigInteger.valueOf(tRes.getTransactionId()));
            log.setTransactionDate(tRes.getTransactionDate().getTime());                                          
            log.setProviderAuthorization(tRes.getProviderAuthorization());                         
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }
        return tRes;     
    }
    
     /**
      * Same steps as doTransaction, but it sends the request to the service's checkTransaction
      * operation and logs both rows under that name.
      */
     public TransactionResponse checkTransaction( String url,int timeout, TransaccionRpm tRpm ) throws RemoteException, MalformedURLException{
        TransactionResponse tRes;
        ServiceSoapStub sss = new ServiceSoapStub( new URL(url), null);
           sss.setTimeout(timeout*1000);     
        Credentials c = PMultiservicios.createCredentials(new Rpm(null, url, tRpm.getClientId(), tRpm.getStoreId(), tRpm.getPosId(),tRpm.getClerkCode(),0,true));
        TransactionRequest tr = new TransactionRequest(tRpm.getProductId(), c.getClientId(), c.getStoreId(), c.getPosId(), c.getClerkCode(),
                                                        tRpm.getAmount().doubleValue(), tRpm.getReference1(),tRpm.getReference2(), tRpm.getReference3(), tRpm.getTrrId().intValue());
            try{
            LogRpm log = new LogRpm(null, "checkTransaction", logRpmController.getSystemDate());
            log.setProductId( tr.getProductId());
            log.setProductName(tRpm.getProductName());
            log.setPosTransactionId(BigInteger.valueOf(tRpm.getTrrId()));
            log.setAmount(tRpm.getAmount());
            log.setReference1(tr.getReference1());
            log.setReference2(tr.getReference2());
            log.setReference3(tr.getReference3());             
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }       
        // As in doTransaction, a RemoteException here leaves only the row saved before the call.
        tRes = sss.checkTransaction(tr);
        
         try{
            LogRpm log = new LogRpm(null, "checkTransaction", logRpmController.getSystemDate());
            log.setProductId( tr.getProductId());
            log.setProductName(tRpm.getProductName());
            log.setPosTransactionId(BigInteger.valueOf(tRpm.getTrrId()));
            log.setAmount(tRpm.getAmount());
            log.setReference1(tr.getReference1());
            log.setReference2(tr.getReference2());
            log.setReference3(tr.getReference3());   
            log.setResponseCode(tRes.getResponseCode());
            log.setResponseMessage(tRes.getResponseMessage());
            log.setTransactionId(BigInteger.valueOf(tRes.getTransactionId()));
            log.setTransactionDate(tRes.getTransactionDate().getTime());                                          
            log.setProviderAuthorization(tRes.getProviderAuthorization());                         
            if(HistorialAuxiliar.getUsuario() != null){
                logRpmController.crearConHis(log);
            }
            else{
                logRpmController.crearConHisAdmin(log);
            }
        }catch(Exception ex){    
            Logger.getLogger(MultiWS.class.getName()).log(Level.SEVERE, null, ex);
        }
        return tRes;     
    }

    /**
     * Only the log controller uses this factory.
     */
    public void setEntityManagerFactory(EntityManagerFactory emf){
        logRpmController.setEntityManagerFactory(emf);
    }
}
