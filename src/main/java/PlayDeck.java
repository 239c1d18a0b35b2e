/**
   This class is a card deck of the type from which the user can
   draw cards.
*/
public class PlayDeck {
    /**
     * The up pile holds drawn, face-up cards; its top is the one that can be played.
     */
    private CardStack up;
    private CardStack down;
    /**
       Constructs an instance of this class from the inputted card
       deck.
       @param cards The inputted card deck.
     */
    public PlayDeck(Deck cards) {
        up = new CardStack();
        // Whatever cards the deck still holds start in the down pile, and the up pile starts
        // empty.
        down = new CardStack(cards.getRemainingDeck());
    }
    /**
       Obtains the so-called "up deck" of this class. The up deck
       contains those cards in the class that are displayed up as
       the user draws them.
       @return The up deck of this class.
    */
    public CardStack getUpDeck() {
        return up;
    }
    /**
       Obtains the so-called "down deck" of this class. The down
       deck contains those cards in the class that are displayed
       down as the user draws them. 
       @return The down deck of this class.
    */
    public CardStack getDownDeck() {
        return down;
    }
    /**
       Determines whether a card can be drawn from the down deck
       of this class. A card can be drawn when the down deck is
       not empty.
       @return True if a card can be drawn, false otherwise.
    */
    public boolean canDraw() {
        if (down.size() == 0) return false;
        else return true;
    }
    /**
       Draws a card from the down deck and puts it in the up
       deck.
    */
    public void draw() {
        Card card = down.pop();
	up.push(card);
    }
    /**
       Determines whether the top card of the up deck of
       this class can be returned.
       @return True if the top card of the up deck
       of this class can be returned, false otherwise.
    */
    public boolean canRemove() {
        if (up.size() == 0) return false;
        else return true;
    }
    /**
       Removes and returns the top card of the up deck.
       @return The top card of the up deck.
    */
    public Card remove() {
        return up.pop();
    }
    /**
       Determines whether the all of the cards in the play deck
       of this class, which according to the rules of the game
       are in the up deck, can be flipped into the down deck
       (in order to be drawn again).
       @return True if the cards of this class can be be
       flipped, false otherwise.
    */
    public boolean canFlip() {
        // Flipping needs cards left and an empty down pile, so every remaining card is then in the
        // up pile.
        if (size() == 0) return false;
        if (down.size() == 0) return true;
        else return false;
    }
    /**
       Flips all the cards of this class in the up deck into
       the down deck.
    */
    public void flip() {
        // The loop counts all cards, which equals the up pile's size only because canFlip needs an
        // empty down pile. Popping each card and pushing it reverses the order, so the first card
        // drawn comes out first again.
        int size = size();
        for (int i = 0; i < size; i++) {
            Card card = up.pop();
	    down.push(card);
        }
    }
    /**
       Obtains the top card in the up deck.
       @return The top card in the up deck.
    */
    public Card getTopCard() {
        return up.getTopCard();
    }
    /**
       Obtains the number of cards contained in this class.
       @return The number of cards contained in this class.
    */
    public int size() {
        return (up.size() + down.size());
    }
}
