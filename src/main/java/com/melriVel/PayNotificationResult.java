/*
 * Holds the reply to submitPayNotification. ServiceSoapStub registers it as a bean under the
 * urn:rps namespace, and Axis fills its four string fields from the response elements with the
 * same names.
 */
package com.melriVel;

/**
 * Resultado de una notificación de pago; código "000" = aceptada (bean serializado por Axis).
 */
public class PayNotificationResult implements java.io.Serializable {
    private String responseCode;
    private String responseMessage;
    private String paymentId;
    private String otherInfo;

    /**
     * The deserializer uses this constructor before the setters run, so a field whose element is
     * missing from the response stays null.
     */
    public PayNotificationResult() {
    }

    public PayNotificationResult(String responseCode, String responseMessage, String paymentId, String otherInfo) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.paymentId = paymentId;
        this.otherInfo = otherInfo;
    }

    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public String getResponseMessage() { return responseMessage; }
    public void setResponseMessage(String responseMessage) { this.responseMessage = responseMessage; }
    public String getPaymentId() { return paymentId; }
    public void setPaymentId(String paymentId) { this.paymentId = paymentId; }
    public String getOtherInfo() { return otherInfo; }
    public void setOtherInfo(String otherInfo) { this.otherInfo = otherInfo; }
}
