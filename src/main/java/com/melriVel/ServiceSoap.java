package com.melriVel;

/**
 * Remote SOAP port of the products and services system. Every call can throw RemoteException,
 * which covers both transport failures and errors reported by the server.
 */
public interface ServiceSoap extends java.rmi.Remote {

/**
 * Performs the transaction described by the request.
 */
    public TransactionResponse doTransaction(TransactionRequest transactionRequest) throws java.rmi.RemoteException;

/**
 * Cancels the transaction described by the request.
 */
    public TransactionResponse cancelTransaction(TransactionRequest transactionRequest) throws java.rmi.RemoteException;

/**
 * Queries the status of the transaction described by the request.
 */
    public TransactionResponse checkTransaction(TransactionRequest transactionRequest) throws java.rmi.RemoteException;

/**
 * Returns the sales made within the given period.
 */
    public TransactionsSales[] getTransactionFromPeriod(java.lang.String dtStartyyyyMMdd, java.lang.String dtEndyyyyMMdd, java.lang.String clientId, java.lang.String storeId, java.lang.String posid, java.lang.String productcategory) throws java.rmi.RemoteException;

/**
 * Returns the balances of all carriers.
 */
    public java.lang.String getAllBalances(Credentials credentials) throws java.rmi.RemoteException;

/**
 * Returns the Balance of a single Carrier indicated by the CarrierID.
 */
    public java.lang.String getBalancebyCarrierId(Credentials credentials, int carrierId) throws java.rmi.RemoteException;

/**
 * Returns the full catalog of products.
 */
    public java.lang.String getAllProductList(Credentials credentials) throws java.rmi.RemoteException;

/**
 * Returns the products of the given Carrier ID.
 */
    public java.lang.String getProductsByCarrier(Credentials credentials, int carrierId) throws java.rmi.RemoteException;

/**
 * Same as the previous method, but this helps to accept a Category ID
 * instead a CarrierID.
 */
    public java.lang.String getProductsByCategoryId(Credentials credentials, int categoryId) throws java.rmi.RemoteException;

/**
 * Notifies a payment made by a client.
 */
    public PayNotificationResult submitPayNotification(java.lang.String clientId, java.lang.String storeId, java.lang.String clerkCode, java.lang.String amount, java.lang.String bank, java.lang.String documentNumber, java.lang.String documentDateyyyyMMdd, java.lang.String originAccountNumber, java.lang.String paymentMethod, java.lang.String carriername) throws java.rmi.RemoteException;

/**
 * Returns the status of the payments of the given client, store and clerk.
 */
    public PaymentsInfo[] paymentsStatus(java.lang.String clientId, java.lang.String storeId, java.lang.String clerkCode) throws java.rmi.RemoteException;

/**
 * Retrieve the list of all the Available paymentMethods.
 */
    public java.lang.String[] getAvailablePaymentMethods() throws java.rmi.RemoteException;

/**
 * Retrieve the list of all the Available Banks.
 */
    public java.lang.String[] getAvailableBanks() throws java.rmi.RemoteException;

/**
 * Returns all the available carriers.
 */
    public Carrier[] getAvailableCarriers() throws java.rmi.RemoteException;

/**
 * Returns all the carriers that belong to the given category.
 */
    public Carrier[] getAvailableCarriersbyCategory(int categoryId) throws java.rmi.RemoteException;

/**
 * returns a list of the carriers registered to
 * use the Marketing-SMS Engine.
 */
    public Carrier[] getCarriersSMSMarketing() throws java.rmi.RemoteException;

    /**
     * Registers the phone number with the SMS marketing engine under the named carrier. The
     * outcome is reported in the returned TransactionResponse.
     */
    public TransactionResponse insertSuscriberSMSMarketing(Credentials credentials, java.lang.String phoneNumber, java.lang.String carriername) throws java.rmi.RemoteException;

    /**
     * Removes the phone number from SMS marketing. The comments text is sent along with the
     * request.
     */
    public TransactionResponse unSuscribeSMSMarketing(Credentials credentials, java.lang.String phoneNumber, java.lang.String comments) throws java.rmi.RemoteException;

    /**
     * Tells whether the phone number is currently subscribed to SMS marketing.
     */
    public boolean checkSuscriberSMSMarketing(Credentials credentials, java.lang.String phoneNumber) throws java.rmi.RemoteException;

/**
 * Sends an SMS message to the given suscribers.
 */
    public SMS_SendResponse sendSMS(java.lang.String username, java.lang.String password, Suscriberinfo[] suscribers, int storeid, java.lang.String message, int messagetype) throws java.rmi.RemoteException;

/**
 * Returns the active Suscribers.
 */
    public SMS_Suscriber[] getActiveSuscribers(Credentials credentials) throws java.rmi.RemoteException;

/**
 * Helps you to check if your credentials are correct.
 */
    public boolean validateCredentials(Credentials credentials) throws java.rmi.RemoteException;
}
