/*
 * Observable holder for two balances; each setter fires a property change through one
 * PropertyChangeSupport, so bound views such as PSaldos refresh.
 */
package jalralio.semultiservicios;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;

public class SaldosRPS {
    /**
     * Shared instance that PSaldos binds to; setters must be called on this object for the panel
     * to update.
     */
    public static SaldosRPS saldosRPS = new SaldosRPS();
    private BigDecimal saldoTelcel;
    public static final String PROP_SALDOTELCEL = "saldoTelcel";
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private BigDecimal saldoPagSer;
    public static final String PROP_SALDOPAGSER = "saldoPagSer";


    public BigDecimal getSaldoPagSer() {
        return saldoPagSer;
    }

    /**
     * PropertyChangeSupport skips the event when old and new values are equal by equals.
     * BigDecimal equality counts scale, so going from 1.0 to 1.00 still fires, while 1.00 to 1.00
     * does not.
     */
    public void setSaldoPagSer(BigDecimal saldoPagSer) {
        BigDecimal oldSaldoPagSer = this.saldoPagSer;
        this.saldoPagSer = saldoPagSer;
        propertyChangeSupport.firePropertyChange(PROP_SALDOPAGSER, oldSaldoPagSer, saldoPagSer);
    }

    public BigDecimal getSaldoTelcel() {
        return saldoTelcel;
    }

    public void setSaldoTelcel(BigDecimal saldoTelcel) {
        BigDecimal oldSaldoTelcel = this.saldoTelcel;
        this.saldoTelcel = saldoTelcel;
        propertyChangeSupport.firePropertyChange(PROP_SALDOTELCEL, oldSaldoTelcel, saldoTelcel);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

}
