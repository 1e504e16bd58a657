// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.jpa;

import java.math.BigDecimal;
import javax.persistence.*;

/** Parámetros de protección contra fraudes de las ventas de recargas. */
@Entity
public class AntifraudeRpm {

    @Id
    private Integer afrId;
    private boolean valDoble, valMismoTel, valMonPorPer, valMismoTel24, valMonMismoTel24;
    private Integer minDoble, minMismoTel, traMismoTel, minMonPorPer, traMismoTel24;
    @Column(precision = 20, scale = 4)
    private BigDecimal totMonPorPer, totMismoTel24;

    public AntifraudeRpm() {
    }

    public AntifraudeRpm(Integer afrId, Integer minDoble, Integer minMismoTel, Integer traMismoTel, Integer minMonPorPer,
            BigDecimal totMonPorPer, Integer traMismoTel24, BigDecimal totMismoTel24) {
        this.afrId = afrId;
        this.minDoble = minDoble;
        this.minMismoTel = minMismoTel;
        this.traMismoTel = traMismoTel;
        this.minMonPorPer = minMonPorPer;
        this.totMonPorPer = totMonPorPer;
        this.traMismoTel24 = traMismoTel24;
        this.totMismoTel24 = totMismoTel24;
    }

    public boolean getValDoble() { return valDoble; }
    public void setValDoble(boolean valDoble) { this.valDoble = valDoble; }
    public Integer getMinDoble() { return minDoble; }
    public void setMinDoble(Integer minDoble) { this.minDoble = minDoble; }
    public boolean getValMismoTel() { return valMismoTel; }
    public void setValMismoTel(boolean valMismoTel) { this.valMismoTel = valMismoTel; }
    public Integer getMinMismoTel() { return minMismoTel; }
    public void setMinMismoTel(Integer minMismoTel) { this.minMismoTel = minMismoTel; }
    public Integer getTraMismoTel() { return traMismoTel; }
    public void setTraMismoTel(Integer traMismoTel) { this.traMismoTel = traMismoTel; }
    public boolean getValMonPorPer() { return valMonPorPer; }
    public void setValMonPorPer(boolean valMonPorPer) { this.valMonPorPer = valMonPorPer; }
    public Integer getMinMonPorPer() { return minMonPorPer; }
    public void setMinMonPorPer(Integer minMonPorPer) { this.minMonPorPer = minMonPorPer; }
    public BigDecimal getTotMonPorPer() { return totMonPorPer; }
    public void setTotMonPorPer(BigDecimal totMonPorPer) { this.totMonPorPer = totMonPorPer; }
    public boolean getValMismoTel24() { return valMismoTel24; }
    public void setValMismoTel24(boolean valMismoTel24) { this.valMismoTel24 = valMismoTel24; }
    public Integer getTraMismoTel24() { return traMismoTel24; }
    public void setTraMismoTel24(Integer traMismoTel24) { this.traMismoTel24 = traMismoTel24; }
    public boolean getValMonMismoTel24() { return valMonMismoTel24; }
    public void setValMonMismoTel24(boolean valMonMismoTel24) { this.valMonMismoTel24 = valMonMismoTel24; }
    public BigDecimal getTotMismoTel24() { return totMismoTel24; }
    public void setTotMismoTel24(BigDecimal totMismoTel24) { this.totMismoTel24 = totMismoTel24; }
}
