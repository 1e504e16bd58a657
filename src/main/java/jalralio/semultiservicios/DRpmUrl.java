/*
 * A dialog for editing the URL and timeout of one Rpm. abrir stores the callback and re-sets the
 * rpm property. That fires the property change that the Beans Binding auto bindings listen to, so
 * the two text fields fill from rpm.url and rpm.timeout. The bindings are READ_WRITE, so edits
 * flow back into that same Rpm object. The Guardar button starts a GlassPaneWorker whose
 * background thread runs guardarUrl. guardarUrl persists the values through RpmController and, on
 * success, hands the Rpm to the IRpm callback and hides the dialog. abrir has to run before any
 * save, because guardarUrl reads both rpm and iRpm.
 */
package jalralio.semultiservicios;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import jalralio.smodulos.controller.RpmController;
import jalralio.smodulos.jpa.Rpm;
import jalralio.sutil.Dialogo;
import jalralio.sutil.Focus;
import jalralio.sutil.com.GlassPaneWorker;

public final class DRpmUrl extends JDialog {

    /**
     * Set after initComponents in the constructor; only guardarUrl uses it, to persist the edited
     * values.
     */
    private final RpmController rpmController;
    /**
     * Source bean of both bindings through ${rpm.url} and ${rpm.timeout}, so the object passed to
     * abrir is changed in place as the fields are edited.
     */
    private Rpm rpm;
    /**
     * Name fired by setRpm; it has to match the first segment of both binding expressions, or the
     * fields would not re-read when rpm is replaced.
     */
    public static final String PROP_RPM = "rpm";
    /**
     * Receiver told about the saved Rpm; it stays null until abrir is called.
     */
    private IRpm iRpm;

    private JButton bGuardar;
    private JPanel jPanel2;
    private JLabel lBuscar2;
    private JLabel lBuscar3;
    private JLabel lBuscar4;
    private JPanel pCont;
    private JTextField tfTimeout;
    private JTextField tfURL;
    private BindingGroup bindingGroup;

