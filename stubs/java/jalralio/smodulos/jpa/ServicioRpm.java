// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import javax.persistence.*;

/** Producto del catálogo del servicio; el id es el ProductId del servicio. */
@Entity
public class ServicioRpm {

    @Id
    private Integer srpId;
    private String productName, reference1, reference2, reference3;
    private Integer lengthRef1, lengthRef2, lengthRef3, orderPriority;
    @Column(precision = 20, scale = 4)
    private BigDecimal extraChargeEndClient, amount, fixedClientCommission;
    @ManyToOne
    private Rpm rpm;

    public Integer getSrpId() { return srpId; }
    public void setSrpId(Integer srpId) { this.srpId = srpId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setReference1(String reference1) { this.reference1 = reference1; }
    public void setReference2(String reference2) { this.reference2 = reference2; }
    public void setReference3(String reference3) { this.reference3 = reference3; }
    public void setLengthRef1(Integer lengthRef1) { this.lengthRef1 = lengthRef1; }
    public void setLengthRef2(Integer lengthRef2) { this.lengthRef2 = lengthRef2; }
    public void setLengthRef3(Integer lengthRef3) { this.lengthRef3 = lengthRef3; }
    public void setOrderPriority(Integer orderPriority) { this.orderPriority = orderPriority; }
    public void setExtraChargeEndClient(BigDecimal extraChargeEndClient) { this.extraChargeEndClient = extraChargeEndClient; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public void setFixedClientCommission(BigDecimal fixedClientCommission) { this.fixedClientCommission = fixedClientCommission; }
    public void setRpm(Rpm rpm) { this.rpm = rpm; }
}
