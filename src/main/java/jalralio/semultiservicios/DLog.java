/*
 * Shows a dialog where the user picks a start and an end date and then asks PMultiservicios to
 * launch a report with them, passing true from the Generar button and false from the Enviar eMail
 * button. The two dates are bound bean properties that Beans Binding keeps in sync with two
 * JXDatePicker widgets in both directions, so the button handlers read the fields rather than the
 * pickers. The constructor must call initComponents before setting the picker formats, because the
 * pickers are created there. The EntityManagerFactory is handed to an EmpresaController field, and
 * abrir centres the dialog on its parent and shows it.
 */
package jalralio.semultiservicios;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.persistence.EntityManagerFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.jdesktop.beansbinding.BindingGroup;

import jalralio.smodulos.controller.EmpresaController;
import jalralio.sutil.Dialogo;

/**
 * Muestra información para generación de reporte.
 */
public final class DLog extends JDialog  {

    private JFileChooser fc;
    /**
     * Defaults to the moment the dialog is constructed, and that is the value the picker shows
     * when the binding is first bound.
     */
    private Date fechaIni = new Date();
    /**
     * The value must equal the EL property name used in initComponents, since the binding listens
     * for change events under this name.
     */
    public static final String PROP_FECHAINI = "fechaIni";
    /**
     * Also defaults to construction time, so both pickers start on the same day.
     */
    private Date fechaFin = new Date();
    public static final String PROP_FECHAFIN = "fechaFin";
    /**
     * Created at field initialisation; it only receives its EntityManagerFactory in the
     * constructor.
     */
    private EmpresaController empresaController = new EmpresaController();
    

    /**
     * Receiver of the report request from both buttons; assigned after initComponents, which is
     * fine because it is only read inside the button handlers.
     */
    private PMultiservicios pMul;
    
    /** Creates new form DLog */
    public DLog(Frame parent, boolean modal, EntityManagerFactory emf, PMultiservicios pMul) {
        // Must run first; it sets the owner frame and modality before any component is built.
        super(parent,modal);
        Dialogo.addEscapeListener(this);
        // Builds the pickers and binds them to the date fields; the setFormats calls below would
        // fail on null pickers if this ran later.
        initComponents();
        
        this.pMul = pMul;
        // One pattern only, two-digit day and month then four-digit year separated by slashes; the
        // pickers use it both to display and to parse typed dates.
        String[] formatos = new String[] {"dd/MM/yyyy"};
        dpFechaFin.setFormats(formatos);
        dpFechaIni.setFormats(formatos);

        // The factory is stored on the controller, not on this dialog.
        empresaController.setEntityManagerFactory(emf);
        
    }
    
    public void abrir(){
        // Called on every opening, so the dialog is re-centred over its parent, or the screen if
        // there is none; for a modal dialog, setVisible blocks until a button hides it.
        this.setLocationRelativeTo(this.getParent());
        setVisible(true);
    }

    public Date getFechaIni() {
        return fechaIni;
    }

    public void setFechaIni(Date fechaIni) {
        // The old value is captured so the change event carries both values;
        // Component.firePropertyChange sends nothing when old and new are equal and non-null.
        Date oldFechaIni = this.fechaIni;
        this.fechaIni = fechaIni;
        // This event is what lets the READ_WRITE binding refresh dpFechaIni when the date is set
        // from code.
        firePropertyChange(PROP_FECHAINI, oldFechaIni, fechaIni);
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        Date oldFechaFin = this.fechaFin;
        this.fechaFin = fechaFin;
        // Same event mechanism as the start date, keeping dpFechaFin in step.
        firePropertyChange(PROP_FECHAFIN, oldFechaFin, fechaFin);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // A single local reused for both bindings; each is handed to bindingGroup before the
        // variable is reassigned.
        org.jdesktop.beansbinding.Binding binding;

        // The group must exist before any binding is added, and it is only activated by bind at
        // the end of this method.
        bindingGroup = new BindingGroup();

        pCont = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        lBuscar2 = new javax.swing.JLabel();
        bGenerar = new javax.swing.JButton();
        dpFechaIni = new org.jdesktop.swingx.JXDatePicker();
        lBuscar3 = new javax.swing.JLabel();
        dpFechaFin = new org.jdesktop.swingx.JXDatePicker();
        bMail = new javax.swing.JButton();

        // Closing the window disposes the dialog, whereas both buttons only hide it, so after a
        // button the same instance and its dates can be reopened with abrir.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Generar Archivo Log");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        // This grey background is not painted because the panel is set non-opaque below, so
        // pCont's white shows through.
        jPanel2.setBackground(new java.awt.Color(235, 235, 235));
        // The matte insets are top, left, bottom, right, giving a one-pixel line above and below
        // only.
        jPanel2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);

