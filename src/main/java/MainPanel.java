import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/** This class models the content pane of the main window.
  * The content pane contains the visual "objects" that the
  * user sees when he or she views the main window. A total
  * of three panels are displayed:
  *
  *   -Destination decks panel
  *   -Play deck panel
  *   -Column decks panel
  */
public class MainPanel extends JPanel {
  public MainPanel(DestinationDeckPanel ddp, PlayDeckPanel pdp, ColumnDecksPanel cdp) {
    setFocusable(false);
    init(ddp, pdp, cdp);
  }

  private void init(DestinationDeckPanel ddp, PlayDeckPanel pdp, ColumnDecksPanel cdp) {
    GridBagLayout gbl=new GridBagLayout();
    setLayout(gbl);

    int fill=GridBagConstraints.NONE;
    int ipadx=0, ipady=0;
    Insets in=new Insets(5, 5, 5, 5);

    // The destination and play panels share the top row, each taking half of the spare width.
    gbl.setConstraints(ddp, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.5, GridBagConstraints.SOUTHWEST, fill, in, ipadx, ipady));
    add(ddp);

    gbl.setConstraints(pdp, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.5, GridBagConstraints.NORTHEAST, fill, in, ipadx, ipady));
    add(pdp);

    // The column panel spans both grid columns in the second row, so it sits under both top
    // panels.
    gbl.setConstraints(cdp, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.5, GridBagConstraints.NORTH, fill, in, ipadx, ipady));
    add(cdp);
  }
}
