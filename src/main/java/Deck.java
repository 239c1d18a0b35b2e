/**
 * Creates the 52 named cards, shuffles them into ca, and hands them out in order from position.
 * deal returns one card, and getRemainingDeck returns all the rest and moves position to 52.
 */
public class Deck
{
	private int position;
	private Card[] ca;

	//Constructor
	public Deck(CardResources cr)
	{
		init(cr);
	}

	public Card deal()
	{
		// Calling deal after all 52 cards are gone throws ArrayIndexOutOfBoundsException.
		return ca[position++];
	}

	public Card[] getRemainingDeck()
	{
		int numCards = 52 - position;
		Card[] cardSubset = new Card[numCards];
		for (int i = 0; i < numCards; ++i)
			cardSubset[i] = ca[position++];

		return cardSubset;
	}

	private void init(CardResources cr)
	{
		String[] names = cr.getCardNames();
		Card[] cards = new Card[52];
		for (int i = 0; i < 52; ++i)
			cards[i] = new Card(names[i], cr);

		ca = new Card[52];
		int[] rn = randomList();
		for (int i = 0; i < 52; ++i)
			ca[i] = cards[rn[i]];

		position = 0;
	}

	private static int[] randomList()
	{
		int[] ra = new int[52];
		// Filling with 52, which is never a valid index, makes contains ignore slots that are not
		// yet filled.
		for (int i = 0; i < 52; ++i)
			ra[i] = 52;

		for (int i = 0; i < 52; ++i)
		{
			int random = 0;
			do
			{
				// Random indexes are redrawn until an unused one comes up, so the result is a
				// permutation of 0 to 51.
				random = (int)(52 * Math.random());
			} while(contains(random, ra));

			ra[i] = random;
		}

		return ra;
	}

	private static boolean contains(int r, int[] ra)
	{
		for (int i = 0; i < 52; ++i)
			if (ra[i] == r)
				return true;

		return false;
	}
}
