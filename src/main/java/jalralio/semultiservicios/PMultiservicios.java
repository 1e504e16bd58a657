/*
 * Shows the state, balances and URL of one top-up and bill-payment account and sends each user
 * action through ActionAspect. An action method builds a JoinPoint from a static part made in
 * initJoinPoints and wraps it, with the panel, in a closure whose run calls the matching static
 * doX method. The account lives in the static rpmTrm, and setRpmTrm announces each change so the
 * bound labels refresh. Balances sit in the shared SaldosRPS bean, which downloadBalance fills on
 * a background thread. initEntityManagerFactory must run before any data access.
 */
package jalralio.semultiservicios;

import com.melriVel.Credentials;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.java.balloontip.BalloonTip;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import org.apache.axis.AxisFault;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jasypt.util.text.BasicTextEncryptor;
import org.jdesktop.application.Action;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXHyperlink;

import jalralio.sacciones.ActionService;
import jalralio.selemento.ActionAspect;
import jalralio.selemento.ActionValidator;
import jalralio.selemento.ElementoEstado;
import jalralio.selemento.PanelElement;
import jalralio.seusuario.DUsuAutenticar;
import jalralio.seusuario.PUsuarios;
import jalralio.seusuario.mail.ArchivoAdjunto;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.controller.ArticuloController;
import jalralio.smodulos.controller.CategoriaController;
import jalralio.smodulos.controller.DepartamentoController;
import jalralio.smodulos.controller.EmpresaController;
import jalralio.smodulos.controller.ImagenController;
import jalralio.smodulos.controller.ImpuestoController;
import jalralio.smodulos.controller.RpmController;
import jalralio.smodulos.controller.ServicioRpmController;
import jalralio.smodulos.controller.UnidadController;
import jalralio.smodulos.controller.VentaConfController;
import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.Categoria;
import jalralio.smodulos.jpa.Departamento;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.Imagen;
import jalralio.smodulos.jpa.Impuesto;
import jalralio.smodulos.jpa.Rpm;
import jalralio.smodulos.jpa.ServicioRpm;
import jalralio.smodulos.jpa.Unidad;
import jalralio.smodulos.util.Calculador;
import jalralio.sreporteslib.DReporte;
import jalralio.sutil.RandomUtil;
import jalralio.sutil.com.GlassPaneWorker;
import jalralio.sutil.converter.MonedaConverter;
import jalralio.system.NotificationSystem;

public class PMultiservicios extends PanelElement {

    /**
     * Each controller gets its EntityManagerFactory in initEntityManagerFactory and cannot be used
     * before that call.
     */
    private RpmController rpmController = new RpmController();
    private ServicioRpmController servicioRpmController = new ServicioRpmController();
    private ArticuloController articuloController = new ArticuloController();
    private UnidadController unidadController = new UnidadController();
    private DepartamentoController departamentoController = new DepartamentoController();
    private CategoriaController categoriaController = new CategoriaController();
    private ImpuestoController impuestoController = new ImpuestoController();
    private ImagenController imagenController = new ImagenController();
    private VentaConfController ventaConfController = new VentaConfController();
    /**
     * Static, so every panel instance, the static downloadBalance and the doX methods all read the
     * same account record; setRpmTrm is the only writer shown.
     */
    static Rpm rpmTrm;
    /**
     * Property name fired by setRpmTrm; the ${rpmTrm...} bindings in initComponents listen for it.
     */
    public static final String PROP_RPMTRM = "rpmTrm";
    /**
     * Dialogs are created on first use and then reused, so their state carries over between
     * openings.
     */
    private DRpmUrl dRpmURL;
    private DRpm dRpm;
    private Calculador calc = new Calculador();
    /**
     * Static so the same converter formats both balance labels bound in the constructor.
     */
    private static MonedaConverter monCon = new MonedaConverter("", "");
    private DTrmInfo dInfoT;
    private DTrmInfo dInfoM;
    private DLogCSV dLogCSV;
    /**
     * Static because the static createCredentials reads company record 1 through it.
     */
    private static EmpresaController empresaController = new EmpresaController();
    private DLog dLog;
    private DReporte dRep;
    private DNotPago dNotP;
    private DProteccion dPro;
    // Join points through which the actions below are passed to ActionAspect
    private static JoinPoint.StaticPart jpModificarURLTrm;
    private static JoinPoint.StaticPart jpModificarurl;
    private static JoinPoint.StaticPart jpProteccion;
    private static JoinPoint.StaticPart jpCsv;
    private static JoinPoint.StaticPart jpActivarTrm;
    private static JoinPoint.StaticPart jpEditarTrm;
    private static JoinPoint.StaticPart jpDescargar;
    private static JoinPoint.StaticPart jpPago;
    private static JoinPoint.StaticPart jpActivarMulti;
    private static JoinPoint.StaticPart jpEditarMulti;
    private static JoinPoint.StaticPart jpRecargar;
    private static JoinPoint.StaticPart jpLog;

    static {
        // Builds every join point static part once, before any action method can call
        // Factory.makeJP with it.
        initJoinPoints();
    }

