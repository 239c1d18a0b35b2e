/*
 * Pops up a small dialog that shows the caller's lines of text in a read-only monospaced area
 * above a Dismiss button. The caller picks the title and whether the dialog is modal. popUp places
 * it 50 pixels right of and below the main window's on-screen corner, packs it and shows it. When
 * it is modal, setVisible blocks the calling event handler until Dismiss is pressed. Dismiss hides
 * and disposes the dialog, so each instance is shown once.
 */
import java.awt.Font;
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
import javax.swing.JTextArea;

/** This class models the basic informational dialog that is called up
  * by the menu option "About" on the File menu and when the game is won.
  * Many other purposes are possible.
  */
public class InfoDialog extends JDialog implements ActionListener {
  private MainWindow mw;

  public InfoDialog(MainWindow mw, String titleBar, String[] message, boolean modal) {
    super(mw, titleBar, modal);
    this.mw=mw;
    JTextArea mta=makeContentPanel(new Font("Monospaced", Font.PLAIN, 12), message);

    JButton dismissButton=new JButton("Dismiss");
    dismissButton.setMnemonic(KeyEvent.VK_D);
    dismissButton.addActionListener(this);

    JPanel init=init(mta, dismissButton);
    getContentPane().add(init);
  }

  public void popUp() {
    Point p=mw.getLocationOnScreen();
    setLocation(p.x+50, p.y+50);
    pack();
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e) {
    setVisible(false);
    dispose();
  }

  // Creates content panel as a JTextArea.
  private JTextArea makeContentPanel(Font font, String[] message) {
    int rows=message.length;
    int columns=message[0].length();
    JTextArea mta=new JTextArea(rows, columns);
    mta.setFont(font);
    mta.setFocusable(false);
    mta.setEditable(false);

    String text="", lineSep=System.lineSeparator();
    for (int i=0; i<rows; i++) {
      text+=message[i];
      // No separator follows the last line, so the area holds exactly `rows` lines.
      if (i!=rows-1) text+=lineSep;
    }
    mta.setText(text);

    return mta;
  }

  private JPanel init(JTextArea mta, JButton dismiss) {
    JPanel jp=new JPanel();
    GridBagLayout gbl=new GridBagLayout();
    jp.setLayout(gbl);

    int gridx=0, gridy=0, gridwidth=1, gridheight=1;
    double wx=1.0, wy=0.5;
    // The text is anchored to the bottom of row 0 and the button to the top of row 1, and both
    // rows have weight 0.5. Any extra height is shared evenly, so the two stay grouped at the
    // middle.
    int anchor=GridBagConstraints.SOUTH, fill=GridBagConstraints.NONE;
    Insets insets=new Insets(15, 15, 15, 15);
    gbl.setConstraints(mta, new GridBagConstraints(
      gridx, gridy, gridwidth, gridheight, wx, wy, anchor, fill, insets, 0, 0));
    jp.add(mta);

    gridx=0; gridy=1; gridwidth=1; gridheight=1; wx=1.0; wy=0.5;
    anchor=GridBagConstraints.NORTH; fill=GridBagConstraints.NONE;
    insets=new Insets(15, 15, 15, 15);
    gbl.setConstraints(dismiss, new GridBagConstraints(
      gridx, gridy, gridwidth, gridheight, wx, wy, anchor, fill, insets, 0, 0));
    jp.add(dismiss);

    return jp;
  }
}
