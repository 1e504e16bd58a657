// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.*;

/** Registro de cada llamada al servicio de recargas y pago de servicios. */
@Entity
public class LogRpm {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer logId;
    private String method;
    @Temporal(TemporalType.TIMESTAMP)
    private Date logDate;
    private Integer productId;
    private String productName;
    private BigInteger posTransactionId;
    @Column(precision = 20, scale = 4)
    private BigDecimal amount;
    private String reference1, reference2, reference3, responseCode, responseMessage, providerAuthorization;
    private BigInteger transactionId;
    @Temporal(TemporalType.TIMESTAMP)
    private Date transactionDate;

    public LogRpm() {
    }

    public LogRpm(Integer logId, String method, Date logDate) {
        this.logId = logId;
        this.method = method;
        this.logDate = logDate;
    }

    public Integer getLogId() { return logId; }
    public String getMethod() { return method; }
    public Date getLogDate() { return logDate; }
    public Integer getProductId() { return productId; }
    public void setProductId(Integer productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public BigInteger getPosTransactionId() { return posTransactionId; }
    public void setPosTransactionId(BigInteger posTransactionId) { this.posTransactionId = posTransactionId; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public String getReference1() { return reference1; }
    public void setReference1(String reference1) { this.reference1 = reference1; }
    public String getReference2() { return reference2; }
    public void setReference2(String reference2) { this.reference2 = reference2; }
    public String getReference3() { return reference3; }
    public void setReference3(String reference3) { this.reference3 = reference3; }
    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public String getResponseMessage() { return responseMessage; }
    public void setResponseMessage(String responseMessage) { this.responseMessage = responseMessage; }
    public BigInteger getTransactionId() { return transactionId; }
    public void setTransactionId(BigInteger transactionId) { this.transactionId = transactionId; }
    public Date getTransactionDate() { return transactionDate; }
    public void setTransactionDate(Date transactionDate) { this.transactionDate = transactionDate; }
    public String getProviderAuthorization() { return providerAuthorization; }
    public void setProviderAuthorization(String providerAuthorization) { this.providerAuthorization = providerAuthorization; }
}
