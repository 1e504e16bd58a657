/*
 * Carries the four account ids that the service checks. Axis writes and reads it through its
 * getters, setters and no-argument constructor, and DRpm builds one from the ids the user types.
 */
package com.melriVel;

/**
 * Credenciales de la cuenta ante el servicio (bean serializado por Axis).
 */
public class Credentials implements java.io.Serializable {
    private int clientId;
    private int storeId;
    private int posId;
    private String clerkCode;

    /**
     * The bean deserializer needs this constructor: it creates the object empty and then fills it
     * through the setters.
     */
    public Credentials() {
    }

    public Credentials(int clientId, int storeId, int posId, String clerkCode) {
        this.clientId = clientId;
        this.storeId = storeId;
        this.posId = posId;
        this.clerkCode = clerkCode;
    }

    public int getClientId() { return clientId; }
    public void setClientId(int clientId) { this.clientId = clientId; }
    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public int getPosId() { return posId; }
    public void setPosId(int posId) { this.posId = posId; }
    public String getClerkCode() { return clerkCode; }
    public void setClerkCode(String clerkCode) { this.clerkCode = clerkCode; }
}
