/*
 * Displays one currency-formatted balance on a transparent panel. The constructor first builds a
 * caption label and an amount label. It then binds the amount label's text, read-write, to the
 * saldoTelcel property of the shared SaldosRPS.saldosRPS object through a MonedaConverter. From
 * then on the label follows every change to that property.
 */
package jalralio.semultiservicios;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import jalralio.sutil.converter.MonedaConverter;

/**
 * Shows the one shared balance of an account whose two balances are equal, bound to the shared
 * SaldosRPS.saldosRPS instance.
 */
public class PSaldosMixtos extends JPanel {

    /**
     * One converter per panel, used only by the binding in the constructor to turn the source
     * value into label text.
     */
    private MonedaConverter monCon = new MonedaConverter("", "");

    public PSaldosMixtos() {
        // Must run before the binding is created, because the binding targets lMixto, which is
        // null until initComponents assigns it.
        initComponents();
        // Both balances are equal when this panel is shown, so the recharge balance stands for both.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, SaldosRPS.saldosRPS, ELProperty.create("${saldoTelcel}"), lMixto, BeanProperty.create("text"));
        // A null saldoTelcel shows "-" instead of a converted amount.
        binding.setSourceNullValue("-");
        // The same "-" appears when the EL path cannot be read on the source object.
        binding.setSourceUnreadableValue("-");
        binding.setConverter(monCon);
        // bind() copies the current source value into the label at once, replacing the "0.00" set
        // in initComponents, and starts listening for later changes.
        binding.bind();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        lMixto = new JLabel();

        setOpaque(false);

        jLabel1.setFont(new Font("Lucida Sans", 1, 14)); // NOI18N
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Saldo Mixto:");

        lMixto.setFont(new Font("Lucida Sans", 1, 14)); // NOI18N
        lMixto.setForeground(new Color(255, 255, 102));
        lMixto.setHorizontalAlignment(SwingConstants.RIGHT);
        // Initial text only; it is overwritten as soon as bind() runs in the constructor.
        lMixto.setText("0.00");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the caption keeps its preferred width and the amount label takes all extra
        // width, so the right-aligned amount stays against the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lMixto, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Both labels share one row at the top, and the trailing gap grows, so any extra height
        // goes below them.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lMixto)
                    .addComponent(jLabel1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
    private JLabel jLabel1;
    private JLabel lMixto;
}
