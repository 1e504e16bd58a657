/*
 * Edits the four service ids of one Rpm account and saves them only after the service accepts
 * them. abrir fills the dialog's string properties from the stored values and shows the dialog;
 * the text fields are bound to those properties, so typing changes only this dialog. Guardar
 * starts a GlassPaneWorker whose background thread runs guardarCuenta. It checks the licence,
 * parses the ids and validates them remotely, then stores them encrypted under the licence user,
 * restoring the old values if the database save fails. Finally it refreshes the IRpm listener and
 * the panel's services and hides the dialog. guardarCuenta runs off the event thread, so every
 * message and visibility change it makes is queued with invokeLater.
 */
package jalralio.semultiservicios;

import com.melriVel.Credentials;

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

import org.jasypt.util.text.BasicTextEncryptor;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import jalralio.smodulos.controller.EmpresaController;
import jalralio.smodulos.controller.RpmController;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.Rpm;
import jalralio.sutil.Dialogo;
import jalralio.sutil.Focus;
import jalralio.sutil.com.GlassPaneWorker;

/**
 * Modal editor for the ids of one Rpm account. The fields are bound to plain text properties of
 * this dialog, so the Rpm keeps its stored (encrypted) values until the service accepts the new
 * credentials and the save succeeds.
 */
public final class DRpm extends JDialog {

    /**
     * Supplies the EntityManagerFactory for the licence lookup and receives descargarServicios
     * after a save.
     */
    private final PMultiservicios panel;
    /**
     * Persists the edited Rpm. The caller passes it in; it is not created here.
     */
    private final RpmController rpmController;
    private final EmpresaController empresaController = new EmpresaController();
    /**
     * Both are replaced on every abrir. guardarCuenta edits this rpm in place and then hands it to
     * iRpm.
     */
    private Rpm rpm;
    private IRpm iRpm;
    /**
     * The four properties hold the raw text as typed, not numbers; guardarCuenta parses three of
     * them.
     */
    private String clientId;
    public static final String PROP_CLIENTID = "clientId";
    private String storeId;
    public static final String PROP_STOREID = "storeId";
    private String posId;
    public static final String PROP_POSID = "posId";
    private String clerkCode;
    public static final String PROP_CLERKCODE = "clerkCode";

    private JButton bGuardar;
    private JPanel jPanel2;
    private JLabel lCajero;
    private JLabel lCliente;
    private JLabel lPos;
    private JLabel lTienda;
    private JPanel pCont;
    private JTextField tfCajero;
    private JTextField tfCliente;
    private JTextField tfPos;
    private JTextField tfTienda;
    private BindingGroup bindingGroup;

