/*
 * Checks the game's model without any window: how card names give suit, value and colour, what a
 * column and a foundation accept, how a column gives up a run and turns up its next card, and that
 * a deal holds every card. JUnit builds a new test instance for each test, so each test loads all
 * card images through its own CardResources and makes its cards from it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class RulesTest
{
	private CardResources cr = new CardResources();

	private Card card(String name)
	{
		return new Card(name, cr);
	}

	@Test
	public void cardNamesGiveSuitValueAndColour()
	{
		// The asserts fix the suit numbers as c 0, d 1, h 2, s 3 and the values as ace 1 up to
		// king 13.
		Card ca = card("ca"), d10 = card("d10"), hq = card("hq"), sk = card("sk");
		assertEquals(0, ca.getSuit());
		assertEquals(1, ca.getValue());
		assertEquals(1, d10.getSuit());
		assertEquals(10, d10.getValue());
		assertEquals(2, hq.getSuit());
		assertEquals(12, hq.getValue());
		assertEquals(3, sk.getSuit());
		assertEquals(13, sk.getValue());
		assertTrue(ca.isBlack() && d10.isRed() && hq.isRed() && sk.isBlack());
		assertTrue(Card.areDifferentColors(d10, sk));
		assertFalse(Card.areDifferentColors(ca, sk));
		assertFalse(Card.areDifferentColors(d10, hq));
	}

	@Test
	public void aColumnTakesOneLowerOfTheOtherColourAndAKingWhenEmpty()
	{
		// Only the array's last card, h9, is up, so canAdd judges against it: s8 and c8 are black
		// and one lower, d8 is red, s7 and s10 are the wrong value.
		CardRow row = new CardRow(new Card[] {card("c5"), card("h9")});
		assertTrue(row.canAdd(card("s8")));
		assertTrue(row.canAdd(card("c8")));
		assertFalse(row.canAdd(card("d8")));
		assertFalse(row.canAdd(card("s7")));
		assertFalse(row.canAdd(card("s10")));

		CardRow two = new CardRow(new Card[] {card("h2")});
		// An ace is refused even on a two of the other colour.
		assertFalse(two.canAdd(card("sa")));

		two.remove(two.getBottomCard());
		assertTrue(two.isEmpty());
		assertTrue(two.canAdd(card("sk")));
		assertFalse(two.canAdd(card("sq")));
	}

	@Test
	public void aColumnGivesUpARunAndTurnsUpItsNextCard()
	{
		Card c5 = card("c5"), h9 = card("h9"), s8 = card("s8"), d7 = card("d7");
		CardRow row = new CardRow(new Card[] {c5, h9});
		row.add(s8);
		row.add(d7);
		// c5 is still face down, so it cannot be taken and remove gives null.
		assertNull(row.remove(c5));
		// The run from s8 holds s8 and d7 below it, hence 2.
		assertEquals(2, row.getReturnListSize(s8));
		assertEquals(Arrays.asList(s8, d7), row.remove(s8));
		assertSame(h9, row.getBottomCard());
		// c5 is still down under the turned-up h9.
		assertFalse(row.hasNoDown());

		assertEquals(Arrays.asList(h9), row.remove(h9));
		assertSame(c5, row.getBottomCard());
		// With h9 gone, c5 is turned up and the column has no down card left.
		assertTrue(row.hasNoDown());
	}

	@Test
	public void aFoundationTakesItsSuitFromTheAceUp()
	{
		// The foundation's number is the suit number, here 2 for hearts.
		DestinationDeck hearts = new DestinationDeck(2);
		assertFalse(hearts.canAdd(card("h2")));
		assertFalse(hearts.canAdd(card("da")));
		assertTrue(hearts.canAdd(card("ha")));
		hearts.add(card("ha"));
		assertTrue(hearts.canAdd(card("h2")));
		assertFalse(hearts.canAdd(card("h3")));
		assertFalse(hearts.canAdd(card("d2")));
	}

	@Test
	public void aDealGivesEveryCardOnce()
	{
		// Both piles take their cards from one Deck, so together they must hold the 52 names; a
		// card dealt twice would leave another out and make the sets differ.
		Deck deck = new Deck(cr);
		CardRows rows = new CardRows(deck);
		PlayDeck pd = new PlayDeck(deck);
		HashSet<String> names = new HashSet<String>();
		for (CardRow row : rows.getCardRows())
			for (int i = 0; i < row.size(); ++i)
				names.add(row.getCardFromIndex(i).getName());
		while (pd.canDraw())
		{
			pd.draw();
			names.add(pd.getTopCard().getName());
		}
		assertEquals(new HashSet<String>(Arrays.asList(cr.getCardNames())), names);
	}
}
