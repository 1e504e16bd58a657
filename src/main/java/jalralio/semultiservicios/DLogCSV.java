/*
 * Modal dialog that exports the LogRpm entries between two chosen days to a UTF-8 CSV file. The
 * two date pickers are bound both ways to the fechaIni and fechaFin properties, whose setters fire
 * property changes to keep the bindings in step. The Generar button asks for a target file.
 * generar then turns both dates into day boundaries with dia, queries the entries in date order
 * through an EntityManager from logRpmController, and writes one row per entry with campo quoting
 * each field as needed. The dialog hides after a successful export and stays open with an error
 * message after a failed one.
 */
package jalralio.semultiservicios;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TemporalType;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.jdesktop.beansbinding.BindingGroup;

import jalralio.smodulos.controller.LogRpmController;
import jalralio.smodulos.jpa.LogRpm;
import jalralio.sutil.Dialogo;

/**
 * Genera un archivo CSV con los movimientos del log entre dos fechas.
 */
public final class DLogCSV extends JDialog {

    /**
     * Created on the first click and then kept, so later exports open the chooser where the
     * previous one left off.
     */
    private JFileChooser fc;
    /**
     * Both dates start as the moment the dialog was built; once generar passes them through dia,
     * only their day part matters.
     */
    private Date fechaIni = new Date();
    public static final String PROP_FECHAINI = "fechaIni";
    private Date fechaFin = new Date();
    public static final String PROP_FECHAFIN = "fechaFin";
    /**
     * Receives its EntityManagerFactory in the constructor, and generar needs that before it asks
     * for an EntityManager.
     */
    private LogRpmController logRpmController = new LogRpmController();

