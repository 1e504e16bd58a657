/*
 * Client side of the remote service. Every public method passes its operation name, its expected
 * return class and alternating parameter names and values to llamar. llamar builds a fresh Axis
 * Call against the endpoint held by the stub, registers the bean and array mappings listed in
 * TIPOS and invokes it. The tipo helper turns Java classes into the XML type names used for those
 * mappings, for each parameter and for the return value. The only state shared between calls is
 * the endpoint, timeout and service inherited from the Axis Stub.
 */
package com.melriVel;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Stub SOAP del servicio: cada operación es una llamada RPC/literal en el espacio de nombres urn:rps.
 */
public class ServiceSoapStub extends org.apache.axis.client.Stub implements ServiceSoap {

    /**
     * This namespace is used for operation names, SOAP actions and every bean or array type name
     * that tipo builds.
     */
    private static final String NS = "urn:rps";
    // Beans y arreglos del servicio que Axis debe (de)serializar
    private static final Class<?>[] TIPOS = {Credentials.class, TransactionRequest.class, TransactionResponse.class,
        PayNotificationResult.class, TransactionsSales.class, PaymentsInfo.class, Carrier.class, SMS_SendResponse.class,
        Suscriberinfo.class, SMS_Suscriber.class, String[].class, TransactionsSales[].class, PaymentsInfo[].class,
        Carrier[].class, Suscriberinfo[].class, SMS_Suscriber[].class};

    public ServiceSoapStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
        // A null service is replaced by a plain Axis Service, so _createCall in llamar always has
        // one to work with.
        super.service = (service == null) ? new org.apache.axis.client.Service() : service;
        // Every call made by llamar targets this endpoint.
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Maps a class to its XML type name. String, a null class, int, Integer and Boolean go to XSD
     * built-ins. Any other class goes to urn:rps plus its simple name, and arrays are named
     * ArrayOf plus the component name, so TransactionsSales[] becomes ArrayOfTransactionsSales and
     * String[] becomes ArrayOfString.
     */
    private static QName tipo(Class<?> c) {
        if (c == null || c == String.class) {
            return Constants.XSD_STRING;
        } else if (c == Integer.class || c == int.class) {
            return Constants.XSD_INT;
        } else if (c == Boolean.class) {
            return Constants.XSD_BOOLEAN;
        }
        return new QName(NS, c.isArray() ? "ArrayOf" + c.getComponentType().getSimpleName() : c.getSimpleName());
    }

    /**
     * Arma la llamada con el endpoint y el timeout del stub e invoca la operación; nombres y
     * valores de los parámetros van alternados.
     */
    private Object llamar(String operacion, Class<?> retorno, Object... nomVal) throws RemoteException {
        try {
            // A new Call for each invocation keeps one operation's parameters from adding to the
            // next one's.
            Call call = super._createCall();
            call.setTargetEndpointAddress(super.cachedEndpoint);
            // The timeout is applied only when one was set on the stub; otherwise the Call keeps
            // its own default.
            if (super.cachedTimeout != null) {
                call.setTimeout(super.cachedTimeout);
            }
            call.setOperationStyle("rpc");
            call.setOperationUse("literal");
            // The SOAP action is the namespace, a hash sign and the operation, for example
            // urn:rps#doTransaction.
            call.setSOAPActionURI(NS + "#" + operacion);
            call.setOperationName(new QName(NS, operacion));
            // Every bean and array is registered on every call, whatever the operation uses, so
            // any of them can appear in a request or a response.
            for (Class<?> c : TIPOS) {
                QName qn = tipo(c);
                if (c.isArray()) {
                    QName comp = tipo(c.getComponentType());
                    // Array items are written as elements named after the local part of the
                    // component type, with no namespace. A String[] therefore goes out as string
                    // items and a Carrier[] as Carrier items.
                    call.registerTypeMapping(c, qn, new ArraySerializerFactory(comp, new QName("", comp.getLocalPart())), new ArrayDeserializerFactory(comp));
                } else {
                    call.registerTypeMapping(c, qn, new BeanSerializerFactory(c, qn), new BeanDeserializerFactory(c, qn));
                }
            }
            // nomVal holds name, value, name, value and so on. Integer division means a trailing
            // name without a value is dropped, and with no arguments the parameterless operations
            // get an empty array.
            Object[] args = new Object[nomVal.length / 2];
            for (int i = 0; i < args.length; i++) {
                args[i] = nomVal[2 * i + 1];
                // Each parameter's XML type comes from the runtime class of its value, so an
                // autoboxed int such as carrierId is sent as xsd:int. A null value is declared as
                // xsd:string.
                call.addParameter(new QName("", (String) nomVal[2 * i]), tipo(args[i] == null ? null : args[i].getClass()),
                        args[i] == null ? String.class : args[i].getClass(), ParameterMode.IN);
            }
            // The return class decides how the response is deserialized: Boolean.class gives
            // xsd:boolean, and an array class gives the ArrayOf type registered above.
            call.setReturnType(tipo(retorno), retorno);
            return call.invoke(args);
        } catch (javax.xml.rpc.ServiceException ex) {
            // Setup failures surface as an AxisFault, which is a RemoteException and so fits every
            // operation's throws clause. Faults thrown by invoke itself are not caught here.
            throw AxisFault.makeFault(ex);
        }
    }