    /**
     * initComponents binds the fields while rpm is still null, so both start as "" through the
     * source null and unreadable values.
     */
    public DRpmUrl(Frame parent, boolean modal, RpmController rpmController) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        initComponents();
        this.rpmController = rpmController;
    }

    /**
     * Setting null first forces a real change event. firePropertyChange drops an event whose old
     * and new values are equal, so reopening with the same or an equal Rpm would otherwise leave
     * stale text in the fields. If the dialog was built modal, setVisible(true) blocks until the
     * dialog is hidden.
     */
    public void abrir(Rpm rpm, IRpm iRpm) {
        this.iRpm = iRpm;
        setRpm(null);
        setRpm(rpm);
        tfURL.requestFocus();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    public Rpm getRpm() {
        return rpm;
    }

    /**
     * The auto bindings track this property, so every call rewrites both text fields from the new
     * object, or blanks them when rpm is null.
     */
    public void setRpm(Rpm rpm) {
        Rpm oldRpm = this.rpm;
        this.rpm = rpm;
        firePropertyChange(PROP_RPM, oldRpm, rpm);
    }

    private void guardar() {

        GlassPaneWorker worker = new GlassPaneWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                guardarUrl();
                return null;
            }

        };

        // The worker is handed a light grey colour with alpha 180 of 255, this dialog and the text
        // "Guardando... ". The work itself runs in doInBackground, off the event thread.
        worker.execute(new Color(235, 235, 235, 180), DRpmUrl.this, "Guardando... ", null);

    }

    /**
     * Saves the id, url and timeout held in rpm, which hold whatever the bindings last wrote from
     * the fields. Any exception keeps the dialog open and shows a generic message. The dialog is
     * hidden only after editarURL returns. It runs in the worker's thread, so the listener, the
     * dialog and the message are handed to the event thread.
     */
    private void guardarUrl() {
        try {
            rpmController.editarURL(rpm.getRpmId(), rpm.getUrl(), rpm.getTimeout());
            // Passing null and then the saved Rpm mirrors abrir, so a receiver that ignores an
            // unchanged value still sees a change even though the same instance comes back.
            SwingUtilities.invokeLater(() -> {
                iRpm.setRpm(null);
                iRpm.setRpm(rpm);
                setVisible(false);
            });
        } catch (Exception ex) {
            // The log keeps the full exception; the user sees only the fixed error text.
            Logger.getLogger(DRpmUrl.class.getName()).log(Level.SEVERE, null, ex);
            SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(this, "Error en la URL", "Mensaje", JOptionPane.ERROR_MESSAGE));
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Collects both bindings so that a single bind() call, after every component exists,
        // activates them together.
        bindingGroup = new BindingGroup();

        pCont = new JPanel();
        jPanel2 = new JPanel();
        tfURL = new JTextField();
        lBuscar2 = new JLabel();
        bGuardar = new JButton();
        lBuscar3 = new JLabel();
        tfTimeout = new JTextField();
        lBuscar4 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("URL");
        setResizable(false);

        pCont.setBackground(new Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jPanel2.setBackground(new Color(235, 235, 235));
        jPanel2.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);

        tfURL.setFont(new Font("Lucida Sans", 1, 12));
        tfURL.setName("tfURL"); // NOI18N

        // READ_WRITE: typing writes rpm.url back, and a change of the rpm property rewrites the
        // field. The "" values cover both a null url and a null rpm, for which the ${rpm.url} path
        // cannot be read.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${rpm.url}"), tfURL, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        tfURL.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfURLActionPerformed(evt);
            }
        });
        tfURL.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                tfURLFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                tfURLFocusLost(evt);
            }
        });

        lBuscar2.setFont(new Font("Lucida Sans", 1, 12));
        // getResource returns null for a missing file, and an ImageIcon built from a null URL
        // throws, so a missing icon makes the constructor fail.
        lBuscar2.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/url16.png"))); // NOI18N
        lBuscar2.setText("URL:");
        lBuscar2.setName("lBuscar2"); // NOI18N

        bGuardar.setFont(new Font("Lucida Sans", 1, 12));
        bGuardar.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/save16.png"))); // NOI18N
        bGuardar.setMnemonic('G');
        bGuardar.setText("Guardar");
        bGuardar.setName("bGuardar"); // NOI18N
        bGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bGuardarActionPerformed(evt);
            }
        });

        lBuscar3.setFont(new Font("Lucida Sans", 1, 12));
        lBuscar3.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/url16.png"))); // NOI18N
        lBuscar3.setText("Timeout:");
        lBuscar3.setName("lBuscar3"); // NOI18N

        tfTimeout.setFont(new Font("Lucida Sans", 1, 12));
        tfTimeout.setName("tfTimeout"); // NOI18N

        // Same two-way binding for rpm.timeout; lBuscar4 shows the unit as seconds.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${rpm.timeout}"), tfTimeout, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        tfTimeout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfTimeoutActionPerformed(evt);
            }
        });
        tfTimeout.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                tfTimeoutFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                tfTimeoutFocusLost(evt);
            }
        });

        lBuscar4.setFont(new Font("Lucida Sans", 1, 12));
        lBuscar4.setText("segundos");
        lBuscar4.setName("lBuscar4"); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Two columns: the labels, then the inputs. In the lower row the timeout field is fixed at
        // 83 px and is followed by its unit, then a gap that prefers 359 px and can grow, which
        // pushes Guardar to the right edge. tfURL fills the whole input column.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lBuscar3)
                    .addComponent(lBuscar2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(tfTimeout, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lBuscar4)
                        .addPreferredGap(ComponentPlacement.RELATED, 359, Short.MAX_VALUE)
                        .addComponent(bGuardar))
                    .addComponent(tfURL))
                .addContainerGap())
        );
        // The URL row is centre-aligned, because its label has an icon. The timeout row aligns on
        // the text baseline.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lBuscar2)
                    .addComponent(tfURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar3)
                    .addComponent(tfTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bGuardar)
                    .addComponent(lBuscar4))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout pContLayout = new GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Binds only after both bindings are added. rpm is null here, so the fields show "" until
        // abrir sets a record.
        bindingGroup.bind();

        // Sizes the dialog to its preferred layout; setResizable(false) keeps that size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tfURLFocusGained(FocusEvent evt) {//GEN-FIRST:event_tfURLFocusGained
        // Both text fields share the Focus gain and loss handlers.
        Focus.gainFocus(evt);
    }//GEN-LAST:event_tfURLFocusGained

    private void tfURLFocusLost(FocusEvent evt) {//GEN-FIRST:event_tfURLFocusLost
        Focus.looseFocus(evt);
    }//GEN-LAST:event_tfURLFocusLost

    private void bGuardarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bGuardarActionPerformed

        // Only the button, or its G mnemonic, saves; Enter in either field does nothing, since
        // both action handlers are empty.
        guardar();

    }//GEN-LAST:event_bGuardarActionPerformed

    private void tfURLActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tfURLActionPerformed
    }//GEN-LAST:event_tfURLActionPerformed

    private void tfTimeoutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tfTimeoutActionPerformed
    }//GEN-LAST:event_tfTimeoutActionPerformed

    private void tfTimeoutFocusGained(FocusEvent evt) {//GEN-FIRST:event_tfTimeoutFocusGained
        Focus.gainFocus(evt);
    }//GEN-LAST:event_tfTimeoutFocusGained

    private void tfTimeoutFocusLost(FocusEvent evt) {//GEN-FIRST:event_tfTimeoutFocusLost
        Focus.looseFocus(evt);
    }//GEN-LAST:event_tfTimeoutFocusLost

}
