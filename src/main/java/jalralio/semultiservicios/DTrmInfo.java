/*
 * A static information dialog with no input or data. It shows a heading line, six logo images in
 * two rows of three, and a closing line of text. The constructor builds every component once
 * through initComponents. abrir only places the dialog over its parent and shows it, so it can be
 * called again to show the same content.
 */
package jalralio.semultiservicios;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import jalralio.sutil.Dialogo;

public final class DTrmInfo extends JDialog {

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel pCont;

    /**
     * The dialog is fully built here, so any failure to load an image surfaces at construction,
     * not in abrir.
     */
    public DTrmInfo(Frame parent, boolean modal) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        initComponents();
    }

    /**
     * setLocationRelativeTo with a null parent centres the dialog on the screen. If the dialog was
     * built modal, setVisible(true) blocks until the user closes it.
     */
    public void abrir() {
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pCont = new JPanel();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel2 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Info");
        setResizable(false);

        pCont.setBackground(new Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        // getResource returns null for a missing file, and ImageIcon throws on a null URL, so each
        // of the six logo files has to be on the classpath.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/telcel.png"))); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel3.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/telmex.png"))); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/cfe.png"))); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel2.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/movistar.png"))); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel5.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/sky.png"))); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel6.setIcon(new ImageIcon(getClass().getResource("/jalralio/semultiservicios/resources/megacable.png"))); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        // Style 1 is Font.BOLD. The two text labels share this 28 pt bold blue style and are
        // centred within their full-width cells.
        jLabel7.setFont(new Font("Lucida Sans", 1, 28));
        jLabel7.setForeground(new Color(0, 0, 204));
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        // The unicode escapes keep the accented letters out of the source encoding.
        jLabel7.setText("y muchos m\u00e1s...");
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel8.setFont(new Font("Lucida Sans", 1, 28));
        jLabel8.setForeground(new Color(0, 0, 204));
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("Recargas Tel\u00e9fonicas y Pago de Servicios");
        jLabel8.setName("jLabel8"); // NOI18N

        GroupLayout pContLayout = new GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        // The text labels stretch between the container gaps; jLabel8 prefers 708 px, which mostly
        // sets the dialog width after pack. Both logo rows start 54 px in, with a trailing gap
        // that absorbs the extra width.
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(pContLayout.createSequentialGroup()
                .addGap(54, 54, 54)
                .addGroup(pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pContLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel4))
                    .addGroup(pContLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel5)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel6)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // From top to bottom: heading, first logo row, second logo row, a gap that prefers 16 px
        // and can stretch, then the closing line.
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel8)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
                .addComponent(jLabel7)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content pane layout stretches pCont to fill the dialog in both directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to the preferred layout once; setResizable(false) then keeps it fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

}
