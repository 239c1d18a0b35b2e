import javax.swing.SwingUtilities;

/** This utility class ensures that the scroll bar in the help
  * dialog window is moved to the top and the help text area fully
  * repainted once the dialog window is displayed.
  */
public class InitScrollBar extends Thread {
  private HelpDialog hd;

  public InitScrollBar(HelpDialog hd) {
    this.hd=hd;
  }

  public void run() {
    // This short delay gives the newly shown dialog time to lay out before the scroll position is
    // reset.
    try{Thread.sleep(100L);} catch(InterruptedException e) {}
    // The dialog's components are changed on the event thread only.
    SwingUtilities.invokeLater(() -> {
      hd.getScrollPane().getVerticalScrollBar().getModel().setValue(0);
      hd.getPanel().repaint();
    });
  }
}
