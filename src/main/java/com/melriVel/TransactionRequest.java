/*
 * The input of doTransaction, cancelTransaction and checkTransaction in ServiceSoapStub. It
 * repeats the four account ids that Credentials holds and adds productId, amount, three references
 * and posTransactionId, all written by Axis from the getters.
 */
package com.melriVel;

/**
 * Solicitud de transacción o de consulta de transacción (bean serializado por Axis).
 */
public class TransactionRequest implements java.io.Serializable {
    private int productId;
    private int clientId;
    private int storeId;
    private int posId;
    private String clerkCode;
    /**
     * Because this is a double, Axis sends it as a number, unlike the string amount that
     * submitPayNotification sends.
     */
    private double amount;
    private String reference1;
    private String reference2;
    private String reference3;
    /**
     * An int, so like the other ids it is sent as xsd:int.
     */
    private int posTransactionId;

    /**
     * The bean deserializer needs this constructor. Until they are set, the int and double fields
     * hold 0 and the strings hold null.
     */
    public TransactionRequest() {
    }

    /**
     * The arguments follow the field order, so productId comes before the account ids, not after
     * them.
     */
    public TransactionRequest(int productId, int clientId, int storeId, int posId, String clerkCode, double amount,
            String reference1, String reference2, String reference3, int posTransactionId) {
        this.productId = productId;
        this.clientId = clientId;
        this.storeId = storeId;
        this.posId = posId;
        this.clerkCode = clerkCode;
        this.amount = amount;
        this.reference1 = reference1;
        this.reference2 = reference2;
        this.reference3 = reference3;
        this.posTransactionId = posTransactionId;
    }

    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public int getClientId() { return clientId; }
    public void setClientId(int clientId) { this.clientId = clientId; }
    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public int getPosId() { return posId; }
    public void setPosId(int posId) { this.posId = posId; }
    public String getClerkCode() { return clerkCode; }
    public void setClerkCode(String clerkCode) { this.clerkCode = clerkCode; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getReference1() { return reference1; }
    public void setReference1(String reference1) { this.reference1 = reference1; }
    public String getReference2() { return reference2; }
    public void setReference2(String reference2) { this.reference2 = reference2; }
    public String getReference3() { return reference3; }
    public void setReference3(String reference3) { this.reference3 = reference3; }
    public int getPosTransactionId() { return posTransactionId; }
    public void setPosTransactionId(int posTransactionId) { this.posTransactionId = posTransactionId; }
}
