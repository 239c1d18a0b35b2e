/*
 * Turns two clicked card sources into one game move, checks it against the models held by the main
 * window and either applies it or shows an error dialog. Callers record clicks through the setters
 * and then call doMove, which reads the first space-separated token of the "from" source and hands
 * off to the play deck, destination deck or column deck handler. Every path that reaches both
 * sources ends by redrawing the affected panels through resetPanel and then calling reset, so the
 * next move starts from the cleared state that isReset checks for.
 */
import java.awt.image.BufferedImage;

/**
   This class processes moves by the user.
*/
public class MoveProcessor {
    /**
     * Counter the caller advances once per click; it returns to zero only through resetNumClicks
     * or reset.
     */
    private int numClicks;
    /**
     * Kept apart from fromSource: setFrom changes only this flag, so callers must keep the flag
     * and the string consistent themselves.
     */
    private boolean fromIsSet;
    private MainWindow mainWindow;
    /**
     * Space-separated description of the clicked panel: the first token names the panel type and
     * the second gives the position within it; null means no card has been chosen yet.
     */
    private String fromSource;
    private String toSource;
    /**
       Constructs a move processor.
    */
    public MoveProcessor(MainWindow mainWindow) {
        this.mainWindow = mainWindow;
        // Starts in the cleared state, so isReset is true before the first click.
        reset();
    }
    /**
       Gets the number of user clicks to indicate a move. The
       move sources are set according to this number.
       @return The number of clicks.
    */
    public int getNumClicks() {
        return numClicks;
    }
    /**
       Increments the number of clicks.
    */
    public void incrementNumClicks() {
        numClicks++;
    }
    /**
       Resets the number of clicks.
    */
    public void resetNumClicks() {
        numClicks = 0;
    }
    /**
       Returns whether the "from" source has been set.
       @return True if the "from" source has been set,
       false otherwise.
    */
    public boolean fromIsSet() {
        return fromIsSet;
    }
    /**
       Sets whether the "from" source has been set.
       @param fromIsSet True if the "from" source has been
       set, false otherwise.
    */
    public void setFrom(boolean fromIsSet) {
        this.fromIsSet = fromIsSet;
    }
    /**
        Sets the "from" source.
        @param fromSource <code>String</code> indicating the
        "from" source from where the move to process is taken.
    */
    public void setFromSource(String fromSource) {
        // Touches neither numClicks nor fromIsSet; those are updated separately through their own
        // methods.
        this.fromSource = fromSource;
    }
    /**
        Sets the "to" source.
        @param toSource <code>String</code> indicating the
        "to" source to where the move to process is put.
    */
    public void setToSource(String toSource) {
        this.toSource = toSource;
    }
    /**
       Determines whether this move processor has been set up
       for a new move.
       @return True if this move processor has been set up for
       a new move, false otherwise.
    */
    public boolean isReset() {
        // All four fields must hold their cleared values, so a stored source with a zero click
        // count still counts as not reset.
        if (numClicks == 0 && !fromIsSet && fromSource == null &&
            toSource == null) return true;
        return false;
    }
    /**
       Resets this move processor to process a new move.
    */
    public void reset() {
        numClicks = 0;
        fromIsSet = false;
        fromSource = null;
        toSource = null;
    }
    /**
        Processes the inputted move.
    */
    public void doMove() {
        // With no "from" source there is nothing to parse, so only the message is shown.
        if (fromSource == null) {
            String[] message =
                { "You must click on two cards",
                  "to define the move." };
            error(message);
            return;
        }
        // Splitting on a single space gives, for example, the panel name in index 0 and "up" or a
        // position string in index 1.
        String[] fromSplit = fromSource.split(" ");
        if (toSource == null) {
            String[] message =
                { "You must click on another",
                  "card to define the move." };
            error(message);
            // Only the "from" card was selected, so only its panel is redrawn before the state is
            // cleared.
            resetFromPanel(fromSplit);
            return;
        }
        String[] toSplit = toSource.split(" ");
        // Any first token other than the play deck or destination deck names falls through to the
        // column deck handler.
        if (fromSplit[0].equals("PlayDeckPanel")) {
            fromPlayDeck(fromSplit, toSplit);
        } else if (fromSplit[0].equals("DestinationDeckPanel")) {
            fromDestinationDeck(fromSplit, toSplit);
        } else {
            fromCardStack(fromSplit, toSplit);
        }
    }
    // Resets the panels that displayed the "from" and "to" cards of
    // the move (resetting the image of a card and whether it is
    // selected).
    private void resetPanels(String[] fromSplit, String[] toSplit) {
        // The "from" panel is redrawn before the "to" panel, and reset runs last so the fields are
        // cleared only after both redraws.
        resetPanel(fromSplit);
        resetPanel(toSplit);
        reset();
    }
    // Resets the panel that displayed the "from" card of the move
    // (resetting the image of the card and whether it is selected).
    private void resetFromPanel(String[] fromSplit) {
        resetPanel(fromSplit);
        reset();
    }
    // Resets the inputted panel (resetting the image of the card and
    // whether it is selected).
    private void resetPanel(String[] split) {
        CardResources cr = mainWindow.getCardResources();
        PlayDeck pd = mainWindow.getPlayDeck();
        PlayDeckPanel pdp = mainWindow.getPlayDeckPanel();
        DestinationDeck[] dds = mainWindow.getDestinationDecks();
        DestinationDeckPanel ddp =
            mainWindow.getDestinationDeckPanel();
        CardRows rows = mainWindow.getCardRows();
        ColumnDecksPanel cdp = mainWindow.getColumnDecksPanel();
        BufferedImage image;
        if (split[0].equals("PlayDeckPanel")) {
            // Any second token other than "up" is handled as the down pile.
            if (split[1].equals("up")) {
                if (pd.getUpDeck().size() == 0) {
                    image = cr.getImage("empty");
                } else {
                    // A non-empty up pile shows its top card face up; an empty one shows the
                    // "empty" image.
                    image = cr.getImage(pd.getTopCard().getName());
                }
                pdp.getUpClickableCard().setImage(image);
            } else {
                if (pd.getDownDeck().size() == 0) {
                    image = cr.getImage("empty");
                } else {
                    // A non-empty down pile always shows the card back, never the card itself.
                    image = cr.getImage("back");
                }
                pdp.getDownClickableCard().setImage(image);
            }
        } else if (split[0].equals("DestinationDeckPanel")) {
            // Only the first character is parsed, so the index is a single digit; for example, a
            // token "3" gives deck 3.
            int index = Integer.parseInt(split[1].substring(0, 1));
            DestinationDeck dd = dds[index];
            // A destination deck with no ace shows the "empty" image; otherwise it shows its last
            // card.
            if (!dd.containsAce()) {
                image = cr.getImage("empty");
            } else {
                image = cr.getImage(dd.getLastCard().getName());
            }
            ddp.getClickableCards()[index].setImage(image);
        } else {
            int index = Integer.parseInt(split[1].substring(0, 1));
            CardStackPanel csp = cdp.getCardStackPanels()[index];
            CardRow row = rows.getCardRows()[index];
            int size = row.size();
            // An empty column still gets a one-element image array holding the "empty" image.
            if (size == 0) {
                BufferedImage[] images = new BufferedImage[1];
                images[0] = cr.getImage("empty");
                csp.setImages(images);
                return;
            }
            BufferedImage images[] = new BufferedImage[size];
            // Every card but the last gets a partial image, either its face or the back, and the
            // last card gets the full image; with 3 cards, indices 0 and 1 are partial and index 2
            // is full.
            for (int i = 0; i < size; i++) {
                Card card = row.getCardFromIndex(i);
                if (i == size - 1) {
                    // Redrawing also changes the model: a face-down card left last in a column is
                    // flipped face up here, after a move has uncovered it.
                    if (!card.isUp()) card.flip();
                    images[i] = cr.getImage(card.getName());
                } else if (card.isUp()) {
                    images[i] =
                        cr.getPartialImage(card.getName());
                } else {
                    images[i] =
                        cr.getPartialImage("back");
                }
            }
            csp.setImages(images);
        }
    }
    // Processes the inputted move (from the play deck to other
    // components of the game).
    private void fromPlayDeck(String[] fromSplit, String[] toSplit) {
        PlayDeck pd = mainWindow.getPlayDeck();
        DestinationDeck[] dds = mainWindow.getDestinationDecks();
        CardRows rows = mainWindow.getCardRows();
        // Handles the up pile as the source; the else branch at the bottom handles the down pile.
        if (fromSplit[1].equals("up")) {
            // Clicking the up pile and then the down pile recycles the up pile into the down pile,
            // which canFlip allows only when the down pile is empty and the play deck is not.
            if (toSplit[0].equals("PlayDeckPanel")) {
                if (toSplit[1].equals("up")) {
                    String[] message =
                        { "Cannot move a card to itself." };
                    error(message);
                    // The target is the same card as the source, so only that one panel needs
                    // redrawing.
                    resetFromPanel(fromSplit);
                } else if (pd.canFlip()) {
                    pd.flip();
                    resetPanels(fromSplit, toSplit);
                } else {
                    String[] message =
                        { "Cannot flip." };
                    error(message);
                    resetPanels(fromSplit, toSplit);
                }
            } else if (toSplit[0].equals("DestinationDeckPanel")) {
                // Destination deck positions are compared directly with card suits, so a card of
                // suit 2 can only go to destination deck 2.
                int index =
                    Integer.parseInt(toSplit[1].substring(0, 1));
                if (pd.getUpDeck().size() == 0) {
                    String[] message =
                        { "The up play deck is empty." };
                    error(message);
                    resetPanels(fromSplit, toSplit);
                } else {
                    Card card = pd.getTopCard();
                    if (card.getSuit() != index) {
                        String message0 = "Cannot move card \"" +
                            card.getName() + "\"";
                        String message1 =
                            "to the selected destination deck.";
                        String[] message =
                            { message0, message1 };
                        error(message);
                        resetPanels(fromSplit, toSplit);
                        return;
                    }
                    DestinationDeck dd = dds[index];
                    if (!dd.canAdd(card)) {
                        String message0 = "Cannot put card \"" +
                            card.getName() + "\"";
                        String message1 =
                            "on the selected destination deck.";
                        String[] message =
                            { message0, message1 };
                        error(message);
                        resetPanels(fromSplit, toSplit);
                    } else {
                        // remove pops the same top card that getTopCard returned and the checks
                        // above tested.
                        dd.add(pd.remove());
                        resetPanels(fromSplit, toSplit);
                    }
                }
            } else {
                // Any other target is treated as a column deck, indexed by the first character of
                // its token.
                int index =
                    Integer.parseInt(toSplit[1].substring(0, 1));
                if (pd.getUpDeck().size() == 0) {
                    String[] message =
                        { "The up play deck is empty." };
                    error(message);
                    resetPanels(fromSplit, toSplit);
                } else {
                    CardRow row = rows.getCardRows()[index];
                    Card card = pd.getTopCard();
                    if (row.canAdd(card)) {
                        row.add(pd.remove());
                        resetPanels(fromSplit, toSplit);
                    } else {
                        String message0 = "Cannot add card \"" +
                            card.getName() + "\"";
                        String message1 =
                            "to the selected column deck.";
                        String[] message =
                            { message0, message1 };
                        error(message);
                        resetPanels(fromSplit, toSplit);
                    }
                }
            }
        } else {
            // Handles the down pile as the source; the only legal target is the up pile, which
            // draws one card.
            if (toSplit[0].equals("PlayDeckPanel")) {
                if (toSplit[1].equals("up")) {
                    if (pd.canDraw()) {
                        pd.draw();
                        resetPanels(fromSplit, toSplit);
                    } else {
                        String[] message =
                            { "Cannot draw." };
                        error(message);
                        resetPanels(fromSplit, toSplit);
                    }
                } else {
                    String[] message =
                        { "Cannot move a card to itself." };
                    error(message);
                    resetFromPanel(fromSplit);
                }
            } else if (toSplit[0].equals("DestinationDeckPanel")) {
                String[] message =
                    { "Cannot move a card from the down",
                      "play deck to a destination deck." };
                error(message);
                resetPanels(fromSplit, toSplit);
            } else {
                String[] message =
                    { "Cannot move a card from the down",
                      "play deck to a column deck." };
                error(message);
                resetPanels(fromSplit, toSplit);
            }
        }
    }
    // Processes the inputted move (from a potential destination deck
    // to other components of the game).
    private void fromDestinationDeck(String[] fromSplit,
                                     String[] toSplit) {
        CardRows rows = mainWindow.getCardRows();
        DestinationDeck[] dds = mainWindow.getDestinationDecks();
        if (toSplit[0].equals("PlayDeckPanel")) {
            String[] message =
                { "Cannot move a card from a destination",
                  "deck to the play deck." };
            error(message);
        } else if (toSplit[0].equals("DestinationDeckPanel")) {
            String[] message =
                { "Cannot move a card from a destination",
                  "deck to another destination deck." };
            error(message);
        } else {
            // Here the whole second token is parsed, unlike the single-character parse used in
            // resetPanel.
            int index = Integer.parseInt(fromSplit[1]);
            DestinationDeck dd = dds[index];
            if (dd.isEmpty()) {
                String[] message =
                    { "The selected destination deck is empty." };
                error(message);
            } else {
                // The column index comes from the first character of the target token only.
                int columnIndex =
                    Integer.parseInt(toSplit[1].substring(0, 1));
                CardRow row = rows.getCardRows()[columnIndex];
                Card card = dd.getLastCard();
                if (!row.canAdd(card)) {
                    String message0 =
                        "Cannot add card \"" +
                        card.getName() + "\"";
                    String message1 =
                        "to the selected column deck.";
                    String[] message = { message0, message1 };
                    error(message);
                } else {
                    row.add(dd.remove());
                }
            }
        }
        // Every branch above, including the error branches, reaches this line, so both panels are
        // redrawn and the state is cleared.
        resetPanels(fromSplit, toSplit);
    }
    // Processes the inputted move (from a potential card stack to
    // other components of the game).
    private void fromCardStack(String[] fromSplit, String[] toSplit) {
        CardRows rows = mainWindow.getCardRows();
        DestinationDeck[] dds = mainWindow.getDestinationDecks();
        CardRow[] cardRows = rows.getCardRows();
        // The position string packs the column into its first character and the card's place in
        // that column into the rest; "25" gives column 2, card 5, and "210" gives column 2, card
        // 10.
        int fromIndex = Integer.parseInt(fromSplit[1].substring(0, 1));
        int fromCardIndex = Integer.parseInt(fromSplit[1].substring(1));
        CardRow row = cardRows[fromIndex];
        // The empty-column check comes before the card index is used, so getCardFromIndex is never
        // called on an empty row.
        if (row.size() == 0) {
            String[] message =
                { "The selected from column deck is empty." };
            error(message);
        } else if (toSplit[0].equals("PlayDeckPanel")) {
            String[] message =
                { "Cannot move a card from a column",
                  "deck to the play deck." };
            error(message);
        } else if (toSplit[0].equals("DestinationDeckPanel")) {
            DestinationDeck dd =
                dds[Integer.parseInt(toSplit[1])];
            Card card = row.getCardFromIndex(fromCardIndex);
            if (card.isUp()) {
                // The list that remove(card) would return must hold exactly one card, so only a
                // lone card may go to a destination deck; its first element is then added.
                if (row.getReturnListSize(card) != 1) {
                    String[] message =
                        { "Cannot add multiple cards",
                          "to a destination deck." };
                    error(message);
                } else if (!dd.canAdd(card)) {
                    String message0 =
                        "Cannot add card \"" +
                        card.getName() + "\"";
                    String message1 =
                        "to the selected destination deck.";
                    String[] message = { message0, message1 };
                    error(message);
                } else {
                    dd.add(row.remove(card).get(0));
                }
            } else {
                String[] message =
                    { "Cannot add a down card", "to a destination deck." };
                error(message);
            }
        } else {
            int toIndex = Integer.parseInt(toSplit[1].substring(0, 1));
            // Moving within the same column is refused before any card is looked up.
            if (toIndex == fromIndex) {
                String[] message =
                    { "Cannot move cards from a column",
                      "deck to the same column deck." };
                error(message);
            } else {
                Card card = row.getCardFromIndex(fromCardIndex);
                // Only face-up cards may start a move between columns.
                if (card.isUp()) {
                    CardRow toRow = cardRows[toIndex];
                    if (toRow.canAdd(card)) {
                        // The result of row.remove(card) is handed straight to the target row, so
                        // whatever group remove returns moves together.
                        toRow.add(row.remove(card));
                    } else {
                        String message0 =
                            "Cannot add card \"" + card.getName() + "\"";
                        String message1 =
                            "to the selected column deck.";
                        String[] message = { message0, message1 };
                        error(message);
                    }
                } else {
                    String[] message =
                        { "Cannot add a down column deck",
                          "card to another column deck." };
                    error(message);
                }
            }
        }
        // Reached on success and on every error, just like the final step of the destination deck
        // handler.
        resetPanels(fromSplit, toSplit);
    }
    // Displays the inputted error information.
    private void error(String[] message) {
        String title = "Input Error";
        // Two extra slots hold blank first and last lines, and each message line is padded with a
        // space on both sides; a 2-line message becomes 4 lines: " ", " line1 ", " line2 ", " ".
        String[] result = new String[message.length + 2];
        result[0] = " ";
        int size = result.length;
        for (int i = 1; i < size - 1; i++) {
            result[i] = " " + message[i - 1] + " ";
        }
        result[size - 1] = " ";
        // The dialog is built with the main window as owner and the padded lines as its text.
        new InfoDialog(mainWindow, title, result, true).popUp();
    }
}
