/*
 * The reply shared by the transaction operations and the SMS subscription operations of
 * ServiceSoapStub. Axis fills it from the response elements through its setters. The Calendar date
 * is not among the registered beans, so Axis handles it with its built-in date-time mapping.
 */
package com.melriVel;

import java.util.Calendar;

/**
 * Respuesta del servicio a una transacción; código "000" = aceptada (bean serializado por Axis).
 */
public class TransactionResponse implements java.io.Serializable {
    private String responseCode;
    private String responseMessage;
    /**
     * A long, unlike the int ids of the request beans, so it can hold identifiers above the int
     * range.
     */
    private long transactionId;
    private Calendar transactionDate;
    private String providerAuthorization;

    /**
     * The bean deserializer needs this constructor. When an element is missing from the reply,
     * transactionId stays 0 and the other fields stay null.
     */
    public TransactionResponse() {
    }

    public TransactionResponse(String responseCode, String responseMessage, long transactionId, Calendar transactionDate, String providerAuthorization) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.transactionId = transactionId;
        this.transactionDate = transactionDate;
        this.providerAuthorization = providerAuthorization;
    }

    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public String getResponseMessage() { return responseMessage; }
    public void setResponseMessage(String responseMessage) { this.responseMessage = responseMessage; }
    public long getTransactionId() { return transactionId; }
    public void setTransactionId(long transactionId) { this.transactionId = transactionId; }
    public Calendar getTransactionDate() { return transactionDate; }
    public void setTransactionDate(Calendar transactionDate) { this.transactionDate = transactionDate; }
    public String getProviderAuthorization() { return providerAuthorization; }
    public void setProviderAuthorization(String providerAuthorization) { this.providerAuthorization = providerAuthorization; }
}
