import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
   This class is a panel for a play deck.
*/
public class PlayDeckPanel extends JPanel {
    private ClickableCard up;
    private ClickableCard down;
    /**
       Constructs a play deck panel.
       @param window The main window of the application.
       @param cr The card resources used to create the graphical
       representation of this class.
    */
    public PlayDeckPanel(MainWindow window, CardResources cr) {
        // The panel does not take keyboard focus.
        setFocusable(false);
        BufferedImage[] images = new BufferedImage[2];
        // The up pile starts empty and the down pile full, matching a new PlayDeck.
        images[0] = cr.getImage("empty");
        images[1] = cr.getImage("back");
        up = new ClickableCard(window, this, images[0]);
        down = new ClickableCard(window, this, images[1]);
        init();
    }
    /**
       Obtains the clickable card representing the up play deck.
       @return The clickable card representing the up play deck.
    */
    public ClickableCard getUpClickableCard() {
        return up;
    }
    /**
       Obtains the clickable card representing the down play deck.
       @return The clickable card containing representing the down
       play deck.
    */
    public ClickableCard getDownClickableCard() {
        return down;
    }
    /**
       Prepares this class for a new game.
       @param cr The card resources of the game.
    */
    public void newGame(CardResources cr) {
        // Selection is cleared as well as images so no click from the last game stays highlighted.
        BufferedImage upImage = cr.getImage("empty");
        BufferedImage downImage = cr.getImage("back");
        up.setSelected(false);
        down.setSelected(false);
        up.setImage(upImage);
        down.setImage(downImage);
    }
    // Initializes the graphical representation of this class.
    private void init() {
        GridBagLayout layout = new GridBagLayout();
        setLayout(layout);
        int x = 0;
        int y = 0;
        int width = 1;
        int height = 1;
        // Both cells share width equally; the up pile sits right in its cell and the down pile
        // left, which pulls the two cards toward the centre.
        double weightx = 0.5;
        double weighty = 1.0;
        // The same constraints are reused for the down card, changing only the column and the
        // anchor.
        int anchor = GridBagConstraints.EAST;
        int fill = GridBagConstraints.NONE;
        Insets insets = new Insets(2, 2, 2, 2);
        int ipadx = 0;
        int ipady = 0;
        GridBagConstraints gbc = new GridBagConstraints(x, y,
                                                        width, height, weightx, weighty,
                                                        anchor, fill, insets, ipadx, ipady);
        layout.setConstraints(up, gbc);
        add(up);
        x = 1;
        anchor = GridBagConstraints.WEST;
        gbc = new GridBagConstraints(x, y,
                                     width, height, weightx, weighty,
                                     anchor, fill, insets, ipadx, ipady);
        layout.setConstraints(down, gbc);
        add(down);
    }
}