    @Override
    public TransactionResponse doTransaction(TransactionRequest transactionRequest) throws RemoteException {
        return (TransactionResponse) llamar("doTransaction", TransactionResponse.class, "transactionRequest", transactionRequest);
    }

    @Override
    public TransactionResponse cancelTransaction(TransactionRequest transactionRequest) throws RemoteException {
        return (TransactionResponse) llamar("cancelTransaction", TransactionResponse.class, "transactionRequest", transactionRequest);
    }

    @Override
    public TransactionResponse checkTransaction(TransactionRequest transactionRequest) throws RemoteException {
        return (TransactionResponse) llamar("checkTransaction", TransactionResponse.class, "transactionRequest", transactionRequest);
    }

    @Override
    public TransactionsSales[] getTransactionFromPeriod(String dtStartyyyyMMdd, String dtEndyyyyMMdd, String clientId, String storeId, String posid, String productcategory) throws RemoteException {
        // All six filters are sent as strings, including the ids and the two dates.
        return (TransactionsSales[]) llamar("getTransactionFromPeriod", TransactionsSales[].class, "dtStartyyyyMMdd", dtStartyyyyMMdd,
                "dtEndyyyyMMdd", dtEndyyyyMMdd, "clientId", clientId, "storeId", storeId, "posid", posid, "productcategory", productcategory);
    }

    @Override
    public String getAllBalances(Credentials credentials) throws RemoteException {
        return (String) llamar("getAllBalances", String.class, "credentials", credentials);
    }

    @Override
    public String getBalancebyCarrierId(Credentials credentials, int carrierId) throws RemoteException {
        // The varargs call autoboxes carrierId to Integer, so it is sent as xsd:int.
        return (String) llamar("getBalancebyCarrierId", String.class, "credentials", credentials, "carrierId", carrierId);
    }

    @Override
    public String getAllProductList(Credentials credentials) throws RemoteException {
        return (String) llamar("getAllProductList", String.class, "credentials", credentials);
    }

    @Override
    public String getProductsByCarrier(Credentials credentials, int carrierId) throws RemoteException {
        return (String) llamar("getProductsByCarrier", String.class, "credentials", credentials, "carrierId", carrierId);
    }

    @Override
    public String getProductsByCategoryId(Credentials credentials, int categoryId) throws RemoteException {
        return (String) llamar("getProductsByCategoryId", String.class, "credentials", credentials, "categoryId", categoryId);
    }

