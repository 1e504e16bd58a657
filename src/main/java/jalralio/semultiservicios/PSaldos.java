/*
 * Swing panel that shows a recharge balance and a service-payment balance, each in a label bound
 * to a property of the shared SaldosRPS instance. The constructor builds the components first,
 * then binds each value label through Beans Binding with a single MonedaConverter. After that, any
 * setter call on SaldosRPS updates the matching label. A null or unreadable balance is shown as
 * "-".
 */
package jalralio.semultiservicios;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import jalralio.sutil.converter.MonedaConverter;

public class PSaldos extends JPanel {    
    /**
     * One converter formats the amounts for both bindings.
     */
    private MonedaConverter monCon = new MonedaConverter("", "");
    public PSaldos() {
        // Must run before the bindings, since it creates the labels they target.
        initComponents();              
        Binding binding;
        
        // The READ_WRITE auto binding follows the recharge balance property on the singleton.
        // bind() copies the current value at once, so the "0.00" placeholder set in initComponents
        // is replaced right away, by "-" while the balance is still null.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, SaldosRPS.saldosRPS, ELProperty.create("${saldoTelcel}"), lTelcel, BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        binding.setConverter(monCon);
        binding.bind();
        
        // Same setup for the service-payment balance and its label.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, SaldosRPS.saldosRPS, ELProperty.create("${saldoPagSer}"), lPagSer, BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        binding.setConverter(monCon);
        binding.bind();
    }
     private void initComponents() {

        jLabel1    = new JLabel();
        jLabel2    = new JLabel();
        lTelcel    = new JLabel();
        lPagSer    = new JLabel();
        jSeparator1 = new JSeparator();

        // Not opaque, so the parent's background shows behind the white captions and yellow
        // amounts.
        setOpaque(false);

        jLabel1.setFont(new Font("Lucida Sans", 1, 14)); // NOI18N
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Saldo Recargas:");

        jLabel2.setFont(new Font("Lucida Sans", 1, 14)); // NOI18N
        jLabel2.setForeground(new Color(255, 255, 255));
        jLabel2.setText("Saldo Pago de Servicios:");

        lTelcel.setFont(new Font("Lucida Sans", 1, 14)); // NOI18N
        lTelcel.setForeground(new Color(255, 255, 102));
        lTelcel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder only; the binding overwrites it during construction.
        lTelcel.setText("0.00");

        lPagSer.setFont(new Font("Lucida Sans", 1, 14)); // NOI18N
        lPagSer.setForeground(new Color(255, 255, 102));
        lPagSer.setHorizontalAlignment(SwingConstants.RIGHT);
        lPagSer.setText("0.00");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Each row is a caption, a related gap and a right-aligned value label that can stretch to
        // Short.MAX_VALUE, which keeps the amounts flush with the right edge. The separator spans
        // the full width, and the second value label prefers a width of 119.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lTelcel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jSeparator1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lPagSer, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Rows stack as first row, separator, second row. The last container gap can grow without
        // limit, so extra height collects below the content.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lTelcel)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(lPagSer)
                    .addComponent(jLabel2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JSeparator jSeparator1;
    /**
     * Value labels written by the constructor's bindings.
     */
    private JLabel lPagSer;
    private JLabel lTelcel;
}
