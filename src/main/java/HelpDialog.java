import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/** This class models the dialog window that is called up
  * when the "Help" option is selected from the "File" main
  * menu.
  */
public class HelpDialog extends JDialog implements ActionListener {
  private MainWindow mw;
  private JScrollPane jsp;
  private JPanel jp;
  private HelpTextArea hta;

  public HelpDialog(MainWindow mw) {
    super(mw, false);
    this.mw=mw;
    // The window's close button does nothing, so the OK button is the only way to dismiss the
    // dialog.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setTitle("Help");
    hta=new HelpTextArea(mw);
    jsp=new JScrollPane(hta, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    JButton jb=new JButton("OK");
    jb.setMnemonic(KeyEvent.VK_O);
    jb.addActionListener(this);
    // The scroll pane must exist before this call, because doLayout places it in the panel.
    doLayout(jb);
  }

  public JScrollPane getScrollPane() {return jsp;}

  public JPanel getPanel() {return jp;}

  public void showHelpDialog() {
    Point p=mw.getLocationOnScreen();
    // Packing first sizes the dialog from the help area's preferred viewport, which is 25 lines
    // tall.
    pack();
    setLocation(p.x+50, p.y+50);
    // Another thread waits, then has the scroll bar reset, only after the dialog is visible, so
    // layout has finished before it moves to the top.
    setVisible(true);
    (new InitScrollBar(this)).start();
  }

  public void actionPerformed(ActionEvent e) {
    setVisible(false);
    dispose();
  }

  private void doLayout(JButton jb) {
    jp=new JPanel();
    GridBagLayout gbl=new GridBagLayout();
    jp.setLayout(gbl);

    int fill=GridBagConstraints.NONE;
    int ipadx=2, ipady=2;
    int gridx=0, gridy=0, gridwidth=1, gridheight=1;
    int anchor=GridBagConstraints.SOUTH;
    double wx=1.0, wy=0.5;
    Insets insets=new Insets(20, 20, 0, 20);

    gbl.setConstraints(jsp, new GridBagConstraints(
      gridx, gridy, gridwidth, gridheight, wx, wy, anchor, fill, insets, ipadx, ipady));
    jp.add(jsp);

    gridx=0; gridy=1; gridwidth=1; gridheight=1;
    anchor=GridBagConstraints.NORTH; wx=1.0; wy=0.5;
    insets=new Insets(20, 20, 20, 20);

    gbl.setConstraints(jb, new GridBagConstraints(
      gridx, gridy, gridwidth, gridheight, wx, wy, anchor, fill, insets, ipadx, ipady));
    jp.add(jb);

    getContentPane().add(jp);
  }
}
