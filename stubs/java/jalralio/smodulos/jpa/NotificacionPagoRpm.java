// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.*;

/** Notificación de pago (depósito) aceptada por el servicio. */
@Entity
public class NotificacionPagoRpm {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer nprId;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    private String clientId, storeId, clerkCode, bank, documentNumber, documentDate, originAccountNumber, paymentMethod,
            carrierName, responseCode, responseMessage, otherInfo;
    @Column(precision = 20, scale = 4)
    private BigDecimal amount;
    private BigInteger paymentId;

    public NotificacionPagoRpm() {
    }

    public NotificacionPagoRpm(Integer nprId, Date fecha, String clientId, String storeId, String clerkCode, BigDecimal amount,
            String bank, String documentNumber, String documentDate, String originAccountNumber, String paymentMethod, String carrierName) {
        this.nprId = nprId;
        this.fecha = fecha;
        this.clientId = clientId;
        this.storeId = storeId;
        this.clerkCode = clerkCode;
        this.amount = amount;
        this.bank = bank;
        this.documentNumber = documentNumber;
        this.documentDate = documentDate;
        this.originAccountNumber = originAccountNumber;
        this.paymentMethod = paymentMethod;
        this.carrierName = carrierName;
    }

    public void setFecha(Date fecha) { this.fecha = fecha; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getClerkCode() { return clerkCode; }
    public void setClerkCode(String clerkCode) { this.clerkCode = clerkCode; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public String getBank() { return bank; }
    public void setBank(String bank) { this.bank = bank; }
    public String getDocumentNumber() { return documentNumber; }
    public void setDocumentNumber(String documentNumber) { this.documentNumber = documentNumber; }
    public String getDocumentDate() { return documentDate; }
    public void setDocumentDate(String documentDate) { this.documentDate = documentDate; }
    public String getOriginAccountNumber() { return originAccountNumber; }
    public void setOriginAccountNumber(String originAccountNumber) { this.originAccountNumber = originAccountNumber; }
    public String getPaymentMethod() { return paymentMethod; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }
    public String getCarrierName() { return carrierName; }
    public void setCarrierName(String carrierName) { this.carrierName = carrierName; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public void setResponseMessage(String responseMessage) { this.responseMessage = responseMessage; }
    public void setPaymentId(BigInteger paymentId) { this.paymentId = paymentId; }
    public void setOtherInfo(String otherInfo) { this.otherInfo = otherInfo; }
}
