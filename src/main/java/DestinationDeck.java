/*
 * Keeps one foundation pile of a single suit, built upward from ace to king. canAdd accepts an ace
 * on an empty pile, or a card of the pile's suit one value above the top card; add itself does no
 * checking.
 */
import java.util.ArrayList;

public class DestinationDeck
{
	private int suit;
	private ArrayList<Card> deck;

	//Constructors
	public DestinationDeck(int suitValue)
	{
		suit = suitValue;
		deck = new ArrayList<Card>();
	}

	public boolean isEmpty()
	{
		return deck.isEmpty();
	}

	public boolean isFull()
	{
		if (deck.size() == 13)
			return true;
		else
			return false;
	}

	public void add(Card card)
	{
		deck.add(card);
	}

	public boolean canRemove()
	{
		if (isEmpty())
			return false;
		else
			return true;
	}

	public Card remove()
	{
		// remove and getLastCard throw on an empty pile, so callers check canRemove or isEmpty
		// first.
		int index = deck.size() - 1;
		return deck.remove(index);
	}

	public boolean canAdd(Card card)
	{
		if (isFull())
			return false;

		int cardSuit = card.getSuit();
		if (cardSuit != suit)
			return false;

		int value = card.getValue();
		if (isEmpty())
		{
			if (value == 1)
				return true;
			else
				return false;
		}
		else
		{
			int topValue = getLastCard().getValue();
			// For example, with a top card of 4 and an incoming 5, dif is 1 and the card is
			// accepted.
			int dif = value - topValue;
			if (dif == 1)
				return true;
			else
				return false;
		}
	}

	public Card getLastCard()
	{
		int index = deck.size() - 1;
		return deck.get(index);
	}

	public boolean containsAce()
	{
		// Any non-empty pile must start with an ace, because canAdd allows only an ace on an empty
		// pile.
		if (deck.size() > 0)
			return true;
		else
			return false;
	}
}
