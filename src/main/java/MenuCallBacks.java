/*
 * Gives the File menu's four items their behavior through a single listener. The constructor reads
 * the items from the main window's menu, so the window must have built its menu first.
 * actionPerformed picks the action by comparing the event source with each stored item. Help opens
 * a new help dialog, About a non-modal info dialog, and New Game asks the window to deal again.
 * Exit ends the process at once.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/** This class implements the callbacks that are associated with the main menu.
  */
public class MenuCallBacks implements ActionListener {
  private MainWindow mw;
  private JMenuItem help, about, newg, exit;

  public MenuCallBacks(MainWindow mw) {
    this.mw=mw;

    MainMenu mm=mw.getMainMenu();
    help=mm.getHelpItem();
    about=mm.getAboutItem();
    newg=mm.getNewGameItem();
    exit=mm.getExitItem();

    help.addActionListener(this);
    about.addActionListener(this);
    newg.addActionListener(this);
    exit.addActionListener(this);
  }

  public void actionPerformed(ActionEvent e) {
    // The cast holds because this listener is added only to the four menu items.
    JMenuItem active=(JMenuItem)e.getSource();
    if (active==help) doHelp();
    else if (active==about) doAbout();
    else if (active==newg) doNewGame();
    else if (active==exit) doExit();
  }

  // The following methods process the various menu selections.

  private void doHelp() {new HelpDialog(mw).showHelpDialog();}

  private void doAbout() {
    String message[]={"                                               ",
                   "              S o l i t a i r e                ",
                   "                                               ",
                   "                 written by                    ",
                   "                                               ",
                   "  Alex M. Sample (http://www.author.example)   ",
                   "                                               ",
                   "     This program, and its source code, is     ",
                   " distributed \"as-is\". No liability is assumed. ",
                   "                                               "};
    // Non-modal, so the game window stays usable while the About box is open.
    new InfoDialog(mw, "About", message, false).popUp();
  }

  private void doNewGame() {mw.newGame();}

  /**
   * Ends the JVM with status 0 without closing the windows first.
   */
  private void doExit() {System.exit(0);}
}