    public PMultiservicios() {
        // Must come first: the balance bindings below target lTelcel and lPagSer, which
        // initComponents creates.
        initComponents();
        Binding binding;
        // Binds the shared SaldosRPS bean to the label, so any later setSaldoTelcel, such as the
        // one in downloadBalance, updates the text; a null or unreadable value shows "-".
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, SaldosRPS.saldosRPS, ELProperty.create("${saldoTelcel}"), lTelcel, BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        // These two bindings are bound on their own and are not added to bindingGroup.
        binding.setConverter(monCon);
        binding.bind();
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, SaldosRPS.saldosRPS, ELProperty.create("${saldoPagSer}"), lPagSer, BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        binding.setConverter(monCon);
        binding.bind();
        // Registers a status-bar element: a "Saldos" link that fetches the balances and then pops
        // up a balloon with the balance panel.
        ActionService.registerService(ElementoEstado.class.getName(), new ElementoEstado() {

            private JXHyperlink xhMulti;
            private BalloonTip balloonTip;

            {
                xhMulti = new JXHyperlink();
                xhMulti.setClickedColor(new java.awt.Color(0, 0, 102));
                xhMulti.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                xhMulti.setFont(new java.awt.Font("Lucida Sans", 1, 10));
                xhMulti.setForeground(new java.awt.Color(0, 0, 102));
                xhMulti.setHorizontalAlignment(SwingConstants.CENTER);
                xhMulti.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/multiservicios20.png")));
                xhMulti.setText("Saldos");
                xhMulti.setToolTipText("<html><center><b>Saldos de Recargas/Pago de Servicios</b></center></html>");
                xhMulti.setPreferredSize(new Dimension(70, 18));
                xhMulti.setUnclickedColor(new java.awt.Color(0, 0, 102));
                xhMulti.setFocusable(false);
                // Both balance panels are built once; the click handler picks one of them on each
                // click.
                PSaldos pSal = new PSaldos();
                PSaldosMixtos pSalMix = new PSaldosMixtos();
                balloonTip = NotificationSystem.build(xhMulti, pSal, 1);
                xhMulti.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Runs on a new thread so the remote balance calls do not block the event
                        // thread.
                        new Thread(() -> {
                            downloadBalance();
                            // The balloon is shown only for an active account; otherwise the click
                            // just tries a balance refresh, which downloadBalance itself skips
                            // when inactive.
                            if (rpmTrm.getActive()) {
                                // Equal balances mean a single mixed balance, so the mixed panel
                                // is shown; e.g. 500.00 and 500.00 pick pSalMix, while 500.00 and
                                // 320.00 pick pSal.
                                balloonTip.setContents(SaldosRPS.saldosRPS.getSaldoPagSer()
                                        .compareTo(SaldosRPS.saldosRPS.getSaldoTelcel()) == 0 ? pSalMix : pSal);
                                balloonTip.refreshLocation();
                                balloonTip.setVisible(true);
                            }
                        }).start();
                    }
                });
            }

            @Override
            public JComponent getComponent() {
                return xhMulti;
            }

            @Override
            public int getPosicion() {
                return 6;
            }

            @Override
            public void setMensaje(String men) {
            }