        lBuscar2.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        // getResource returns null for a missing classpath image and the ImageIcon constructor
        // then throws, so the dialog cannot be built without these resource files.
        lBuscar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/fecha16.png"))); // NOI18N
        lBuscar2.setText("Fecha Inicial:");
        lBuscar2.setName("lBuscar2"); // NOI18N

        bGenerar.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bGenerar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/generar16.png"))); // NOI18N
        // Alt+G triggers the same handler as a click.
        bGenerar.setMnemonic('G');
        bGenerar.setText("Generar");
        bGenerar.setName("bGenerar"); // NOI18N
        bGenerar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bGenerarActionPerformed(evt);
            }
        });

        dpFechaIni.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        dpFechaIni.setName("dpFechaIni"); // NOI18N

        // READ_WRITE copies fechaIni into the picker's date on bind and writes each date the user
        // picks back through setFechaIni.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fechaIni}"), dpFechaIni, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lBuscar3.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        lBuscar3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/fecha16.png"))); // NOI18N
        lBuscar3.setText("Fecha Final:");
        lBuscar3.setName("lBuscar3"); // NOI18N

        dpFechaFin.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        dpFechaFin.setName("dpFechaFin"); // NOI18N

        // Same two-way binding for the end date, between fechaFin and dpFechaFin.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fechaFin}"), dpFechaFin, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        bMail.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bMail.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/email16.png"))); // NOI18N
        // Alt+E triggers the mail handler.
        bMail.setMnemonic('E');
        bMail.setText("Enviar eMail");
        bMail.setName("bMail"); // NOI18N
        bMail.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bMailActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally the button row is indented 6 pixels, and the labels and the pickers form
        // two side-by-side columns; the trailing container gap is the part that stretches.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(bGenerar, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bMail))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lBuscar2)
                            .addComponent(lBuscar3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                )
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically each label is centred on its picker, and the two buttons share a baseline on
        // the last row.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(lBuscar2)
                    .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(lBuscar3)
                    .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bMail)
                    .addComponent(bGenerar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        // pCont holds jPanel2 alone, inset by the default container gaps on every side.
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The content pane holds pCont and lets it stretch in both directions.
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

        // Bound only after both bindings are added; this is the moment the current field values
        // are first pushed into the pickers.
        bindingGroup.bind();

        // Sizes the dialog to its preferred layout, which is final because resizing was disabled
        // above.
        pack();
    }//GEN-END:initComponents

    private void bGenerarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bGenerarActionPerformed
            // Hidden rather than disposed, so the chosen dates survive for the next abrir; the
            // order of the two dates is not compared here.
            setVisible(false);
            pMul.lanzarReporte(fechaIni, fechaFin, true);
    }//GEN-LAST:event_bGenerarActionPerformed

    private void bMailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bMailActionPerformed
            setVisible(false);
            // Identical to the Generar handler except that lanzarReporte receives false.
            pMul.lanzarReporte(fechaIni, fechaFin, false);
    }//GEN-LAST:event_bMailActionPerformed
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton bGenerar;
    private javax.swing.JButton bMail;
    /**
     * Bound to fechaFin; its formats are set in the constructor.
     */
    private org.jdesktop.swingx.JXDatePicker dpFechaFin;
    /**
     * Bound to fechaIni; its formats are set in the constructor.
     */
    private org.jdesktop.swingx.JXDatePicker dpFechaIni;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lBuscar2;
    private javax.swing.JLabel lBuscar3;
    private javax.swing.JPanel pCont;
    /**
     * Holds the two date bindings created and bound in initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
