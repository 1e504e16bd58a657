/*
 * Collects a payment notification in a dialog, sends it to a remote web service and stores the
 * accepted result. abrir loads bank and payment-method lists from the service, using the address
 * and timeout of Rpm record 1. It then resets the bound NotificacionPagoRpm and date, and shows
 * the dialog. Text fields, combo boxes and the date picker are tied to the dialog's bean
 * properties through a BindingGroup, so user edits go straight into the notificacion object. The
 * send button runs notificar, which checks the authorization number and amount and then runs
 * notificarPago inside a GlassPaneWorker. notificarPago fills in the remaining fields, submits the
 * notification, checks the response code and saves the record.
 */
package jalralio.semultiservicios;

import com.melriVel.PayNotificationResult;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.JOptionPane;

import jalralio.semultiservicios.exception.RPS;
import jalralio.smodulos.controller.EmpresaController;
import jalralio.smodulos.controller.NotificacionPagoRpmController;
import jalralio.smodulos.controller.RpmController;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.NotificacionPagoRpm;
import jalralio.smodulos.jpa.Rpm;
import jalralio.sutil.Dialogo;
import jalralio.sutil.Focus;
import jalralio.sutil.com.GlassPaneWorker;

public final class DNotPago extends javax.swing.JDialog {

    /**
     * Items offered by cbBanco. The combo box reads them through the ${listaBancos} binding, so
     * replace the list through setListaBancos; a list changed in place fires no property change.
     */
    private List<String> listaBancos = new ArrayList<>();
    public static final String PROP_LISTABANCOS = "listaBancos";

    /**
     * Items offered by cbMetPag through the ${listaPagos} binding. Like listaBancos, replace it
     * through its setter.
     */
    private List<String> listaPagos = new ArrayList<>();
    public static final String PROP_LISTAPAGOS = "listaPagos";

    /**
     * The record being edited. tfNoAuto, tfCuenta and tfMonto read and write its properties
     * through READ_WRITE bindings, and notificarPago fills in the rest before sending it.
     */
    private NotificacionPagoRpm notificacion;
    public static final String PROP_NOTIFICACION = "notificacion";

    /**
     * Document date chosen in dpFecha. notificarPago sends it as text with a four-digit year,
     * two-digit month and two-digit day and no separators.
     */
    private Date fecha = new Date();
    public static final String PROP_FECHA = "fecha";

    /**
     * The three controllers start without an EntityManagerFactory. The constructor gives each the
     * same one, and until then they are not usable.
     */
    private EmpresaController empresaController = new EmpresaController();
    private NotificacionPagoRpmController notificacionPagoRpmController = new NotificacionPagoRpmController();
    private RpmController rpmController = new RpmController();