    /** Creates new form DLogCSV */
    public DLogCSV(Frame parent, boolean modal, EntityManagerFactory emf) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        initComponents();
        // The pickers exist only after initComponents has run, so their display format can only be
        // set here. Both show day, month and year.
        String[] formatos = new String[] {"dd/MM/yyyy"};
        dpFechaFin.setFormats(formatos);
        dpFechaIni.setFormats(formatos);
        logRpmController.setEntityManagerFactory(emf);
    }

    public void abrir() {
        // Centres the dialog on its owner. With modal set, setVisible blocks until the dialog is
        // hidden or disposed.
        this.setLocationRelativeTo(this.getParent());
        setVisible(true);
    }

    public Date getFechaIni() {
        return fechaIni;
    }

    public void setFechaIni(Date fechaIni) {
        Date oldFechaIni = this.fechaIni;
        this.fechaIni = fechaIni;
        // Firing the change is what lets the READ_WRITE binding push a new value into dpFechaIni;
        // in the other direction, the picker writes through this setter.
        firePropertyChange(PROP_FECHAINI, oldFechaIni, fechaIni);
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        Date oldFechaFin = this.fechaFin;
        this.fechaFin = fechaFin;
        firePropertyChange(PROP_FECHAFIN, oldFechaFin, fechaFin);
    }

    /** Inicio del día de la fecha más los días indicados. */
    private static Date dia(Date fecha, int dias) {
        // Works in the JVM's default time zone, because Calendar.getInstance uses that zone.
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The day shift comes after the time is cleared, so dia(d, 1) is the midnight that ends
        // d's day. For day 5 at 09:30 it gives day 6 at 00:00, and the last day of a month rolls
        // over into the first day of the next.
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /** Entre comillas si el valor lleva comas, comillas o saltos de línea. */
    private static String campo(Object valor) {
        // A null value becomes an empty field; numbers such as the amount and the transaction id
        // use their toString form.
        String s = valor == null ? "" : valor.toString();
        // Inner quotes are doubled: a,b becomes "a,b" and say "hi" becomes "say ""hi""". The (?s)
        // flag lets .* cross line breaks; without it, a value holding two line breaks would not
        // match and would go out unquoted.
        return s.matches("(?s).*[,\"\r\n].*") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
    }

    /** Escribe los movimientos de fechaIni a fechaFin, ambos días incluidos. */
    private void generar(File archivo) throws IOException {
        // A new EntityManager is opened for each export and closed in finally, so it is released
        // whether the query or the writing fails.
        EntityManager em = logRpmController.getEntityManager();
        // Creates the chosen file or truncates it, and writes it in UTF-8. try-with-resources
        // closes the writer before finally closes the EntityManager.
        try (PrintWriter pw = new PrintWriter(archivo, StandardCharsets.UTF_8.name())) {
            // The range is half-open: from the start of fechaIni's day up to, but not including,
            // the start of the day after fechaFin. With start day 3 and end day 5, every entry
            // from day 3 at 00:00 through day 5 at 23:59:59.999 is included. If the start comes
            // after the end, the list is empty and the file holds only the header.
            List<LogRpm> logs = em.createQuery("SELECT l FROM LogRpm l WHERE l.logDate >= :ini AND l.logDate < :fin ORDER BY l.logDate", LogRpm.class)
                    .setParameter("ini", dia(fechaIni, 0), TemporalType.TIMESTAMP)
                    .setParameter("fin", dia(fechaFin, 1), TemporalType.TIMESTAMP).getResultList();
            // Entry times keep their seconds in the file, while the pickers work in whole days.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            // Eleven header columns, in the same order as the campos array below.
            pw.println("Fecha,Método,Producto,Monto,Referencia 1,Referencia 2,Referencia 3,Código Respuesta,Mensaje Respuesta,Id Transacción,Autorización Proveedor");
            for (LogRpm l : logs) {
                // This field order must match the header line; changing one without the other
                // shifts every column.
                Object[] campos = {sdf.format(l.getLogDate()), l.getMethod(), l.getProductName(), l.getAmount(), l.getReference1(), l.getReference2(),
                    l.getReference3(), l.getResponseCode(), l.getResponseMessage(), l.getTransactionId(), l.getProviderAuthorization()};
                StringBuilder sb = new StringBuilder();
                for (Object c : campos) {
                    // The first field is the formatted date, which is never empty. The length
                    // check therefore puts a comma before every later field and none before the
                    // first, even when a later field is empty.
                    sb.append(sb.length() == 0 ? "" : ",").append(campo(c));
                }
                pw.println(sb);
            }
        } finally {
            em.close();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        org.jdesktop.beansbinding.Binding binding;

        // The bindings collected here become active only when bind runs at the end, after every
        // component exists.
        bindingGroup = new BindingGroup();

        pCont = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        lBuscar2 = new javax.swing.JLabel();
        bGenerar = new javax.swing.JButton();
        dpFechaIni = new org.jdesktop.swingx.JXDatePicker();
        lBuscar3 = new javax.swing.JLabel();
        dpFechaFin = new org.jdesktop.swingx.JXDatePicker();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Generar Archivo CSV");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jPanel2.setBackground(new java.awt.Color(235, 235, 235));
        jPanel2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);

        lBuscar2.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        lBuscar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/fecha16.png"))); // NOI18N
        lBuscar2.setText("Fecha Inicial:");
        lBuscar2.setName("lBuscar2"); // NOI18N

        bGenerar.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bGenerar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/generar16.png"))); // NOI18N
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

        // READ_WRITE keeps the picker's date and the fechaIni property equal in both directions,
        // so generar reads whatever the user picked.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fechaIni}"), dpFechaIni, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lBuscar3.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        lBuscar3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/fecha16.png"))); // NOI18N
        lBuscar3.setText("Fecha Final:");
        lBuscar3.setName("lBuscar3"); // NOI18N

        dpFechaFin.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        dpFechaFin.setName("dpFechaFin"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fechaFin}"), dpFechaFin, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(bGenerar, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lBuscar2)
                            .addComponent(lBuscar3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dpFechaIni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(dpFechaFin, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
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
                .addComponent(bGenerar)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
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

        // Activating the bindings copies the current fechaIni and fechaFin into the pickers, so
        // both open on the construction time.
        bindingGroup.bind();

        // Sizes the non-resizable dialog to the preferred size of its layout.
        pack();
    }//GEN-END:initComponents

    private void bGenerarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bGenerarActionPerformed
        if (fc == null) {
            fc = new JFileChooser();
        }
        // Cancelling or closing the chooser returns without writing anything.
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            // The chosen name is used as it stands; no extension is added.
            generar(fc.getSelectedFile());
            // The dialog is hidden before the success message, so that message is parented to the
            // owner instead. With modal set, hiding also lets abrir return.
            setVisible(false);
            JOptionPane.showMessageDialog(getParent(), "Archivo generado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            // Any failure, from the database or from writing the file, is logged and reported over
            // the still-visible dialog, so the user can retry with other dates or another file.
            Logger.getLogger(DLogCSV.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "No se pudo generar el archivo", "Mensaje", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_bGenerarActionPerformed
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton bGenerar;
    private org.jdesktop.swingx.JXDatePicker dpFechaFin;
    private org.jdesktop.swingx.JXDatePicker dpFechaIni;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lBuscar2;
    private javax.swing.JLabel lBuscar3;
    private javax.swing.JPanel pCont;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
