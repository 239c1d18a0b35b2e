/**
 * Deals the seven tableau columns from a Deck, with column i getting i+1 cards, and reports
 * whether every column has turned up all its cards.
 */
public class CardRows
{
	private CardRow[] rows;

	//Constructors
	public CardRows(Deck deck)
	{
		init(deck);
	}

	public CardRow[] getCardRows()
	{
		return rows;
	}

	public boolean haveNoDown()
	{
		for (int i = 0; i < 7; ++i)
			if (!rows[i].hasNoDown())
				return false;

		return true;
	}

	private void init(Deck deck)
	{
		Card[][] cardArray = new Card[7][];
		for (int i = 0; i < 7; ++i)
			cardArray[i] = new Card[i+1];

		// Round i deals one card to each column j ≥ i, so 28 cards leave the deck.
		for (int i = 0; i < 7; ++i)
			for (int j = i; j < 7; ++j)
				cardArray[j][i] = deck.deal();

		rows = new CardRow[7];
		for (int i = 0; i < 7; ++i)
			rows[i] = new CardRow(cardArray[i]);
	}
}
