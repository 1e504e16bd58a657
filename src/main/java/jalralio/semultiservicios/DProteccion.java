/*
 * Shows a settings dialog that loads one anti-fraud configuration record (primary key 1) through
 * AntifraudeRpmController, lets the user edit it, and writes it back. Five check boxes and five of
 * the seven spinners are tied to the record's properties with Beans Binding, so the user's edits
 * go straight into the loaded entity. The two amount spinners, s4 and s7, have no value binding
 * and are copied by hand in abrir and guardar. Each check box also drives the enabled and
 * focusable state of its own spinners. The constructor hands the EntityManagerFactory to the
 * controller, abrir then loads the record and shows the dialog, and the Guardar button calls
 * guardar to persist it.
 */
package jalralio.semultiservicios;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;

import jalralio.smodulos.controller.AntifraudeRpmController;
import jalralio.smodulos.jpa.AntifraudeRpm;
import jalralio.sutil.Dialogo;

/**
 * JDialog Protección ContraFraudes, permite guardar los parámetros de configuración para
 * realizar transacciones de forma segura.
 */
public final class DProteccion extends JDialog {

    /**
     * The single configuration record being edited; it stays null until abrir loads it. Every
     * ${antifraude...} binding reads and writes through this field by way of getAntifraude, so
     * replacing it must go through setAntifraude for the bindings to notice.
     */
    private AntifraudeRpm antifraude;
    /**
     * Property name fired by setAntifraude; it must match the first segment of the EL paths used
     * in initComponents, or the bindings will not follow a newly loaded record.
     */
    public static final String PROP_ANTIFRAUDE = "antifraude";
    /**
     * Created with the dialog but has no factory to query with until the constructor passes it
     * one.
     */
    private AntifraudeRpmController antifraudeRpmController = new AntifraudeRpmController();
    private JButton bGuardar;
    private JCheckBox chbDob;
    private JCheckBox chbMisTel;
    private JCheckBox chbMisTel24;
    private JCheckBox chbMonMisTel24;
    private JCheckBox chbMonPorPer;
    private JPanel jPanel2;
    private JLabel lBuscar2;
    private JLabel lBuscar3;
    private JLabel lBuscar4;
    private JLabel lBuscar5;
    private JLabel lBuscar6;
    private JLabel lBuscar8;
    private JLabel lBuscar9;
    private JPanel pCont;
    /**
     * s1, s2, s3, s5 and s6 hold values bound to record properties; s4 and s7 hold amounts that
     * are moved to and from the record by hand.
     */
    private JSpinner s1;
    private JSpinner s2;
    private JSpinner s3;
    private JSpinner s4;
    private JSpinner s5;
    private JSpinner s6;
    private JSpinner s7;
    /**
     * Holds every binding built in initComponents; none of them is active until bind() is called
     * at the end of that method.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * Creates new form DProteccion
     *
     * @param parent ventana padre
     * @param modal modalidad de la ventana
     * @param emf {@link EntityManagerFactory} del sistema
     */
    public DProteccion(Frame parent, boolean modal, EntityManagerFactory emf) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        // Builds the components and activates the bindings while antifraude is still null, so the
        // widgets show no record values until abrir sets one.
        initComponents();
        // Must be in place before abrir runs, because abrir's find(1) goes through this
        // controller.
        antifraudeRpmController.setEntityManagerFactory(emf);
    }

    /**
     * Muestra la ventana del JDialog
     */
    public void abrir() {
        // Resetting to null first makes the next call fire a change event even when find returns
        // the same or an equal object. A property change whose old and new values are equal is not
        // delivered, so without this the bindings could keep showing stale widget state.
        setAntifraude(null);
        // Always loads the record with primary key 1. The two lines below call its getters
        // directly, so that record must exist.
        setAntifraude(antifraudeRpmController.find(1));
        // The amount is stored as a BigDecimal but the spinner model works in int, so any fraction
        // is dropped: 2500.75 would show as 2500.
        s4.setValue(antifraude.getTotMonPorPer().intValue());
        // Same conversion for the 24-hour amount shown in s7, whose model range is 100 to 1000.
        s7.setValue(antifraude.getTotMismoTel24().intValue());
        setLocationRelativeTo(getParent());
        // If the dialog was built as modal, this call blocks until the dialog is closed.
        setVisible(true);
    }

    /**
     * Guarda los parámetros de configuración para el sistema antifraude en la base de datos
     */
    private void guardar() {
        // Nothing is saved when abrir has not loaded a record.
        if (antifraude != null) {
            try {
                // Copies the unbound amount back. An Integer 3000 in the spinner becomes the
                // string "3000" and then BigDecimal 3000 with scale 0. The bound fields need no
                // copying here because their READ_WRITE bindings have already written the user's
                // edits into the entity.
                antifraude.setTotMonPorPer(new BigDecimal(s4.getValue().toString()));
                // Same conversion for the 24-hour amount taken from s7.
                antifraude.setTotMismoTel24(new BigDecimal(s7.getValue().toString()));
                // The confirmation shows only after editar returns. On any exception the error is
                // logged and the user is told that nothing was saved.
                antifraudeRpmController.editar(antifraude);
                JOptionPane.showMessageDialog(this, "Configuración guardada", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            } catch (Exception ex) {
                Logger.getLogger(DProteccion.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Error al guardar la configuración", "Mensaje", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Bean getter that the ${antifraude...} EL bindings read through.
     */
    public AntifraudeRpm getAntifraude() {
        return antifraude;
    }

    public void setAntifraude(AntifraudeRpm antifraude) {
        // Keeps the previous value so that listeners, including the binding group, receive both
        // sides of the change.
        AntifraudeRpm oldAntifraude = this.antifraude;
        this.antifraude = antifraude;
        // Fired under PROP_ANTIFRAUDE so that the EL properties rooted at this dialog re-resolve
        // against the new record.
        firePropertyChange(PROP_ANTIFRAUDE, oldAntifraude, antifraude);
    }

    /**
     * Crea los componentes de la ventana, sus enlaces con la configuración antifraude
     * y su distribución.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Collects every binding made below so that they can all be activated together at the end
        // of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new JPanel();
        jPanel2 = new JPanel();
        lBuscar2 = new JLabel();
        chbDob = new JCheckBox();
        chbMisTel = new JCheckBox();
        lBuscar4 = new JLabel();
        s2 = new JSpinner();
        s3 = new JSpinner();
        s5 = new JSpinner();
        lBuscar5 = new JLabel();
        lBuscar6 = new JLabel();
        s4 = new JSpinner();
        chbMonPorPer = new JCheckBox();
        chbMisTel24 = new JCheckBox();
        lBuscar8 = new JLabel();
        s6 = new JSpinner();
        chbMonMisTel24 = new JCheckBox();
        s7 = new JSpinner();
        lBuscar9 = new JLabel();
        lBuscar3 = new JLabel();
        s1 = new JSpinner();
        bGuardar = new JButton();

        // Closing the window disposes the dialog rather than only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Protección Contra Fraudes");
        setResizable(false);

        pCont.setBackground(new Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jPanel2.setBackground(new Color(235, 235, 235));
        // Draws one-pixel lines at the top and bottom only, using insets 1, 0, 1, 0.
        jPanel2.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);

        // Style 1 is Font.BOLD. Every label, check box, spinner and the button use this same bold
        // 12-point font.
        lBuscar2.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar2.setText("Periodo en minutos:");
        lBuscar2.setName("lBuscar2"); // NOI18N

        chbDob.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        chbDob.setText("Evitar transacciones dobles en un periodo de n minutos");
        chbDob.setName("chbDob"); // NOI18N
        // READ_WRITE means the check box shows the record's valDoble and writes the user's toggle
        // back into the entity at once, before Guardar is pressed.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.valDoble}"), chbDob, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        chbMisTel.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        chbMisTel.setText("Rechazar transacciones al mismo teléfono en un periodo de n minutos y para diferentes montos");
        chbMisTel.setName("chbMisTel"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.valMismoTel}"), chbMisTel, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        lBuscar4.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar4.setText("No. de transacciones:");
        lBuscar4.setName("lBuscar4"); // NOI18N

        s2.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // Default 5 within 1 to 30 in steps of 1. The value binding below replaces the default
        // with minMismoTel once a record is bound.
        s2.setModel(new SpinnerNumberModel(5, 1, 30, 1));
        s2.setName("s2"); // NOI18N
        // Ties the spinner value to minMismoTel in both directions.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.minMismoTel}"), s2, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);
        // The spinner is enabled only while chbMisTel is selected; the same check box also drives
        // s3.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMisTel, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s2, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        // Focusable follows the selection as well, so the spinner is skipped when tabbing while
        // its rule is off.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMisTel, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s2, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        s3.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // Default 3 within 1 to 5; the value is then bound to traMismoTel.
        s3.setModel(new SpinnerNumberModel(3, 1, 5, 1));
        s3.setName("s3"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.traMismoTel}"), s3, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMisTel, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s3, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMisTel, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s3, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        s5.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // The lower bound equals the default, 15, so this period ranges from 15 to 60 minutes.
        s5.setModel(new SpinnerNumberModel(15, 15, 60, 1));
        s5.setName("s5"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.minMonPorPer}"), s5, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);
        // s5 follows chbMonPorPer, the same check box that controls s4 below.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMonPorPer, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s5, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMonPorPer, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s5, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        lBuscar5.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar5.setText("Periodo en minutos:");
        lBuscar5.setName("lBuscar5"); // NOI18N

        lBuscar6.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar6.setText("Monto límite:");
        lBuscar6.setName("lBuscar6"); // NOI18N

        s4.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // Default 3000 within 1000 to 5000 in steps of 1. s4 gets no value binding, only enabled
        // and focusable bindings; its amount is moved by hand in abrir and guardar.
        s4.setModel(new SpinnerNumberModel(3000, 1000, 5000, 1));
        s4.setName("s4"); // NOI18N
        // Both spinners of this rule, s4 and s5, follow chbMonPorPer.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMonPorPer, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s4, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMonPorPer, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s4, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        chbMonPorPer.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        chbMonPorPer.setText("Rechazar transacciones por rebasar el monto límite en un periodo de n minutos");
        chbMonPorPer.setName("chbMonPorPer"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.valMonPorPer}"), chbMonPorPer, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        chbMisTel24.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        chbMisTel24.setText("Rechazar transacciones a una misma referencia en 24 horas");
        chbMisTel24.setName("chbMisTel24"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.valMismoTel24}"), chbMisTel24, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        lBuscar8.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar8.setText("Límite de transacciones:");
        lBuscar8.setName("lBuscar8"); // NOI18N

        s6.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // Default 5 within 1 to 10; it is bound to traMismoTel24 and enabled by chbMisTel24.
        s6.setModel(new SpinnerNumberModel(5, 1, 10, 1));
        s6.setName("s6"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.traMismoTel24}"), s6, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMisTel24, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s6, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMisTel24, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s6, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        chbMonMisTel24.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        chbMonMisTel24.setText("Rechazar transacciones a una misma referencia que rebase $ N monto en 24 horas");
        chbMonMisTel24.setName("chbMonMisTel24"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.valMonMismoTel24}"), chbMonMisTel24, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        s7.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // Like s4, s7 has only enabled and focusable bindings; its range is 100 to 1000 with
        // default 500.
        s7.setModel(new SpinnerNumberModel(500, 100, 1000, 1));
        s7.setName("s7"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMonMisTel24, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s7, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbMonMisTel24, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s7, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        lBuscar9.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar9.setText("Monto límite:");
        lBuscar9.setName("lBuscar9"); // NOI18N

        lBuscar3.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar3.setText("Periodo en minutos:");
        lBuscar3.setName("lBuscar3"); // NOI18N

        s1.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // Default 5 within 1 to 15; it is bound to minDoble and enabled by chbDob.
        s1.setModel(new SpinnerNumberModel(5, 1, 15, 1));
        s1.setName("s1"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${antifraude.minDoble}"), s1, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbDob, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s1, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbDob, org.jdesktop.beansbinding.ELProperty.create("${selected}"), s1, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        // Each rule takes one row: a check box at the left margin, then an indented row (22-pixel
        // gap) of label and spinner pairs. Spinners are fixed at 72 pixels wide except s4, which
        // is 84. Rows with two pairs place an 18-pixel gap between the pairs.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(chbDob)
                        .addComponent(chbMisTel)
                        .addComponent(chbMonPorPer)
                        .addComponent(chbMisTel24)
                        .addComponent(chbMonMisTel24)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGap(22, 22, 22)
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(lBuscar3)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(s1, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(lBuscar9)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(s7, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(lBuscar8)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(s6, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(lBuscar6)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(s4, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addComponent(lBuscar5)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(s5, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(lBuscar2)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(s2, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addComponent(lBuscar4)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(s3, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows stack in the same order as in the horizontal group. Spinners are fixed at 28 pixels
        // tall and aligned on their labels' baseline, and the larger UNRELATED gap comes before
        // each new check box.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(chbDob)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(s1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lBuscar3))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(chbMisTel)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(s2, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lBuscar2)
                        .addComponent(s3, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lBuscar4))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(chbMonPorPer)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(s5, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lBuscar5)
                        .addComponent(s4, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lBuscar6))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(chbMisTel24)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(s6, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lBuscar8))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(chbMonMisTel24)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(s7, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lBuscar9))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        bGuardar.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // getResource returns null when the icon is not on the classpath, and ImageIcon then
        // throws, so the dialog cannot be built without this resource.
        bGuardar.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/save16.png"))); // NOI18N
        // Lets Alt+G activate the button from the keyboard.
        bGuardar.setMnemonic('G');
        bGuardar.setText("Guardar");
        bGuardar.setName("bGuardar"); // NOI18N
        // The listener only forwards to bGuardarActionPerformed, which calls guardar.
        bGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bGuardarActionPerformed(evt);
            }
        });

        GroupLayout pContLayout = new GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        // The button and the settings panel share a centred column, so the 123-pixel button sits
        // centred under the panel, which stretches to the dialog's width.
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pContLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pContLayout.createParallelGroup(Alignment.CENTER)
                        .addComponent(bGuardar, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // The panel keeps its preferred height, with the button below it and any extra height left
        // at the bottom.
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pContLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(bGuardar)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pCont fills the whole content pane in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Activates every binding at once. Because antifraude is still null here, record values
        // appear only after abrir calls setAntifraude.
        bindingGroup.bind();

        // Sizes the dialog, which cannot be resized, to the preferred sizes of the layout.
        pack();
    }

    /**
     * Acción del botón guardar, invoca al método guardar() para guardar los datos
     *
     * @param evt evento del botón
     */
    private void bGuardarActionPerformed(ActionEvent evt) {
        // All saving logic, including the null check and error handling, lives in guardar.
        guardar();
    }
}