            @Override
            public int getTipo() {
                return 2;
            }
        }, null);
    }

    /**
     * Builds the remote service credentials from the encrypted fields of rpm, decrypting with a
     * BasicTextEncryptor whose password is company record 1's usuario. Starts from the defaults 0,
     * 0, 0 and "". If usuario is empty, the defaults are returned at once. Each field is decrypted
     * only when it is not empty, and the three ids are parsed with Integer.parseInt. Any
     * exception, from decryption, parsing or a missing record, is logged, and c is returned with
     * whatever fields were set before the failure.
     */
    public static Credentials createCredentials(Rpm rpm) {
        Credentials c = new Credentials(0, 0, 0, "");
        try {
            Empresa e = empresaController.find(1);
            if (e.getUsuario().equals("")) {
                return c;
            }
            BasicTextEncryptor bte = new BasicTextEncryptor();
            bte.setPassword(e.getUsuario());
            if (!rpm.getClientId().equals("")) {
                c.setClientId(Integer.parseInt(bte.decrypt(rpm.getClientId())));
            }
            if (!rpm.getStoreId().equals("")) {
                c.setStoreId(Integer.parseInt(bte.decrypt(rpm.getStoreId())));
            }
            if (!rpm.getPosId().equals("")) {
                c.setPosId(Integer.parseInt(bte.decrypt(rpm.getPosId())));
            }
            if (!rpm.getClerkCode().equals("")) {
                c.setClerkCode(bte.decrypt(rpm.getClerkCode()));
            }
        } catch (Exception ex) {
            Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
        }
        return c;
    }

    /**
     * Permission for this action is checked under the name "modificarurl", the same name
     * doModificarURLTrm passes to the authentication dialog.
     */
    @ActionValidator(clazz = "jalralio.semultiservicios.PMultiservicios", action = "modificarurl", message = "No tienes permiso de modificar la URL")
    private void modificarURLTrm() {
        // doModificarURLTrm is reached only when ActionAspect runs this closure; calling it
        // directly would bypass the aspect.
        JoinPoint point = Factory.makeJP(jpModificarURLTrm, this, this);
        ActionAspect.aspectOf().actionValidator(new ModificarURLTrmClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Asks the user to authenticate for "modificarurl", stops when the dialog returns false, then
     * opens the URL dialog on the shared rpmTrm. The callback passes the saved record to
     * setRpmTrm, so the URL field and state label refresh.
     */
    static final void doModificarURLTrm(PMultiservicios panel, JoinPoint point) {
        if (!DUsuAutenticar.showDialog(panel.getMainFrame(), true, panel.getNombreMenu(), panel.getNombreSubmenu(),
                panel.getNombreElemento(), "modificarurl", false, panel.getEntityManagerFactory())) {
            return;
        }
        // Created once per panel and kept, so later calls reopen the same dialog.
        if (panel.dRpmURL == null) {
            panel.dRpmURL = new DRpmUrl(panel.getMainFrame(), true, panel.rpmController);
        }
        panel.dRpmURL.abrir(rpmTrm, new IRpm() {

            @Override
            public void setRpm(Rpm rpm) {
                panel.setRpmTrm(rpm);
            }
        });
    }

    @Action
    public void modificarurl() {
        JoinPoint point = Factory.makeJP(jpModificarurl, this, this);
        ActionAspect.aspectOf().around(new ModificarurlClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    static final void doModificarurl(PMultiservicios panel, JoinPoint point) {
    }

    @Action
    public void proteccion() {
        JoinPoint point = Factory.makeJP(jpProteccion, this, this);
        ActionAspect.aspectOf().around(new ProteccionClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Authenticates for "proteccion" before opening the protection dialog; a false result from the
     * dialog leaves without opening anything.
     */
    static final void doProteccion(PMultiservicios panel, JoinPoint point) {
        if (!DUsuAutenticar.showDialog(panel.getMainFrame(), true, panel.getNombreMenu(), panel.getNombreSubmenu(),
                panel.getNombreElemento(), "proteccion", false, panel.getEntityManagerFactory())) {
            return;
        }
        if (panel.dPro == null) {
            panel.dPro = new DProteccion(panel.getMainFrame(), true, panel.getEntityManagerFactory());
        }
        panel.dPro.abrir();
    }

    @Action
    public void csv() {
        JoinPoint point = Factory.makeJP(jpCsv, this, this);
        ActionAspect.aspectOf().around(new CsvClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Opens the CSV log dialog with no authentication step of its own, creating it on first use.
     */
    static final void doCsv(PMultiservicios panel, JoinPoint point) {
        if (panel.dLogCSV == null) {
            panel.dLogCSV = new DLogCSV(panel.getMainFrame(), true, panel.getEntityManagerFactory());
        }
        panel.dLogCSV.abrir();
    }

    @ActionValidator(clazz = "jalralio.semultiservicios.PMultiservicios", action = "activarMulti", message = "No tienes permiso de activar multiservicios")
    private void activarTrm() {
        JoinPoint point = Factory.makeJP(jpActivarTrm, this, this);
        ActionAspect.aspectOf().actionValidator(new ActivarTrmClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Refuses when the account is already active; otherwise opens the account dialog. Unlike
     * doEditarTrm, it shows no authentication dialog here.
     */
    static final void doActivarTrm(PMultiservicios panel, JoinPoint point) {
        if (rpmTrm.getActive()) {
            JOptionPane.showMessageDialog(panel.getMainFrame(), "El servicio ya está activado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (panel.dRpm == null) {
            // Shared with doEditarTrm: activation and editing reuse one DRpm instance.
            panel.dRpm = new DRpm(panel.getMainFrame(), true, panel, panel.rpmController);
        }
        panel.dRpm.abrir(rpmTrm, new IRpm() {

            @Override
            public void setRpm(Rpm rpm) {
                panel.setRpmTrm(rpm);
            }
        });
    }

    @ActionValidator(clazz = "jalralio.semultiservicios.PMultiservicios", action = "editarMulti", message = "No tienes permiso de editar cuentas")
    private void editarTrm() {
        JoinPoint point = Factory.makeJP(jpEditarTrm, this, this);
        ActionAspect.aspectOf().actionValidator(new EditarTrmClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Order matters: the account must already be active, then the user authenticates for
     * "editarMulti", and only then does the account dialog open. Saving through the dialog
     * replaces rpmTrm through setRpmTrm.
     */
    static final void doEditarTrm(PMultiservicios panel, JoinPoint point) {
        if (!rpmTrm.getActive()) {
            JOptionPane.showMessageDialog(panel.getMainFrame(), "El servicio no está activado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (!DUsuAutenticar.showDialog(panel.getMainFrame(), true, panel.getNombreMenu(), panel.getNombreSubmenu(),
                panel.getNombreElemento(), "editarMulti", false, panel.getEntityManagerFactory())) {
            return;
        }
        if (panel.dRpm == null) {
            panel.dRpm = new DRpm(panel.getMainFrame(), true, panel, panel.rpmController);
        }
        panel.dRpm.abrir(rpmTrm, new IRpm() {

            @Override
            public void setRpm(Rpm rpm) {
                panel.setRpmTrm(rpm);
            }
        });
    }

    @Action
    public void descargar() {
        JoinPoint point = Factory.makeJP(jpDescargar, this, this);
        ActionAspect.aspectOf().around(new DescargarClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Checks the account on the calling thread for a quick message, then runs descargarServicios
     * in a GlassPaneWorker with a translucent gray overlay and progress text over the main frame.
     */
    static final void doDescargar(PMultiservicios panel, JoinPoint point) {
        if (!rpmTrm.getActive()) {
            JOptionPane.showMessageDialog(panel.getMainFrame(), "No tienes ningún servicio activado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        GlassPaneWorker worker = new GlassPaneWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                // Checked again in the background because rpmTrm is static and can be replaced
                // between the click and the moment the worker runs.
                if (rpmTrm.getActive()) {
                    panel.descargarServicios(rpmTrm);
                }
                return null;
            }

        };
        worker.execute(new Color(235, 235, 235, 180), panel.getMainFrame(), "Descargando y Actualizando Catálogo de MultiServicios... ", null);
    }

    /**
     * Ensures the "ARTCOMRPS" commission article exists, creating it and any missing unit "NA",
     * department "MULTISERVICIOS" and category "PAGO DE SERVICIOS" in a single transaction. If it
     * already exists, nothing is done. Any failure rolls back the whole set, so no unit,
     * department or category is left without the article, and it is then logged.
     */
    private void agregarArticuloComision() {
        String clave = "ARTCOMRPS";
        if (articuloController.buscarArticulo(clave, -1, 3) == null) {
            EntityManager em = servicioRpmController.getEntityManager();
            try {
                em.getTransaction().begin();
                Unidad uni = unidadController.buscarUnidad("NA", -1);
                if (uni == null) {
                    uni = new Unidad(null, "NA", 1);
                    unidadController.crearConHis(uni, em);
                }
                Departamento dep = departamentoController.buscarDepartamento("MULTISERVICIOS", -1);
                if (dep == null) {
                    dep = new Departamento(null, "MULTISERVICIOS", false, BigDecimal.ZERO, 1);
                    departamentoController.crearConHis(dep, em);
                }
                // The category is looked up within the department, so a "PAGO DE SERVICIOS"
                // category under another department is not reused.
                Categoria cat = categoriaController.buscarCategoriaDep("PAGO DE SERVICIOS", -1, dep.getDepId());
                if (cat == null) {
                    cat = new Categoria(null, "PAGO DE SERVICIOS", 1);
                    cat.setDepartamento(dep);
                    categoriaController.crearConHis(cat, em);
                }
                Articulo a = new Articulo(null, clave, "", "COMISIÓN POR SERVICIO", true, "",
                        0, 0, BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "", false, BigDecimal.ZERO,
                        "", false, false, false, 0, BigDecimal.ZERO, -1);
                List<Impuesto> lImp = new ArrayList<>();
                // Uses tax record 1 as the article's only tax.
                lImp.add(impuestoController.find(1));
                a.setUnidad(uni);
                a.setUnidad1(uni);
                a.setCategoria(cat);
                a.setImpuestoList(lImp);
                articuloController.crearConHis(a, em);
                em.getTransaction().commit();
            } catch (Exception ex) {
                try {
                    if (em.getTransaction().isActive()) {
                        em.getTransaction().rollback();
                    }

                } catch (Exception e) {
                    Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
                }
                Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Downloads the remote product list for rpm and stores each new product as a ServicioRpm, a
     * linked Articulo and, when a logo resource is found, an Imagen. Each product has its own
     * transaction, so one failing product is rolled back and logged while the others are still
     * saved. Only the network exceptions of the list call reach the outer catches; per-product
     * errors stay inside the loop. Does nothing for an inactive account.
     */
    public void descargarServicios(Rpm rpm) {
        try {
            if (rpm.getActive()) {
                // The commission article is ensured before the products, with its own transaction.
                agregarArticuloComision();
                // Decimal count from sales config record 1, used below for the price precision.
                int dec = ventaConfController.find(1).getDecimales();
                List<ServicioRpm> lSer = MultiWS.multiWS.getAllProductList(rpm.getUrl(), rpm.getTimeout(), createCredentials(rpm));
                for (ServicioRpm sr : lSer) {
                    // SMS products and services already stored are skipped
                    if (sr.getProductName().toUpperCase().contains("SMS") || servicioRpmController.find(sr.getSrpId()) != null) {
                        continue;
                    }
                    // A fresh EntityManager per product keeps each product's transaction apart.
                    EntityManager em = servicioRpmController.getEntityManager();
                    try {
                        em.getTransaction().begin();
                        // The service is stored first, in the same transaction, so the article
                        // below can reference it through setServicioRpm.
                        sr.setRpm(rpm);
                        servicioRpmController.crearConHis(sr, em);
                        Unidad uni = unidadController.buscarUnidad("NA", -1);
                        if (uni == null) {
                            uni = new Unidad(null, "NA", 1);
                            unidadController.crearConHis(uni, em);
                        }
                        Departamento dep = departamentoController.buscarDepartamento("MULTISERVICIOS", -1);
                        if (dep == null) {
                            dep = new Departamento(null, "MULTISERVICIOS", false, BigDecimal.ZERO, 1);
                            departamentoController.crearConHis(dep, em);
                        }
                        Categoria cat = null;
                        // Products whose name contains one of the four carrier names tested here
                        // go to "RECARGAS"; every other product goes to "PAGO DE SERVICIOS". Both
                        // categories belong to the "MULTISERVICIOS" department.
                        if (sr.getProductName().toUpperCase().indexOf("TELCEL") == -1
                                && sr.getProductName().toUpperCase().indexOf("MOVISTAR") == -1
                                && sr.getProductName().toUpperCase().indexOf("NEXTEL") == -1
                                && sr.getProductName().toUpperCase().indexOf("IUSA/UNE") == -1) {
                            cat = categoriaController.buscarCategoriaDep("PAGO DE SERVICIOS", -1, dep.getDepId());
                            if (cat == null) {
                                cat = new Categoria(null, "PAGO DE SERVICIOS", 1);
                                cat.setDepartamento(dep);
                                categoriaController.crearConHis(cat, em);
                            }
                        } else {
                            cat = categoriaController.buscarCategoriaDep("RECARGAS", -1, dep.getDepId());
                            if (cat == null) {
                                cat = new Categoria(null, "RECARGAS", 1);
                                cat.setDepartamento(dep);
                                categoriaController.crearConHis(cat, em);
                            }
                        }
                        // The name is upper-cased for the description and the clave starts empty;
                        // the branch chain below picks the clave.
                        Articulo a = new Articulo(null, "", "", sr.getProductName().toUpperCase(), true, "",
                                0, 0, BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "", false, BigDecimal.ZERO,
                                "", false, false, false, 1, BigDecimal.ZERO, 1);
                        List<Impuesto> lImp = new ArrayList<>();
                        lImp.add(impuestoController.find(1));
                        a.setUnidad(uni);
                        a.setUnidad1(uni);
                        a.setCategoria(cat);
                        a.setImpuestoList(lImp);
                        // The stored price is the remote amount with tax record 1 taken out,
                        // computed with one decimal more than the configured count, e.g. 3
                        // decimals when the configuration says 2.
                        a.setPrecio1(calc.calcularPrecioSinImpuestos(sr.getAmount(), lImp, false, BigDecimal.ZERO, dec + 1));
                        a.setServicioRpm(sr);
                        InputStream isLogo = null;
                        // Branches are tested in order and the first match wins, so a name
                        // containing two of these words gets the key and logo of the earlier one.
                        if (sr.getProductName().toUpperCase().indexOf("TELCEL") != -1) {
                            // The key is a carrier letter plus the amount with no decimals, e.g.
                            // TELCEL 100.00 gives "T100". setScale(0) without a rounding mode
                            // throws ArithmeticException for amounts like 50.50, and the
                            // per-product catch then rolls that product back and logs it.
                            a.setClave(new StringBuilder("T").append(sr.getAmount().setScale(0)).toString());
                            // The four carrier top-ups also get a margin of 5; the bill-payment
                            // branches keep the default margin.
                            a.setMargen1(new BigDecimal("5"));
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/telcel.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("MOVISTAR") != -1) {
                            a.setClave(new StringBuilder("M").append(sr.getAmount().setScale(0)).toString());
                            a.setMargen1(new BigDecimal("5"));
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/movistar.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("IUSA/UNE") != -1) {
                            a.setClave(new StringBuilder("I").append(sr.getAmount().setScale(0)).toString());
                            a.setMargen1(new BigDecimal("5"));
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/iusacell.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("NEXTEL") != -1) {
                            a.setClave(new StringBuilder("N").append(sr.getAmount().setScale(0)).toString());
                            a.setMargen1(new BigDecimal("5"));
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/nextel.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("CFE") != -1) {
                            // Unlike the other branches, this keeps the whole product name in its
                            // original case as the key.
                            a.setClave(sr.getProductName());
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/cfe.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("GIGACABLE") != -1) {
                            a.setClave("GIGACABLE");
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/gigacable.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("INFONAVIT") != -1) {
                            a.setClave("INFONAVIT");
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/infonavit.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("MAXCOM") != -1) {
                            a.setClave("MAXCOM");
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/maxcom.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("MEGACABLE") != -1) {
                            a.setClave("MEGACABLE");
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/megacable.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("SKY") != -1) {
                            a.setClave("SKY");
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/sky.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("TELMEX") != -1) {
                            a.setClave("TELMEX");
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/telmex.png");
                        } else if (sr.getProductName().toUpperCase().indexOf("DISH") != -1) {
                            a.setClave("DISH");
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/dish.png");
                        } else {
                            // Fallback: the first space-separated word of the upper-cased name
                            // becomes the key, e.g. "AGUA POTABLE" gives "AGUA". An empty name
                            // gives "", which the check below replaces.
                            String[] s = sr.getProductName().toUpperCase().split(" ");
                            if (s.length > 0) {
                                a.setClave(s[0]);
                            }
                            isLogo = getClass().getResourceAsStream("/jalralio/semultiservicios/resources/multiservicios.png");
                        }
                        // Empty or already used keys are replaced by a generated one; e.g. a
                        // second product matching "SKY" finds "SKY" taken and gets "MULPAG"
                        // followed by a random number.
                        if (a.getClave().equals("") || articuloController.buscarArticulo(a.getClave(), -1, 3) != null) {
                            a.setClave(generarClave(dep, cat));
                        }
                        articuloController.crearConHis(a, em);
                        if (isLogo != null) {
                            // The logo stream is converted with jalralio.sutil.Imagen.imageToArray
                            // using 640 and stored as an image linked to the article.
                            Imagen img = new Imagen(null, jalralio.sutil.Imagen.imageToArray(isLogo, 640), true);
                            img.setArticulo(a);
                            imagenController.crearConHis(img, em);
                        }
                        em.getTransaction().commit();
                    } catch (Exception ex) {
                        try {
                            if (em.getTransaction().isActive()) {
                                em.getTransaction().rollback();
                            }

                        } catch (Exception e) {
                            Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch (MalformedURLException ex) {
            Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (AxisFault ex) {
            Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
        } catch (RemoteException ex) {
            Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds a key from up to the first three letters of the department name, up to the first
     * three of the category name and a number from RandomUtil.createRandomInteger(5). It retries
     * until buscarArticulo finds no article with that key. E.g. "MULTISERVICIOS" and "RECARGAS"
     * give "MULREC" plus the number; a name shorter than three characters contributes all its
     * characters, and an empty name contributes none.
     */
    public String generarClave(Departamento d, Categoria c) {
        String clave = "";
        do {
            clave = "";
            // A new number on each pass is what lets the loop leave once a free key turns up.
            long num = RandomUtil.createRandomInteger(5);
            String dep = d.getNombre();
            String cat = c.getNombre();
            if (dep.length() >= 3) {
                clave += dep.substring(0, 3);
            } else if (dep.length() == 2) {
                clave += dep.substring(0, 2);
            } else if (dep.length() == 1) {
                clave += dep.substring(0, 1);
            }
            if (cat.length() >= 3) {
                clave += cat.substring(0, 3);
            } else if (cat.length() == 2) {
                clave += cat.substring(0, 2);
            } else if (cat.length() == 1) {
                clave += cat.substring(0, 1);
            }
            clave += num;
        } while (articuloController.buscarArticulo(clave, -1, 3) != null);
        return clave;
    }

    /**
     * Fetches the services balance and the top-up balance for the shared account and stores both
     * in SaldosRPS, which updates the bound labels. If the second call fails, the first balance
     * has already been stored, and the exception is logged. Skipped when the account is inactive.
     */
    private static void downloadBalance() {
        if (rpmTrm.getActive()) {
            try {
                Credentials c = createCredentials(rpmTrm);
                SaldosRPS.saldosRPS.setSaldoPagSer(MultiWS.multiWS.obtenerSaldoPorCarrier(rpmTrm.getUrl(), rpmTrm.getTimeout(), c, MultiWS.CAR_SERVICIOS));
                SaldosRPS.saldosRPS.setSaldoTelcel(MultiWS.multiWS.obtenerSaldoPorCarrier(rpmTrm.getUrl(), rpmTrm.getTimeout(), c, MultiWS.CAR_RECARGAS));
                // Computed before invokeLater so the lambda uses the values from this download.
                boolean mixto = SaldosRPS.saldosRPS.getSaldoPagSer().
                        compareTo(SaldosRPS.saldosRPS.getSaldoTelcel()) == 0;
                // Runs from a plain thread: the labels change on the event thread.
                SwingUtilities.invokeLater(() -> {
                    // With equal balances only one amount is shown, relabeled as mixed; otherwise
                    // both labels are shown again with their usual text.
                    if (mixto) {
                        lPagSer.setVisible(false);
                        lEtiPagoServ.setVisible(false);
                        lEtiRecargas.setText("Saldo Mixto:");
                    } else {
                        lPagSer.setVisible(true);
                        lEtiPagoServ.setVisible(true);
                        lEtiRecargas.setText("Saldo Recargas:");
                    }
                });
            } catch (Exception ex) {
                Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Runs downloadBalance on a new thread so callers on the event thread, such as onSelected and
     * doRecargar, do not wait on the remote calls.
     */
    public static void recargarSaldos() {
        new Thread(() -> {
            downloadBalance();
        }).start();
    }

    private void masInfoTelcel() {
        if (dInfoT == null) {
            dInfoT = new DTrmInfo(getMainFrame(), true);
        }
        dInfoT.abrir();
    }

    private void masInfoMultimarca() {
        if (dInfoM == null) {
            dInfoM = new DTrmInfo(getMainFrame(), true);
        }
        dInfoM.abrir();
    }

    @Action
    public void pago() {
        JoinPoint point = Factory.makeJP(jpPago, this, this);
        ActionAspect.aspectOf().around(new PagoClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Opens the payment notice dialog, creating it on first use, with no authentication step of
     * its own.
     */
    static final void doPago(PMultiservicios panel, JoinPoint point) {
        if (panel.dNotP == null) {
            panel.dNotP = new DNotPago(panel.getMainFrame(), true, panel.getEntityManagerFactory());
        }
        panel.dNotP.abrir();
    }

    @Action
    public void activarMulti() {
        JoinPoint point = Factory.makeJP(jpActivarMulti, this, this);
        ActionAspect.aspectOf().around(new ActivarMultiClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    static final void doActivarMulti(PMultiservicios panel, JoinPoint point) {
    }

    @Action
    public void editarMulti() {
        JoinPoint point = Factory.makeJP(jpEditarMulti, this, this);
        ActionAspect.aspectOf().around(new EditarMultiClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    static final void doEditarMulti(PMultiservicios panel, JoinPoint point) {
    }

    @Action
    public void recargar() {
        JoinPoint point = Factory.makeJP(jpRecargar, this, this);
        ActionAspect.aspectOf().around(new RecargarClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reloads account record 1 and refreshes the balances. Setting null first makes sure a
     * property change fires even when the reloaded record equals the old one, since
     * firePropertyChange sends nothing for equal non-null values.
     */
    static final void doRecargar(PMultiservicios panel, JoinPoint point) {
        panel.setRpmTrm(null);
        panel.setRpmTrm(panel.rpmController.find(1));
        recargarSaldos();
    }

    @Action
    public void log() {
        JoinPoint point = Factory.makeJP(jpLog, this, this);
        ActionAspect.aspectOf().around(new LogClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The log dialog gets the panel itself, which offers lanzarReporte for reports.
     */
    static final void doLog(PMultiservicios panel, JoinPoint point) {
        if (panel.dLog == null) {
            panel.dLog = new DLog(panel.getMainFrame(), true, panel.getEntityManagerFactory(), panel);
        }
        panel.dLog.abrir();
    }

    /**
     * Fills the LogRPS report for the date range given as FINI and FFIN. With pantalla it fills on
     * the JDBC connection unwrapped from a new EntityManager and shows it in the report dialog.
     * Otherwise it sends the report as the "LogRPS.pdf" attachment: it opens the email window when
     * that window is hidden, or adds the attachment to it when it is already open. Errors are
     * logged, not thrown.
     */
    public void lanzarReporte(Date fechaIni, Date fechaFin, boolean pantalla) {
        if (dRep == null) {
            dRep = new DReporte(getMainFrame(), true);
        }
        try {
            InputStream isRep = getClass().getResourceAsStream("/jalralio/semultiservicios/rep/LogRPS.jasper");
            HashMap hm = new HashMap();
            hm.put("FINI", fechaIni);
            hm.put("FFIN", fechaFin);
            if (pantalla) {
                EntityManager em = empresaController.getEntityManager();
                try {
                    // The connection is used inside a transaction, and the finally block rolls
                    // back whatever was not committed and always closes the EntityManager.
                    em.getTransaction().begin();
                    Connection connection = em.unwrap(Connection.class);
                    JasperPrint jasperPrint = JasperFillManager.fillReport(isRep, hm, connection);
                    dRep.setVisor(new JRViewer(jasperPrint));
                    dRep.abrir();
                    em.getTransaction().commit();
                } finally {
                    if (em.getTransaction().isActive()) {
                        em.getTransaction().rollback();
                    }
                    em.close();
                }
            } else if (!PUsuarios.fEMail.isVisible()) {
                List<ArchivoAdjunto> lAdj = new ArrayList<>();
                lAdj.add(new ArchivoAdjunto("LogRPS.pdf", isRep, hm));
                PUsuarios.fEMail.abrir(HistorialAuxiliar.getUsuario(), null, lAdj, "Reporte RPS", "Reporte de Movimientos Recargas / Pago de Servicios ");
            } else {
                ArchivoAdjunto aa = new ArchivoAdjunto("LogRPS.pdf", isRep, hm);
                PUsuarios.fEMail.agregarArchivoAdjunto(aa);
            }
        } catch (Exception ex) {
            Logger.getLogger(PMultiservicios.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Read by the ${rpmTrm...} bindings; returns the shared static record, not a per-panel one.
     */
    public Rpm getRpmTrm() {
        return rpmTrm;
    }

    /**
     * Writes the static field through this, so the change is seen by every panel, and fires
     * PROP_RPMTRM so the state label and URL field rebind.
     */
    public void setRpmTrm(Rpm rpmTrm) {
        Rpm oldRpmTrm = this.rpmTrm;
        this.rpmTrm = rpmTrm;
        firePropertyChange(PROP_RPMTRM, oldRpmTrm, rpmTrm);
    }

    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();
        jLabel5 = new JLabel();
        lEst = new JLabel();
        hInf = new JXHyperlink();
        lEtiPagoServ = new JLabel();
        jLabel10 = new JLabel();
        bActCta = new JButton();
        jLabel1 = new JLabel();
        bModCta = new JButton();
        tfURL = new JTextField();
        bModURL = new JButton();
        lEtiRecargas = new JLabel();
        lTelcel = new JLabel();
        lPagSer = new JLabel();
        setOpaque(false);
        jLabel5.setFont(new Font("Lucida Sans", 1, 12));
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/multiservicios16.png")));
        jLabel5.setText("Estado del Servicio:");
        lEst.setFont(new Font("Lucida Sans", 1, 12));
        lEst.setForeground(new Color(0, 0, 204));
        // The state label reads "Activado" or "Desactivado" from rpmTrm.active; a null rpmTrm
        // shows "Desactivado".
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${rpmTrm.active?'Activado':'Desactivado'}"), lEst, BeanProperty.create("text"));
        binding.setSourceNullValue("Desactivado");
        binding.setSourceUnreadableValue("Desactivado");
        bindingGroup.addBinding(binding);
        hInf.setForeground(new Color(0, 0, 102));
        hInf.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/info16.png")));
        hInf.setText("Más Información");
        hInf.setToolTipText("");
        hInf.setClickedColor(new Color(0, 0, 102));
        hInf.setFocusable(false);
        hInf.setFont(new Font("Lucida Sans", 1, 12));
        hInf.setHorizontalAlignment(SwingConstants.CENTER);
        hInf.setUnclickedColor(new Color(0, 0, 102));
        hInf.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                hInfActionPerformed(evt);
            }

        });
        lEtiPagoServ.setFont(new Font("Lucida Sans", 1, 12));
        lEtiPagoServ.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/resumen16.png")));
        lEtiPagoServ.setText("Saldo Pago de Servicios:");
        jLabel10.setBackground(new Color(235, 235, 235));
        jLabel10.setFont(new Font("Lucida Sans", 1, 12));
        jLabel10.setForeground(new Color(0, 0, 102));
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setText("Recargas Telefónicas y Pago de Servicios");
        jLabel10.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jLabel10.setOpaque(true);
        bActCta.setFont(new Font("Lucida Sans", 1, 12));
        bActCta.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/okay16.png")));
        bActCta.setText("Activar Cuenta");
        bActCta.setHorizontalAlignment(SwingConstants.LEFT);
        bActCta.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                bActCtaActionPerformed(evt);
            }

        });
        jLabel1.setFont(new Font("Lucida Sans", 1, 12));
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/url16.png")));
        jLabel1.setText("URL:");
        bModCta.setFont(new Font("Lucida Sans", 1, 12));
        bModCta.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/edit16.png")));
        bModCta.setText("Modificar Cuenta");
        bModCta.setHorizontalAlignment(SwingConstants.LEFT);
        bModCta.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                bModCtaActionPerformed(evt);
            }

        });
        // Not editable: the URL is changed only through modificarURLTrm, reached with Enter, a
        // double click or the button.
        tfURL.setEditable(false);
        tfURL.setFont(new Font("Lucida Sans", 1, 12));
        tfURL.setForeground(new Color(0, 0, 204));
        // Shows rpmTrm.url, or an empty text when there is no account record.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${rpmTrm.url}"), tfURL, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        tfURL.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                tfURLMouseClicked(evt);
            }

        });
        tfURL.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                tfURLActionPerformed(evt);
            }

        });
        bModURL.setFont(new Font("Lucida Sans", 1, 12));
        bModURL.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/url16.png")));
        bModURL.setText("Modificar URL");
        bModURL.setHorizontalAlignment(SwingConstants.LEFT);
        bModURL.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                bModURLActionPerformed(evt);
            }

        });
        lEtiRecargas.setFont(new Font("Lucida Sans", 1, 12));
        lEtiRecargas.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/resumen16.png")));
        lEtiRecargas.setText("Saldo Recargas:");
        lTelcel.setFont(new Font("Lucida Sans", 1, 12));
        lTelcel.setForeground(new Color(0, 0, 204));
        lTelcel.setText("-");
        lPagSer.setFont(new Font("Lucida Sans", 1, 12));
        lPagSer.setForeground(new Color(0, 0, 204));
        lPagSer.setText("-");
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().
                addComponent(lEtiRecargas).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lTelcel, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE).addGap(37, 37, 37).addComponent(lEtiPagoServ).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lPagSer, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(jLabel5).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lEst, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 167, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(bActCta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(bModCta))).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tfURL).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(bModURL, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)).
                addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(hInf, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(hInf, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addComponent(jLabel10)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(bActCta).addComponent(jLabel5).addComponent(lEst)).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(bModCta).addComponent(lEtiRecargas).addComponent(lTelcel).addComponent(lEtiPagoServ).addComponent(lPagSer)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(tfURL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(bModURL)).addContainerGap(428, Short.MAX_VALUE)));
        // Binds the state and URL bindings together; they start reading rpmTrm from this point.
        bindingGroup.bind();
    }

    private JButton bActCta;
    private JButton bModCta;
    private JButton bModURL;
    private JXHyperlink hInf;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel5;
    private JLabel lEst;
    /**
     * These three labels are static so the static downloadBalance can toggle them; each new
     * panel's initComponents replaces them.
     */
    private static JLabel lEtiPagoServ;
    private static JLabel lEtiRecargas;
    private static JLabel lPagSer;
    private JLabel lTelcel;
    private JTextField tfURL;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    private void hInfActionPerformed(ActionEvent evt) {
        masInfoTelcel();
    }

    private void bModURLActionPerformed(ActionEvent evt) {
        modificarURLTrm();
    }

    private void tfURLActionPerformed(ActionEvent evt) {
        modificarURLTrm();
    }

    private void tfURLMouseClicked(MouseEvent evt) {
        // Only a double click opens the URL change; single clicks are ignored.
        if (evt.getClickCount() == 2) {
            modificarURLTrm();
        }
    }

    private void bActCtaActionPerformed(ActionEvent evt) {
        activarTrm();
    }

    private void bModCtaActionPerformed(ActionEvent evt) {
        editarTrm();
    }

    @Override
    public void recuperarFocus() {
    }

    /**
     * Hands the factory to every controller and to MultiWS, then loads account record 1. Must run
     * before any action, balance download or product download, since those go through these
     * controllers.
     */
    @Override
    public void initEntityManagerFactory(EntityManagerFactory emf) {
        MultiWS.multiWS.setEntityManagerFactory(emf);
        rpmController.setEntityManagerFactory(emf);
        servicioRpmController.setEntityManagerFactory(emf);
        articuloController.setEntityManagerFactory(emf);
        departamentoController.setEntityManagerFactory(emf);
        categoriaController.setEntityManagerFactory(emf);
        unidadController.setEntityManagerFactory(emf);
        impuestoController.setEntityManagerFactory(emf);
        imagenController.setEntityManagerFactory(emf);
        ventaConfController.setEntityManagerFactory(emf);
        empresaController.setEntityManagerFactory(emf);
        setRpmTrm(rpmController.find(1));
    }

    @Override
    public void onSelected() {
        // Reloads and refreshes on every selection, forcing a property change in the same way as
        // doRecargar.
        setRpmTrm(null);
        setRpmTrm(rpmController.find(1));
        recargarSaldos();
    }

    /**
     * Creates one static part per woven action; the modifier strings "1" and "2" match Java's
     * public and private flags and agree with each method's declared visibility.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PMultiservicios.java", PMultiservicios.class);
        jpModificarURLTrm = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "modificarURLTrm", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 219);
        jpModificarurl = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "modificarurl", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 237);
        jpRecargar = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "recargar", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 696);
        jpLog = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "log", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 704);
        jpProteccion = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "proteccion", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 241);
        jpCsv = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "csv", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 254);
        jpActivarTrm = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "activarTrm", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 263);
        jpEditarTrm = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "editarTrm", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 282);
        jpDescargar = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "descargar", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 305);
        jpPago = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "pago", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 679);
        jpActivarMulti = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "activarMulti", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 688);
        jpEditarMulti = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "editarMulti", "jalralio.semultiservicios.PMultiservicios", "", "", "", "void"), 692);
    }
}
