// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import javax.persistence.*;

/** Cuenta del servicio de recargas: URL, tiempo de espera e ids cifrados con el usuario de la licencia. */
@Entity
public class Rpm {

    @Id
    private Integer rpmId;
    private String url, clientId, storeId, posId, clerkCode;
    private int timeout;
    private boolean active;

    public Rpm() {
    }

    public Rpm(Integer rpmId, String url, String clientId, String storeId, String posId, String clerkCode, int timeout, boolean active) {
        this.rpmId = rpmId;
        this.url = url;
        this.clientId = clientId;
        this.storeId = storeId;
        this.posId = posId;
        this.clerkCode = clerkCode;
        this.timeout = timeout;
        this.active = active;
    }

    public Integer getRpmId() { return rpmId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getPosId() { return posId; }
    public void setPosId(String posId) { this.posId = posId; }
    public String getClerkCode() { return clerkCode; }
    public void setClerkCode(String clerkCode) { this.clerkCode = clerkCode; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public boolean getActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
