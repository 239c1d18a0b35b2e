/*
 * Holds cards as a stack whose top is list index 0: push inserts at the front and pop removes from
 * it. pop on an empty stack throws, so callers check canPop first.
 */
import java.util.ArrayList;

public class CardStack
{
	private ArrayList<Card> stack;

	//Constructors
	public CardStack()
	{
		stack = new ArrayList<Card>();
	}

	public CardStack(Card[] cardSubset)
	{
		stack = new ArrayList<Card>();

		int length = cardSubset.length;
		for (int i = 0; i < length; ++i)
			stack.add(cardSubset[i]);
	}

	public int size()
	{
		return stack.size();
	}

	public void push(Card card)
	{
		stack.add(0, card);
	}

	public boolean canPop()
	{
		if (stack.isEmpty())
			return false;
		else
			return true;
	}

	public Card pop()
	{
		return stack.remove(0);
	}

	public Card getTopCard()
	{
		if (stack.isEmpty())
			return null;
		else
			return stack.get(0);
	}
}
