/*
 * Wraps a ServiceSoap stub obtained from a new ServiceLocator and forwards every ServiceSoap call
 * to it unchanged. The stub is built lazily: each constructor tries once, and getServiceSoap and
 * each forwarding method try again while the stub is still null. The endpoint string is state
 * shared with the stub's endpoint address property. A caller-given endpoint is pushed to the stub,
 * otherwise the stub's default address is read back into the field.
 */
package com.melriVel;

public class ServiceSoapProxy implements ServiceSoap {
  /**
   * Null until a constructor or setEndpoint supplies it, or until a successful init copies the
   * stub's default address into it; stays as given if init fails.
   */
  private String _endpoint = null;
  /**
   * Null while no stub has been obtained, either because the locator threw ServiceException or
   * because it returned null; every forwarding method checks this before use.
   */
  private ServiceSoap serviceSoap = null;
  
  /**
   * No endpoint is known yet, so init takes the branch that reads the stub's default address into
   * _endpoint.
   */
  public ServiceSoapProxy() {
    _initServiceSoapProxy();
  }
  
  public ServiceSoapProxy(String endpoint) {
    // Stored before init so that init pushes this address onto the stub instead of overwriting the
    // field with the stub's default.
    _endpoint = endpoint;
    _initServiceSoapProxy();
  }
  
  private void _initServiceSoapProxy() {
    // A ServiceException from the locator is swallowed, so the assignment never happens and
    // serviceSoap keeps its previous value, null on the first attempt; the next call that finds it
    // null retries.
    try {
      serviceSoap = (new ServiceLocator()).getServiceSoap();
      if (serviceSoap != null) {
        // The branch decides the direction of sync: a non-null field wins over the stub's setting,
        // a null field is filled from it.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)serviceSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)serviceSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  /**
   * May still be null when no endpoint was given and the stub could not be created.
   */
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    // The field is updated even without a stub, so a later lazy init pushes this value onto the
    // stub it creates.
    _endpoint = endpoint;
    if (serviceSoap != null)
      ((javax.xml.rpc.Stub)serviceSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public ServiceSoap getServiceSoap() {
    // The retry can fail again, so callers may still receive null here.
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap;
  }
  
  @Override
  public TransactionResponse doTransaction(TransactionRequest transactionRequest) throws java.rmi.RemoteException{
    // Same lazy retry used by every forwarding method below; each then passes its arguments
    // through unchanged, returns the stub's result as is, and lets a RemoteException from the stub
    // propagate to the caller.
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.doTransaction(transactionRequest);
  }
  
  @Override
  public TransactionResponse cancelTransaction(TransactionRequest transactionRequest) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.cancelTransaction(transactionRequest);
  }
  
  @Override
  public TransactionResponse checkTransaction(TransactionRequest transactionRequest) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.checkTransaction(transactionRequest);
  }
  
  @Override
  public TransactionsSales[] getTransactionFromPeriod(String dtStartyyyyMMdd, String dtEndyyyyMMdd, String clientId, String storeId, String posid, String productcategory) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    // The date arguments are forwarded as plain strings; nothing here parses or checks their
    // format.
    return serviceSoap.getTransactionFromPeriod(dtStartyyyyMMdd, dtEndyyyyMMdd, clientId, storeId, posid, productcategory);
  }
  
  @Override
  public String getAllBalances(Credentials credentials) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getAllBalances(credentials);
  }
  
  @Override
  public String getBalancebyCarrierId(Credentials credentials, int carrierId) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getBalancebyCarrierId(credentials, carrierId);
  }
  
  @Override
  public String getAllProductList(Credentials credentials) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getAllProductList(credentials);
  }
  
  @Override
  public String getProductsByCarrier(Credentials credentials, int carrierId) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getProductsByCarrier(credentials, carrierId);
  }
  
  @Override
  public String getProductsByCategoryId(Credentials credentials, int categoryId) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getProductsByCategoryId(credentials, categoryId);
  }
  
  @Override
  public PayNotificationResult submitPayNotification(String clientId, String storeId, String clerkCode, String amount, String bank, String documentNumber, String documentDateyyyyMMdd, String originAccountNumber, String paymentMethod, String carriername) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    // Ten string arguments are forwarded by position, so their order must match the ServiceSoap
    // declaration exactly.
    return serviceSoap.submitPayNotification(clientId, storeId, clerkCode, amount, bank, documentNumber, documentDateyyyyMMdd, originAccountNumber, paymentMethod, carriername);
  }
  
  @Override
  public PaymentsInfo[] paymentsStatus(String clientId, String storeId, String clerkCode) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.paymentsStatus(clientId, storeId, clerkCode);
  }
  
  @Override
  public String[] getAvailablePaymentMethods() throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getAvailablePaymentMethods();
  }
  
  @Override
  public String[] getAvailableBanks() throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getAvailableBanks();
  }
  
  @Override
  public Carrier[] getAvailableCarriers() throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getAvailableCarriers();
  }
  
  @Override
  public Carrier[] getAvailableCarriersbyCategory(int categoryId) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getAvailableCarriersbyCategory(categoryId);
  }
  
  @Override
  public Carrier[] getCarriersSMSMarketing() throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getCarriersSMSMarketing();
  }
  
  @Override
  public TransactionResponse insertSuscriberSMSMarketing(Credentials credentials, String phoneNumber, String carriername) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.insertSuscriberSMSMarketing(credentials, phoneNumber, carriername);
  }
  
  @Override
  public TransactionResponse unSuscribeSMSMarketing(Credentials credentials, String phoneNumber, String comments) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.unSuscribeSMSMarketing(credentials, phoneNumber, comments);
  }
  
  @Override
  public boolean checkSuscriberSMSMarketing(Credentials credentials, String phoneNumber) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.checkSuscriberSMSMarketing(credentials, phoneNumber);
  }
  
  @Override
  public SMS_SendResponse sendSMS(String username, String password, Suscriberinfo[] suscribers, int storeid, String message, int messagetype) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    // Username and password go through as separate strings rather than a Credentials object,
    // unlike most other calls.
    return serviceSoap.sendSMS(username, password, suscribers, storeid, message, messagetype);
  }
  
  @Override
  public SMS_Suscriber[] getActiveSuscribers(Credentials credentials) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    return serviceSoap.getActiveSuscribers(credentials);
  }
  
  @Override
  public boolean validateCredentials(Credentials credentials) throws java.rmi.RemoteException{
    if (serviceSoap == null)
      _initServiceSoapProxy();
    // The boolean comes straight from the stub; the proxy adds no caching.
    return serviceSoap.validateCredentials(credentials);
  }
  
  
}