    /**
     * Builds the components and bindings first, so dpFecha exists before its display format is
     * set. Then it hands emf to every controller. The dialog is only filled and shown by abrir.
     */
    public DNotPago(java.awt.Frame parent, boolean modal, EntityManagerFactory emf) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        initComponents();
        // The date picker shows and parses dates as day/month/four-digit year. This is separate
        // from the yyyyMMdd form used when sending.
        String[] formatos = {"dd/MM/yyyy"};
        dpFecha.setFormats(formatos);
        empresaController.setEntityManagerFactory(emf);
        notificacionPagoRpmController.setEntityManagerFactory(emf);
        rpmController.setEntityManagerFactory(emf);
    }

    /**
     * Prepares a fresh notification each time the dialog is opened. Reusing the dialog object does
     * not carry values over from an earlier send.
     */
    public void abrir() {
        Rpm rpm = rpmController.find(1);
        // Both lists are emptied before the remote calls. If a call throws, only the log records
        // it, and the matching combo box stays empty instead of showing the previous lists.
        setListaBancos(new ArrayList<>());
        setListaPagos(new ArrayList<>());

        try {
            // The bank list comes from the service at the URL and timeout stored in Rpm record 1.
            // A failure here does not stop the payment-method request below.
            String[] bancos = MultiWS.multiWS.getAvailableBanks(rpm.getUrl(), rpm.getTimeout());
            setListaBancos(new ArrayList<>(Arrays.asList(bancos)));
        } catch (Exception ex) {
            Logger.getLogger(DNotPago.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            String[] pagos = MultiWS.multiWS.getAvailablePaymentMethods(rpm.getUrl(), rpm.getTimeout());
            setListaPagos(new ArrayList<>(Arrays.asList(pagos)));
        } catch (Exception ex) {
            Logger.getLogger(DNotPago.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Puts the provider combo back on its first entry on every opening.
        cbProv.setSelectedIndex(0);
        // Setting null first makes two property-change events fire. Bound fields therefore refresh
        // even when the new object would compare equal to the old one, since firePropertyChange
        // skips equal non-null values.
        setNotificacion(null);
        // Starts with empty texts and a zero amount. Because of this, notificar rejects a send
        // until the user types an authorization number and a positive amount.
        setNotificacion(new NotificacionPagoRpm(null, null, "", "", "", BigDecimal.ZERO, "", "", "", "", "", ""));
        setFecha(new Date());
        // Focus goes to the authorization field, which is the first value notificar checks.
        tfNoAuto.requestFocus();
        setLocationRelativeTo(getParent());
        // For a modal dialog, this call returns only after the dialog is hidden, for example by
        // notificarPago after a successful send.
        setVisible(true);

    }

    /**
     * Runs on the button press. It stops at the first field that fails, moves focus there, and
     * only then starts the background send.
     */
    private void notificar() {
        if (notificacion.getDocumentNumber().equals("")) {
            // The answer to this confirm dialog is not read. It works only as a notice before
            // focus moves to the field.
            JOptionPane.showConfirmDialog(this, "Completa el No. de Autorización", "Mensaje", JOptionPane.YES_NO_CANCEL_OPTION);
            tfNoAuto.requestFocus();
            return;
        }

        // compareTo treats a zero or negative amount as invalid. For example, 0 and -5 are
        // rejected while 0.01 passes. Scale plays no part, so 0.00 is rejected as well.
        if (notificacion.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
            JOptionPane.showConfirmDialog(this, "El monto debe ser un número positivo", "Mensaje", JOptionPane.YES_NO_CANCEL_OPTION);
            tfMonto.requestFocus();
            return;
        }

        GlassPaneWorker worker;
        // The worker's doInBackground runs notificarPago and returns null, so the worker produces
        // no value for its caller.
        worker = new GlassPaneWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                notificarPago();
                return null;
            }
        };

        // Starts the worker with a translucent light-grey colour (alpha 180 of 255), this dialog
        // and the progress message shown while the notification is being sent.
        worker.execute(new Color(235, 235, 235, 180), this, "Enviando Notificación de Pago... ", null);
    }

    /**
     * Catches every exception in one block. A failed step leaves the dialog open with its values,
     * so the user can correct them and send again.
     */
    private void notificarPago() {
        try {

            // Empresa record 1 holds the license user. If its usuario is empty, the method returns
            // before any service call or save.
            Empresa e = empresaController.find(1);

            if (e.getUsuario().equals("")) {
                JOptionPane.showMessageDialog(this, "No hay licencia registrada", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            int prov;

            // The provider is fixed to the first option regardless of the combo selection
            prov = 0;

            // Record 2 is chosen only when prov is 2. With prov at 0, Rpm record 1 supplies the
            // URL, timeout and ids.
            Rpm rpm = rpmController.find((prov == 2) ? 2 : 1);

            // An inactive Rpm record stops the send with a message, and nothing is changed in
            // notificacion.
            if (!rpm.getActive()) {
                JOptionPane.showMessageDialog(this, "La cuenta no está activa", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // Fecha gets the controller's system date, while documentDate below gets the date the
            // user picked. The two are independent.
            notificacion.setFecha(notificacionPagoRpmController.getSystemDate());
            // Client, store and clerk identifiers are copied from the chosen Rpm record, not
            // entered by the user.
            notificacion.setClientId(rpm.getClientId());
            notificacion.setStoreId(rpm.getStoreId());
            notificacion.setClerkCode(rpm.getClerkCode());
            // The bank and payment method are read from the combo boxes as text. Their items are
            // the strings returned by the service in abrir.
            notificacion.setBank(cbBanco.getSelectedItem().toString());
            // A new SimpleDateFormat is built on each call, so no formatter is shared with the
            // worker.
            notificacion.setDocumentDate(new SimpleDateFormat("yyyyMMdd").format(fecha));
            // Text longer than four characters is cut to its last four. For example, "12345678"
            // is sent as "5678", while "12" is sent unchanged and empty text stays empty.
            notificacion.setOriginAccountNumber((tfCuenta.getText().length() > 4) ? tfCuenta.getText().substring(tfCuenta.getText().length() - 4) : tfCuenta.getText());
            notificacion.setPaymentMethod(cbMetPag.getSelectedItem().toString());

            // Maps the provider index to a fixed carrier name string. With prov at 0, the first
            // case always applies.
            switch (prov) {
                case 0:
                    notificacion.setCarrierName("Telcel");
                    break;
                case 1:
                    notificacion.setCarrierName("PagoServicio");
                    break;
                case 2:
                    notificacion.setCarrierName("Movistar");
                    break;
            }

            // Sends the fully filled notification to the service at the Rpm record's URL with its
            // timeout.
            PayNotificationResult notRes = MultiWS.multiWS.submitPayNotification(rpm.getUrl(), rpm.getTimeout(), notificacion);

            // Any response code other than "000" becomes an RPS exception carrying the code and
            // message. It goes to the catch block below, so nothing is saved.
            if (!notRes.getResponseCode().equals("000")) {
                throw new RPS("Error RPS: " + notRes.getResponseCode() + " - " + notRes.getResponseMessage());
            }

            // Response fields are copied into the record only after the code check, so a saved
            // notification always holds code "000".
            notificacion.setResponseCode(notRes.getResponseCode());
            notificacion.setResponseMessage(notRes.getResponseMessage());
            // An empty payment id is stored as 0, and any other value is parsed as a long. For
            // example, "4521" becomes 4521. Text that is not a number throws
            // NumberFormatException, and the user sees the generic error message.
            notificacion.setPaymentId(BigInteger.valueOf(Long.parseLong((notRes.getPaymentId().equals("") ? "0" : notRes.getPaymentId()))));
            notificacion.setOtherInfo(notRes.getOtherInfo());

            // Saves the notification through the controller's crearConHis, only after the service
            // has accepted it.
            notificacionPagoRpmController.crearConHis(notificacion);

            JOptionPane.showMessageDialog(this, "Notificación de Pago Realizada", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            // The dialog is hidden only on success, which also lets a modal abrir call return.
            setVisible(false);
        } catch (Exception ex) {
            Logger.getLogger(DNotPago.class.getName()).log(Level.SEVERE, null, ex);
            // An RPS error shows its own text with the service's code and message. Any other
            // exception shows a generic send-failure message, and the details go to the log.
            if (ex instanceof RPS) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Mensaje", JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, "Error al enviar la notificación", "Mensaje", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public NotificacionPagoRpm getNotificacion() {
        return notificacion;
    }

    /**
     * Fires PROP_NOTIFICACION so the bindings on documentNumber, originAccountNumber and amount
     * re-read the new object.
     */
    public void setNotificacion(NotificacionPagoRpm notificacion) {
        NotificacionPagoRpm oldNotificacion = this.notificacion;
        this.notificacion = notificacion;
        firePropertyChange(PROP_NOTIFICACION, oldNotificacion, notificacion);
    }

    public Date getFecha() {
        return fecha;
    }

    /**
     * Fires PROP_FECHA so dpFecha shows the new date. Edits in the picker come back through the
     * READ_WRITE binding.
     */
    public void setFecha(Date fecha) {
        Date oldFecha = this.fecha;
        this.fecha = fecha;
        firePropertyChange(PROP_FECHA, oldFecha, fecha);
    }

    public List<String> getListaPagos() {
        return listaPagos;
    }

    /**
     * Fires PROP_LISTAPAGOS, which makes the combo binding rebuild cbMetPag's items from the new
     * list.
     */
    public void setListaPagos(List<String> listaPagos) {
        List<String> oldListaPagos = this.listaPagos;
        this.listaPagos = listaPagos;
        firePropertyChange(PROP_LISTAPAGOS, oldListaPagos, listaPagos);
    }

    public List<String> getListaBancos() {
        return listaBancos;
    }

    /**
     * Fires PROP_LISTABANCOS, which makes the combo binding rebuild cbBanco's items from the new
     * list.
     */
    public void setListaBancos(List<String> listaBancos) {
        List<String> oldListaBancos = this.listaBancos;
        this.listaBancos = listaBancos;
        firePropertyChange(PROP_LISTABANCOS, oldListaBancos, listaBancos);
    }

    /**
     * Creates the components, registers every binding in bindingGroup, lays out the panels and
     * binds them all at the end. Bindings added after bind() would not be active.
     */
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        tfNoAuto = new javax.swing.JTextField();
        lBuscar2 = new javax.swing.JLabel();
        lBuscar3 = new javax.swing.JLabel();
        tfCuenta = new javax.swing.JTextField();
        lBuscar4 = new javax.swing.JLabel();
        lBuscar5 = new javax.swing.JLabel();
        lBuscar6 = new javax.swing.JLabel();
        cbProv = new javax.swing.JComboBox<>();
        lBuscar7 = new javax.swing.JLabel();
        cbBanco = new javax.swing.JComboBox<>();
        dpFecha = new org.jdesktop.swingx.JXDatePicker();
        lBuscar8 = new javax.swing.JLabel();
        tfMonto = new javax.swing.JTextField();
        cbMetPag = new javax.swing.JComboBox<>();
        lBuscar9 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        bPago = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Notificación de Pagos");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jPanel2.setBackground(new java.awt.Color(235, 235, 235));
        jPanel2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);

        tfNoAuto.setColumns(5);
        tfNoAuto.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tfNoAuto.setName("tfNoAuto"); // NOI18N
        // Keeps tfNoAuto and notificacion.documentNumber in step in both directions. A null
        // documentNumber, or a null notificacion (as briefly in abrir), shows as empty text.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${notificacion.documentNumber}"), tfNoAuto, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        // Each of the three text fields passes focus events to the same two handlers, which call
        // the Focus helper.
        tfNoAuto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                DNotPago.this.focusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                DNotPago.this.focusLost(evt);
            }
        });

        lBuscar2.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar2.setText("No. de Autorización:");
        lBuscar2.setName("lBuscar2"); // NOI18N

        lBuscar3.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar3.setText("Fecha:");
        lBuscar3.setName("lBuscar3"); // NOI18N

        tfCuenta.setColumns(5);
        tfCuenta.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tfCuenta.setName("tfCuenta"); // NOI18N
        // Binds the account field to originAccountNumber. notificarPago later overwrites that
        // property with at most the last four characters of the field text.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${notificacion.originAccountNumber}"), tfCuenta, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        tfCuenta.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                DNotPago.this.focusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                DNotPago.this.focusLost(evt);
            }
        });

        lBuscar4.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar4.setText("Cuenta Origen:");
        lBuscar4.setName("lBuscar4"); // NOI18N

        lBuscar5.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar5.setText("Método de Pago:");
        lBuscar5.setName("lBuscar5"); // NOI18N

        lBuscar6.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar6.setText("Proveedor:");
        lBuscar6.setName("lBuscar6"); // NOI18N

        cbProv.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // The provider combo has a fixed list of three entries and no binding. abrir only resets
        // its selected index.
        cbProv.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Recargas Telcel", "Pago de Servicio", "Recargas Multimarca" }));
        cbProv.setName("cbProv"); // NOI18N

        lBuscar7.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar7.setText("Banco:");
        lBuscar7.setName("lBuscar7"); // NOI18N

        cbBanco.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // This placeholder model is replaced when the JComboBoxBinding created below is bound, so
        // at run time the items come from listaBancos.
        cbBanco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Recargas Telcel", "Pago de Servicio", "Recargas Multimarca" }));
        cbBanco.setName("cbBanco"); // NOI18N
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${listaBancos}");
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, cbBanco);
        bindingGroup.addBinding(jComboBoxBinding);

        dpFecha.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        dpFecha.setName("dpFecha"); // NOI18N
        // The date picker edits the fecha property directly. It has no null or unreadable
        // fallback, unlike the text bindings.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fecha}"), dpFecha, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lBuscar8.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar8.setText("Monto:");
        lBuscar8.setName("lBuscar8"); // NOI18N

        tfMonto.setColumns(5);
        tfMonto.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tfMonto.setName("tfMonto"); // NOI18N
        // tfMonto's text is bound to the BigDecimal amount. notificar reads amount, not the field
        // text, when it checks for a positive value.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${notificacion.amount}"), tfMonto, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        tfMonto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                DNotPago.this.focusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                DNotPago.this.focusLost(evt);
            }
        });

        cbMetPag.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // As with cbBanco, this model is replaced by the binding to listaPagos once bindingGroup
        // is bound.
        cbMetPag.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Recargas Telcel", "Pago de Servicio", "Recargas Multimarca" }));
        cbMetPag.setName("cbMetPag"); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${listaPagos}");
        jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, cbMetPag);
        bindingGroup.addBinding(jComboBoxBinding);

        lBuscar9.setFont(new java.awt.Font("Lucida Sans", Font.PLAIN, 11)); // NOI18N
        // HTML text lets the hint wrap onto two lines under the account field.
        lBuscar9.setText("<html>Los 4 últimos dígitos de la cuenta <br>(Vacío cuando el método de pago es “Efectivo” o “No Identificado”)");
        lBuscar9.setName("lBuscar9"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        // Arranges the fields in rows: provider with bank, amount with date, a separator, then
        // authorization number, payment method and account with its hint.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lBuscar5)
                    .addComponent(lBuscar4)
                    .addComponent(lBuscar2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tfCuenta, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbMetPag, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(tfNoAuto, javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(lBuscar9, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)))
                .addContainerGap(20, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                        .addComponent(lBuscar6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbProv, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lBuscar8)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(tfMonto, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lBuscar7)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbBanco, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lBuscar3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dpFecha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(21, 21, 21))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSeparator1)
                .addContainerGap())
        );
        // The vertical order matches the horizontal groups, and the label-field pairs in each row
        // share a baseline.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar6)
                    .addComponent(cbProv, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lBuscar7)
                    .addComponent(cbBanco, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar8)
                    .addComponent(tfMonto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lBuscar3)
                    .addComponent(dpFecha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar2)
                    .addComponent(tfNoAuto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar5)
                    .addComponent(cbMetPag, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar4)
                    .addComponent(tfCuenta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lBuscar9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        bPago.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // The icon is loaded from the classpath. If the resource path is missing, getResource
        // returns null and the ImageIcon constructor fails.
        bPago.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/pagoNot16.png"))); // NOI18N
        // Alt+E triggers the same action as clicking the button.
        bPago.setMnemonic('E');
        bPago.setText("Enviar Pago");
        bPago.setName("bPago"); // NOI18N
        bPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bPagoActionPerformed(evt);
            }
        });

        // Places the field panel above the send button and centres the button horizontally.
        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(bPago)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(bPago)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pCont fills the whole content pane in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Binding here copies the current property values into the components. This is why the
        // constructor's setFormats and abrir's setters run after initComponents.
        bindingGroup.bind();

        // Sizes the dialog to its preferred layout. setResizable(false) above keeps that size.
        pack();
    }

    /**
     * Delegates to the Focus helper for the three bound text fields.
     */
    private void focusGained(java.awt.event.FocusEvent evt) {
        Focus.gainFocus(evt);
    }

    private void focusLost(java.awt.event.FocusEvent evt) {
        Focus.looseFocus(evt);
    }

    /**
     * The only action on the send button. It runs the validation and the background send.
     */
    private void bPagoActionPerformed(java.awt.event.ActionEvent evt) {
        notificar();
    }

    /**
     * Components created in initComponents. The combo boxes use raw types because their items come
     * from the bindings.
     */
    private javax.swing.JButton bPago;
    private javax.swing.JComboBox cbBanco;
    private javax.swing.JComboBox cbMetPag;
    private javax.swing.JComboBox cbProv;
    private org.jdesktop.swingx.JXDatePicker dpFecha;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel lBuscar2;
    private javax.swing.JLabel lBuscar3;
    private javax.swing.JLabel lBuscar4;
    private javax.swing.JLabel lBuscar5;
    private javax.swing.JLabel lBuscar6;
    private javax.swing.JLabel lBuscar7;
    private javax.swing.JLabel lBuscar8;
    private javax.swing.JLabel lBuscar9;
    private javax.swing.JPanel pCont;
    private javax.swing.JTextField tfCuenta;
    private javax.swing.JTextField tfMonto;
    private javax.swing.JTextField tfNoAuto;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
}