    @Override
    public PayNotificationResult submitPayNotification(String clientId, String storeId, String clerkCode, String amount, String bank, String documentNumber, String documentDateyyyyMMdd, String originAccountNumber, String paymentMethod, String carriername) throws RemoteException {
        // Ten string parameters are sent in the order of the method signature; amount goes as
        // text, not as a number.
        return (PayNotificationResult) llamar("submitPayNotification", PayNotificationResult.class, "clientId", clientId, "storeId", storeId,
                "clerkCode", clerkCode, "amount", amount, "bank", bank, "documentNumber", documentNumber, "documentDateyyyyMMdd", documentDateyyyyMMdd,
                "originAccountNumber", originAccountNumber, "paymentMethod", paymentMethod, "carriername", carriername);
    }

    @Override
    public PaymentsInfo[] paymentsStatus(String clientId, String storeId, String clerkCode) throws RemoteException {
        return (PaymentsInfo[]) llamar("paymentsStatus", PaymentsInfo[].class, "clientId", clientId, "storeId", storeId, "clerkCode", clerkCode);
    }

    @Override
    public String[] getAvailablePaymentMethods() throws RemoteException {
        // There are no name/value pairs, so the request carries only the operation element.
        return (String[]) llamar("getAvailablePaymentMethods", String[].class);
    }

    @Override
    public String[] getAvailableBanks() throws RemoteException {
        return (String[]) llamar("getAvailableBanks", String[].class);
    }

    @Override
    public Carrier[] getAvailableCarriers() throws RemoteException {
        return (Carrier[]) llamar("getAvailableCarriers", Carrier[].class);
    }

    @Override
    public Carrier[] getAvailableCarriersbyCategory(int categoryId) throws RemoteException {
        return (Carrier[]) llamar("getAvailableCarriersbyCategory", Carrier[].class, "categoryId", categoryId);
    }

    @Override
    public Carrier[] getCarriersSMSMarketing() throws RemoteException {
        return (Carrier[]) llamar("getCarriersSMSMarketing", Carrier[].class);
    }

    @Override
    public TransactionResponse insertSuscriberSMSMarketing(Credentials credentials, String phoneNumber, String carriername) throws RemoteException {
        return (TransactionResponse) llamar("insertSuscriberSMSMarketing", TransactionResponse.class, "credentials", credentials,
                "phoneNumber", phoneNumber, "carriername", carriername);
    }

    @Override
    public TransactionResponse unSuscribeSMSMarketing(Credentials credentials, String phoneNumber, String comments) throws RemoteException {
        return (TransactionResponse) llamar("unSuscribeSMSMarketing", TransactionResponse.class, "credentials", credentials,
                "phoneNumber", phoneNumber, "comments", comments);
    }

    @Override
    public boolean checkSuscriberSMSMarketing(Credentials credentials, String phoneNumber) throws RemoteException {
        // The Boolean result is unboxed on return, so a null response raises NullPointerException
        // instead of returning false.
        return (Boolean) llamar("checkSuscriberSMSMarketing", Boolean.class, "credentials", credentials, "phoneNumber", phoneNumber);
    }

    @Override
    public SMS_SendResponse sendSMS(String username, String password, Suscriberinfo[] suscribers, int storeid, String message, int messagetype) throws RemoteException {
        // The runtime class of suscribers is Suscriberinfo[], so it is declared with the
        // registered ArrayOfSuscriberinfo type. storeid and messagetype are autoboxed ints sent as
        // xsd:int.
        return (SMS_SendResponse) llamar("sendSMS", SMS_SendResponse.class, "username", username, "password", password,
                "suscribers", suscribers, "storeid", storeid, "message", message, "messagetype", messagetype);
    }

    @Override
    public SMS_Suscriber[] getActiveSuscribers(Credentials credentials) throws RemoteException {
        return (SMS_Suscriber[]) llamar("getActiveSuscribers", SMS_Suscriber[].class, "credentials", credentials);
    }

    @Override
    public boolean validateCredentials(Credentials credentials) throws RemoteException {
        return (Boolean) llamar("validateCredentials", Boolean.class, "credentials", credentials);
    }
}