    public DRpm(Frame parent, boolean modal, PMultiservicios panel, RpmController rpmController) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        // initComponents binds the text fields while these properties are still null.
        initComponents();
        this.panel = panel;
        this.rpmController = rpmController;
    }

    /**
     * Shows the stored ids decrypted (an id of 0 shows empty) and the dialog. With modal set,
     * setVisible blocks until the dialog is hidden.
     */
    public void abrir(Rpm rpm, IRpm iRpm) {
        this.rpm = rpm;
        this.iRpm = iRpm;
        // Set on each open from the panel, so the licence lookup in guardarCuenta uses the panel's
        // current factory.
        empresaController.setEntityManagerFactory(panel.getEntityManagerFactory());
        // Only the result is used here; the Rpm itself is not changed.
        Credentials c = PMultiservicios.createCredentials(rpm);
        // A shown empty field fails parsing, so saving requires the user to type a number there.
        setClientId(c.getClientId() == 0 ? "" : String.valueOf(c.getClientId()));
        setStoreId(c.getStoreId() == 0 ? "" : String.valueOf(c.getStoreId()));
        setPosId(c.getPosId() == 0 ? "" : String.valueOf(c.getPosId()));
        // The clerk code is shown as it stands; the zero rule does not apply to it.
        setClerkCode(c.getClerkCode());
        tfCliente.requestFocus();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        String old = this.clientId;
        this.clientId = clientId;
        // This change event is what updates the bound text field when abrir sets a value.
        firePropertyChange(PROP_CLIENTID, old, clientId);
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        String old = this.storeId;
        this.storeId = storeId;
        firePropertyChange(PROP_STOREID, old, storeId);
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        String old = this.posId;
        this.posId = posId;
        firePropertyChange(PROP_POSID, old, posId);
    }

    public String getClerkCode() {
        return clerkCode;
    }

    public void setClerkCode(String clerkCode) {
        String old = this.clerkCode;
        this.clerkCode = clerkCode;
        firePropertyChange(PROP_CLERKCODE, old, clerkCode);
    }

    /**
     * Runs the save in a GlassPaneWorker with the text "Guardando... " over this dialog.
     */
    private void guardar() {

        // The worker returns no result; guardarCuenta reports success and failure itself through
        // mensaje and the queued calls.
        GlassPaneWorker worker = new GlassPaneWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                // Runs off the event thread, which is why guardarCuenta never touches Swing
                // directly.
                guardarCuenta();
                return null;
            }

        };

        // A translucent grey overlay covers this dialog while the save runs.
        worker.execute(new Color(235, 235, 235, 180), DRpm.this, "Guardando... ", null);

    }

    /**
     * Checks the licence and the entered credentials with the service, then stores each field
     * encrypted with the licence user (the reverse of createCredentials) and activates the
     * account. On any failure the dialog stays open and the Rpm keeps its old values.
     */
    private void guardarCuenta() {
        try {
            // The licence user read here serves both as the check that a licence exists and as the
            // encryption password used below.
            Empresa e = empresaController.find(1);
            // An empty user stops the save with an information message, before any parsing or
            // remote call.
            if (e.getUsuario().equals("")) {
                mensaje("No hay licencia registrada", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Surrounding spaces are trimmed away. A non-numeric or empty id, such as 12a or a
            // blank field, throws NumberFormatException before any remote call.
            Credentials c = new Credentials(Integer.parseInt(clientId.trim()), Integer.parseInt(storeId.trim()),
                    Integer.parseInt(posId.trim()), clerkCode.trim());
            // The check uses the account's own url and timeout, and nothing is written unless the
            // service accepts the typed ids.
            if (!MultiWS.multiWS.validateCredentials(rpm.getUrl(), rpm.getTimeout(), c)) {
                mensaje("Las credenciales no son válidas", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Each encrypt call uses a fresh random salt, so storing the same id twice gives
            // different stored strings.
            BasicTextEncryptor bte = new BasicTextEncryptor();
            bte.setPassword(e.getUsuario());
            // The old stored strings and the active flag are kept so that a failed save can put
            // the entity back exactly as it was.
            String[] ant = {rpm.getClientId(), rpm.getStoreId(), rpm.getPosId(), rpm.getClerkCode()};
            boolean act = rpm.getActive();
            try {
                // The ids are encrypted from the parsed numbers, so leading zeros are lost: 007
                // typed as Cliente is stored as 7.
                asignar(bte.encrypt(String.valueOf(c.getClientId())), bte.encrypt(String.valueOf(c.getStoreId())),
                        bte.encrypt(String.valueOf(c.getPosId())), bte.encrypt(c.getClerkCode()), true);
                // Saving also marks the account active, even if it was inactive before.
                rpmController.editar(rpm);
            } catch (Exception ex) {
                // Restoring before rethrowing keeps the in-memory Rpm from holding ids the
                // database did not store. The outer catch then logs the error and shows it.
                asignar(ant[0], ant[1], ant[2], ant[3], act);
                throw ex;
            }
            SwingUtilities.invokeLater(() -> {
                // Null first so the listener sees a change even when it already holds this Rpm.
                iRpm.setRpm(null);
                iRpm.setRpm(rpm);
            });
            // Runs on the worker thread after the new ids are stored. Those ids are not rolled
            // back, so an exception here reaches the outer catch with the new values already
            // saved.
            panel.descargarServicios(rpm);
            // Hiding the dialog on the event thread ends the modal setVisible call in abrir.
            SwingUtilities.invokeLater(() -> setVisible(false));
        } catch (NumberFormatException ex) {
            mensaje("Cliente, Tienda y Punto de Venta deben ser números", JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            Logger.getLogger(DRpm.class.getName()).log(Level.SEVERE, null, ex);
            mensaje("Error al guardar la cuenta", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * guardarCuenta runs in the worker's thread: the message is shown from the event thread.
     */
    private void mensaje(String texto, int tipo) {
        // The dialog is the parent, so the message appears over it while it stays open.
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(this, texto, "Mensaje", tipo));
    }

    /**
     * Sets all five fields together. It is used with new values to apply a save and with the saved
     * copies to undo one.
     */
    private void asignar(String cli, String tie, String pos, String caj, boolean act) {
        rpm.setClientId(cli);
        rpm.setStoreId(tie);
        rpm.setPosId(pos);
        rpm.setClerkCode(caj);
        rpm.setActive(act);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        pCont = new JPanel();
        jPanel2 = new JPanel();
        lCliente = new JLabel();
        tfCliente = new JTextField();
        lTienda = new JLabel();
        tfTienda = new JTextField();
        lPos = new JLabel();
        tfPos = new JTextField();
        lCajero = new JLabel();
        tfCajero = new JTextField();
        bGuardar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cuenta");
        setResizable(false);

        pCont.setBackground(new Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jPanel2.setBackground(new Color(235, 235, 235));
        jPanel2.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);

        // One listener is shared by the four text fields and passes focus gains and losses to the
        // Focus helpers.
        FocusAdapter foco = new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                Focus.gainFocus(evt);
            }
            public void focusLost(FocusEvent evt) {
                Focus.looseFocus(evt);
            }
        };

        lCliente.setFont(new Font("Lucida Sans", 1, 12));
        lCliente.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/multiservicios16.png"))); // NOI18N
        lCliente.setText("Cliente:");
        lCliente.setName("lCliente"); // NOI18N

        tfCliente.setFont(new Font("Lucida Sans", 1, 12));
        tfCliente.setName("tfCliente"); // NOI18N
        // READ_WRITE copies typed text into clientId and copies property changes back into the
        // field.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${clientId}"), tfCliente, BeanProperty.create("text"));
        // A null property value is written to the field as empty text.
        binding.setSourceNullValue("");
        bindingGroup.addBinding(binding);
        tfCliente.addFocusListener(foco);

        lTienda.setFont(new Font("Lucida Sans", 1, 12));
        lTienda.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/multiservicios16.png"))); // NOI18N
        lTienda.setText("Tienda:");
        lTienda.setName("lTienda"); // NOI18N

        tfTienda.setFont(new Font("Lucida Sans", 1, 12));
        tfTienda.setName("tfTienda"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${storeId}"), tfTienda, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        bindingGroup.addBinding(binding);
        tfTienda.addFocusListener(foco);

        lPos.setFont(new Font("Lucida Sans", 1, 12));
        lPos.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/multiservicios16.png"))); // NOI18N
        lPos.setText("Punto de Venta:");
        lPos.setName("lPos"); // NOI18N

        tfPos.setFont(new Font("Lucida Sans", 1, 12));
        tfPos.setName("tfPos"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${posId}"), tfPos, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        bindingGroup.addBinding(binding);
        tfPos.addFocusListener(foco);

        lCajero.setFont(new Font("Lucida Sans", 1, 12));
        lCajero.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/multiservicios16.png"))); // NOI18N
        lCajero.setText("Cajero:");
        lCajero.setName("lCajero"); // NOI18N

        tfCajero.setFont(new Font("Lucida Sans", 1, 12));
        tfCajero.setName("tfCajero"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${clerkCode}"), tfCajero, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        bindingGroup.addBinding(binding);
        tfCajero.addFocusListener(foco);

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

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lCliente)
                    .addComponent(lTienda)
                    .addComponent(lPos)
                    .addComponent(lCajero))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tfCliente, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .addComponent(tfTienda)
                    .addComponent(tfPos)
                    .addComponent(tfCajero))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lCliente)
                    .addComponent(tfCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lTienda)
                    .addComponent(tfTienda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lPos)
                    .addComponent(tfPos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lCajero)
                    .addComponent(tfCajero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout pContLayout = new GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(bGuardar))
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(bGuardar)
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

        // Activation comes after all four bindings are added. The properties are null at this
        // point, so every field starts empty until abrir sets it.
        bindingGroup.bind();

        // Sizes the non-resizable dialog from its layout, where the Cliente field's preferred
        // width of 220 sets the width of the field column.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void bGuardarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bGuardarActionPerformed

        // Each click starts a new background save.
        guardar();

    }//GEN-LAST:event_bGuardarActionPerformed

}
