// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import javax.persistence.*;

/** Venta de una recarga o pago de servicio; los ids de la cuenta van cifrados como en Rpm. */
@Entity
public class TransaccionRpm {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long trrId;
    private String clientId, storeId, posId, clerkCode, productName, reference1, reference2, reference3;
    private Integer productId;
    @Column(precision = 20, scale = 4)
    private BigDecimal amount;

    public Long getTrrId() { return trrId; }
    public void setTrrId(Long trrId) { this.trrId = trrId; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getStoreId() { return storeId; }
    public void setStoreId(String storeId) { this.storeId = storeId; }
    public String getPosId() { return posId; }
    public void setPosId(String posId) { this.posId = posId; }
    public String getClerkCode() { return clerkCode; }
    public void setClerkCode(String clerkCode) { this.clerkCode = clerkCode; }
    public Integer getProductId() { return productId; }
    public void setProductId(Integer productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public String getReference1() { return reference1; }
    public void setReference1(String reference1) { this.reference1 = reference1; }
    public String getReference2() { return reference2; }
    public void setReference2(String reference2) { this.reference2 = reference2; }
    public String getReference3() { return reference3; }
    public void setReference3(String reference3) { this.reference3 = reference3; }
}
