/*
 * Models one tableau column as face-down cards under a run of face-up cards, indexed from the top
 * with the face-down cards first. remove takes a face-up card together with every card after it,
 * then moves the last face-down card into the face-up list if that list became empty. canAdd
 * applies a descending, alternate-color rule and allows only a king on an empty column.
 */
import java.util.ArrayList;

public class CardRow
{
	private ArrayList<Card> downList;
	private ArrayList<Card> upList;

	//Constructors
	public CardRow(Card[] ca)
	{
		downList = new ArrayList<Card>();
		upList = new ArrayList<Card>();

		int numCards = ca.length;
		for (int i = 0; i < numCards - 1; ++i)
			downList.add(ca[i]);

		// The last array element becomes the only face-up card, so ca must hold at least one card.
		upList.add(ca[numCards - 1]);
	}

	public Card getCardFromIndex(int index)
	{
		int numDownCards = downList.size();
		int numUpCards = upList.size();
		int currentIndex = -1;

		// Face-down cards are counted first, then face-up ones. With 2 down and 3 up cards, index
		// 3 is face-up card 1, and index 5 or more returns null.
		for (int i = 0; i < numDownCards; ++i)
		{
			++currentIndex;
			if (currentIndex == index)
				return downList.get(i);
		}

		for (int i = 0; i < numUpCards; ++i)
		{
			++currentIndex;
			if (currentIndex == index)
				return upList.get(i);
		}

		return null;
	}

	public int size()
	{
		return downList.size() + upList.size();
	}

	public boolean isEmpty()
	{
		if (downList.size() == 0 && upList.size() == 0)
			return true;
		else
			return false;
	}

	public ArrayList<Card> remove(Card card)
	{
		if (isEmpty())
			return null;

		if (!contains(upList, card))
			return null;

		ArrayList<Card> cardList;
		int orgNumCards = upList.size();
		int index = indexOf(upList, card);
		// With 4 face-up cards and the chosen card at index 1, three cards are removed. Each
		// removal at the same index shifts the next card into place, so the returned list keeps
		// its top-to-bottom order.
		int numCards = orgNumCards - index;
		cardList = new ArrayList<Card>();
		for (int i = 0; i < numCards; ++i)
			cardList.add(upList.remove(index));

		// When the run is used up, the nearest face-down card moves into the face-up list; its own
		// isUp flag is not changed here.
		if (upList.size() == 0 && !isEmpty())
		{
			int downListIndex = downList.size() - 1;
			Card topCard = downList.remove(downListIndex);
			upList.add(topCard);
		}

		return cardList;
	}

	/**
	 * An empty column takes only a king, and an ace is never accepted. Nothing fits under a 2.
	 * Otherwise the card must be exactly one lower and of the other color, e.g. a black 8 under a
	 * red 9.
	 */
	public boolean canAdd(Card card)
	{
		int cardValue = card.getValue();
		if (isEmpty())
		{
			if (cardValue == 13)
				return true;
			else
				return false;
		}
		else if (cardValue == 1)
			return false;
		else
		{
			Card bottomCard = getBottomCard();
			int value = bottomCard.getValue();
			if (value == 2)
				return false;
			else
			{
				int dif = value - cardValue;
				if (dif == 1)
				{
					if (Card.areDifferentColors(card, bottomCard))
						return true;
					else
						return false;
				}
				else
					return false;
			}
		}
	}

	/**
	 * Neither add overload checks canAdd; callers must test it first.
	 */
	public void add(Card card)
	{
		upList.add(card);
	}

	public void add(ArrayList<Card> cardList)
	{
		int numCards = cardList.size();
		for (int i = 0; i < numCards; ++i)
			upList.add(cardList.get(i));
	}

	public Card getBottomCard()
	{
		if (isEmpty())
			return null;

		int index = upList.size() - 1;
		return upList.get(index);
	}

	/**
	 * Gives the same count that remove would return for this card.
	 */
	public int getReturnListSize(Card card)
	{
		int orgNumCards = upList.size();
		int index = indexOf(upList, card);
		return orgNumCards - index;
	}

	/**
	 * Only face-up cards are searched, and the first one with the value is returned.
	 */
	public Card getCardFromValue(int value)
	{
		for (int i = 0; i < upList.size(); ++i)
		{
			Card card = upList.get(i);
			if (card.getValue() == value)
				return card;
		}

		return null;
	}

	public boolean hasNoDown()
	{
		if (downList.size() == 0)
			return true;
		else
			return false;
	}

	private static boolean contains(ArrayList<Card> cl, Card c)
	{
		int numCards = cl.size();
		for (int i = 0; i < numCards; ++i)
			if (cl.get(i).equals(c))
				return true;

		return false;
	}

	private static int indexOf(ArrayList<Card> cl, Card c)
	{
		int numCards = cl.size();
		for (int i = 0; i < numCards; ++i)
			if (cl.get(i).equals(c))
				return i;

		return -1;
	}
}
