// Stand-in for the host's users module (jalralio.seusuario.PUsuarios): only its shared e-mail form
// fEMail, which shows the message and its attachments (sending is the host's part).
package jalralio.seusuario;

import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import jalralio.seusuario.mail.ArchivoAdjunto;

public class PUsuarios {

    public static final FEMail fEMail = new FEMail();

    public static class FEMail extends JFrame {

        private final DefaultListModel<String> adjuntos = new DefaultListModel<>();
        private JTextField tfDe, tfPara, tfAsunto;
        private JTextArea taTexto;

        FEMail() {
            initComponents();
        }

        public void abrir(String usuario, String destinatario, List<ArchivoAdjunto> lAdj, String asunto, String texto) {
            tfDe.setText(usuario == null ? "" : usuario);
            tfPara.setText(destinatario == null ? "" : destinatario);
            tfAsunto.setText(asunto);
            taTexto.setText(texto);
            adjuntos.clear();
            lAdj.forEach(this::agregarArchivoAdjunto);
            setLocationRelativeTo(null);
            setVisible(true);
        }

        public void agregarArchivoAdjunto(ArchivoAdjunto aa) {
            adjuntos.addElement(aa.getNombre());
        }

        private void initComponents() {
            setTitle("Correo Electrónico");
            setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            JLabel l1 = new JLabel("De:"), l2 = new JLabel("Para:"), l3 = new JLabel("Asunto:"), l4 = new JLabel("Adjuntos:");
            tfDe = new JTextField();
            tfDe.setEditable(false);
            tfPara = new JTextField();
            tfAsunto = new JTextField();
            taTexto = new JTextArea(8, 40);
            JScrollPane sp1 = new JScrollPane(taTexto), sp2 = new JScrollPane(new JList<>(adjuntos));
            GroupLayout layout = new GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setAutoCreateGaps(true);
            layout.setAutoCreateContainerGaps(true);
            layout.setHorizontalGroup(layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup().addComponent(l1).addComponent(l2).addComponent(l3))
                            .addGroup(layout.createParallelGroup().addComponent(tfDe).addComponent(tfPara).addComponent(tfAsunto)))
                    .addComponent(sp1).addComponent(l4).addComponent(sp2, 0, 0, Short.MAX_VALUE));
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l1).addComponent(tfDe))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l2).addComponent(tfPara))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(l3).addComponent(tfAsunto))
                    .addComponent(sp1).addComponent(l4).addComponent(sp2, 0, 80, 80));
            pack();
        }
    }
}
