/*
 * Plays the whole game through Game: each test starts a main window, makes moves by setting the
 * two move sources and releasing Enter on the event thread, reads and dismisses dialogs by title,
 * and disposes every window afterwards. Tests needing a certain layout deal new games until a
 * helper finds it, and the helpers return the chosen columns by writing into arrays they are
 * given. A column source is the panel name, then the column, then the card index, so in a fresh
 * deal "ColumnDecksPanel 33" is the last card of column 3; a target column is named with index 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SolitaireTest
{
	private MainWindow mw;

	@Before
	public void start()
	{
		mw = Game.start();
	}

	@After
	public void close()
	{
		Game.close();
	}

	@Test
	public void startDealsTheGameAndLoadsTheHelp() throws Exception
	{
		CardRow[] rows = mw.getCardRows().getCardRows();
		CardStackPanel[] cspa = mw.getColumnDecksPanel().getCardStackPanels();
		for (int i = 0; i < 7; ++i)
		{
			// Column i holds i + 1 cards, of which only the last, at index i, is up, and its panel
			// shows the card's own image object.
			assertEquals(i + 1, rows[i].size());
			for (int j = 0; j <= i; ++j)
			{
				Card card = rows[i].getCardFromIndex(j);
				assertEquals(j == i, card.isUp());
				assertSame(card.getImage(), cspa[i].getImages()[j]);
			}
		}
		// The 28 column cards leave 52 - 28 = 24 in the down pile.
		assertEquals(24, mw.getPlayDeck().getDownDeck().size());
		assertEquals(0, mw.getPlayDeck().getUpDeck().size());
		for (DestinationDeck dd : mw.getDestinationDecks())
			assertTrue(dd.isEmpty());

		// The help text read as UTF-8 and split on newlines must equal the lines the window
		// loaded.
		String help = new String(MainWindow.class.getResourceAsStream("help.txt").readAllBytes(), "UTF-8");
		assertEquals(Arrays.asList(help.split("\n")), mw.getHelpFile());
	}

	@Test
	public void playDeckDrawsOneCardAndTurnsTheUpPileBackInOrder()
	{
		PlayDeck pd = mw.getPlayDeck();
		ArrayList<String> drawn = new ArrayList<String>();
		for (int i = 0; i < 24; ++i)
		{
			// Each draw turns one card from the down pile onto the up pile, so after 24 draws the
			// down pile is empty and one more is refused.
			Game.move(mw, "PlayDeckPanel down", "PlayDeckPanel up");
			assertEquals(i + 1, pd.getUpDeck().size());
			drawn.add(pd.getTopCard().getName());
		}
		assertTrue(Game.answer(mw, "PlayDeckPanel down", "PlayDeckPanel up", "Input Error").contains("Cannot draw."));

		// Turning the up pile back restores all 24 down, and the next draws give the cards in the
		// first round's order.
		Game.move(mw, "PlayDeckPanel up", "PlayDeckPanel down");
		assertEquals(24, pd.getDownDeck().size());
		assertEquals(0, pd.getUpDeck().size());
		for (int i = 0; i < 24; ++i)
		{
			Game.move(mw, "PlayDeckPanel down", "PlayDeckPanel up");
			assertEquals(drawn.get(i), pd.getTopCard().getName());
			// After one draw the down pile still holds 23, so turning the up pile back is refused.
			if (i == 0)
				assertTrue(Game.answer(mw, "PlayDeckPanel up", "PlayDeckPanel down", "Input Error").contains("Cannot flip."));
		}
	}

	@Test
	public void cardsGoOntoTheirFoundationFromTheAceUp()
	{
		// A column other than the first ends in an ace whose two is in the play deck.
		Game.dealUntil(mw, w -> aceColumn(w) > 0 && find(w, lastOf(w, aceColumn(w)).getSuit(), 2) == null);
		int c = aceColumn(mw);
		CardRow row = mw.getCardRows().getCardRows()[c];
		Card ace = row.getBottomCard();
		DestinationDeck dd = mw.getDestinationDecks()[ace.getSuit()];

		// Column c held c + 1 cards, so the ace is at index c; after it leaves, c remain and the
		// card at index c - 1 is turned up and drawn with its plain image.
		Game.move(mw, "ColumnDecksPanel " + c + c, "DestinationDeckPanel " + ace.getSuit());
		assertSame(ace, dd.getLastCard());
		assertEquals(c, row.size());
		assertTrue(row.getBottomCard().isUp());
		CardResources cr = mw.getCardResources();
		assertSame(cr.getImage(row.getBottomCard().getName()),
			mw.getColumnDecksPanel().getCardStackPanels()[c].getImages()[c - 1]);

		PlayDeck pd = mw.getPlayDeck();
		// The deal put this two in the play deck, so within 24 draws it reaches the top.
		while (!pd.canRemove() || pd.getTopCard().getValue() != 2 || pd.getTopCard().getSuit() != ace.getSuit())
			Game.move(mw, "PlayDeckPanel down", "PlayDeckPanel up");
		Card two = pd.getTopCard();
		Game.move(mw, "PlayDeckPanel up", "DestinationDeckPanel " + ace.getSuit());
		assertSame(two, dd.getLastCard());
	}

	@Test
	public void cardsGoOntoAColumnFromAColumnThePlayDeckAndAFoundation()
	{
		// Columns a, b, c end in a chain (last of a fits on last of b, that on last of c), and a card
		// of the play deck fits on the last of a fourth column d.
		int[] abcd = new int[4];
		String[] card = new String[1];
		Game.dealUntil(mw, w -> chain(w, abcd, card));
		CardRow[] rows = mw.getCardRows().getCardRows();
		int a = abcd[0], b = abcd[1], c = abcd[2], d = abcd[3];
		Card x = rows[a].getBottomCard(), y = rows[b].getBottomCard();

		// x lands on column b, which now ends x on y.
		Game.move(mw, "ColumnDecksPanel " + a + a, "ColumnDecksPanel " + b + "0");
		assertSame(x, rows[b].getBottomCard());
		// Taking column b from index b moves the run y, x together: column c grows from c + 1 to c
		// + 3 cards with y at c + 1, and column b is back to b cards.
		Game.move(mw, "ColumnDecksPanel " + b + b, "ColumnDecksPanel " + c + "0");
		assertEquals(c + 3, rows[c].size());
		assertSame(y, rows[c].getCardFromIndex(c + 1));
		assertSame(x, rows[c].getBottomCard());
		assertEquals(b, rows[b].size());

		PlayDeck pd = mw.getPlayDeck();
		// chain picked a card that lies in no column, so drawing reaches it.
		while (!pd.canRemove() || !pd.getTopCard().getName().equals(card[0]))
			Game.move(mw, "PlayDeckPanel down", "PlayDeckPanel up");
		Card t = pd.getTopCard();
		Game.move(mw, "PlayDeckPanel up", "ColumnDecksPanel " + d + "0");
		assertSame(t, rows[d].getBottomCard());

		// The player's foundation would hold the card's lower ones; the move back needs only it.
		Game.onEdt(() -> mw.getDestinationDecks()[t.getSuit()].add(rows[d].remove(t).get(0)));
		Game.move(mw, "DestinationDeckPanel " + t.getSuit(), "ColumnDecksPanel " + d + "0");
		assertSame(t, rows[d].getBottomCard());
		assertTrue(mw.getDestinationDecks()[t.getSuit()].isEmpty());
	}

	@Test
	public void aRefusedMoveSaysWhyAndLeavesTheGame()
	{
		Game.dealUntil(mw, w -> lastOf(w, 6).getValue() != 1);
		CardRow row = mw.getCardRows().getCardRows()[6];
		Card card = row.getBottomCard();
		// Column 6's last card is at index 6 and is not an ace, so its foundation, still empty,
		// refuses it.
		String text = Game.answer(mw, "ColumnDecksPanel 66", "DestinationDeckPanel " + card.getSuit(), "Input Error");
		assertTrue(text.contains("Cannot add card \"" + card.getName() + "\""));
		assertSame(card, row.getBottomCard());
		assertTrue(mw.getDestinationDecks()[card.getSuit()].isEmpty());
		// Even a refused move resets the processor.
		assertTrue(mw.getMoveProcessor().isReset());

		// With no sources set, Enter alone asks for two clicks, and the column keeps all 7 cards.
		assertTrue(Game.answer(mw, null, null, "Input Error").contains("You must click on two cards"));
		assertEquals(7, row.size());
	}

	@Test
	public void clicksShowTheSelectionLightUntilTheMoveIsMade()
	{
		// The last card of a column other than the first fits on the last card of another.
		int[] ab = new int[2];
		Game.dealUntil(mw, w -> pair(w, ab));
		int a = ab[0], b = ab[1];
		CardRow[] rows = mw.getCardRows().getCardRows();
		CardStackPanel[] cspa = mw.getColumnDecksPanel().getCardStackPanels();
		CardResources cr = mw.getCardResources();
		Card x = rows[a].getBottomCard();
		// The Enter the second click presses is sent to the focused window, so the window must
		// have focus first.
		Game.waitFor(mw::isFocused);

		// Covered cards are drawn 17 pixels apart, so y = 17a + 20 falls inside card a, the last
		// one; for a = 3, 71 lies past the third card's top at 51.
		Game.click(cspa[a], 17 * a + 20);
		assertSame(cr.getLightImage(x.getName()), cspa[a].getImages()[a]);
		// The light image's dark border is lighter than the plain one's.
		assertTrue((cspa[a].getImages()[a].getRGB(0, 0) & 0xff) > (cr.getImage(x.getName()).getRGB(0, 0) & 0xff));
		// The second click, below the column's cards, counts as on its last card; its robot presses
		// Enter, which makes the move.
		Game.click(cspa[b], 337);
		// The move happens only after the pressed Enter is handled, so the test polls for it.
		Game.waitFor(() -> rows[b].getBottomCard() == x);
		// x is now at index b + 1 of column b and shown plain again, as is column a's new last
		// card at index a - 1.
		assertSame(cr.getImage(x.getName()), cspa[b].getImages()[b + 1]);
		assertSame(cr.getImage(rows[a].getBottomCard().getName()), cspa[a].getImages()[a - 1]);
	}

	@Test
	public void theLastMoveWinsTheGame()
	{
		// The model is moved to a game whose last move puts the king of spades on its foundation.
		CardRow[] rows = mw.getCardRows().getCardRows();
		PlayDeck pd = mw.getPlayDeck();
		DestinationDeck[] dda = mw.getDestinationDecks();
		ArrayList<Card> cards = new ArrayList<Card>();
		// Every card is taken out: each column gives up its cards last first, and the play deck is
		// drawn out and then emptied from its up pile.
		Game.onEdt(() -> {
			for (CardRow row : rows)
				while (!row.isEmpty())
					cards.addAll(row.remove(row.getBottomCard()));
			while (pd.canDraw())
				pd.draw();
			while (pd.canRemove())
				cards.add(pd.remove());
			// Sorting by value puts each suit's cards onto its foundation from the ace up; the
			// king of spades, the last spade, goes instead onto the empty first column, turned up
			// if it lay down.
			cards.sort(Comparator.comparingInt(Card::getValue));
			for (Card card : cards)
				if (card.getName().equals("sk"))
				{
					if (!card.isUp())
						card.flip();
					rows[0].add(card);
				}
				else
					dda[card.getSuit()].add(card);
		});

		// Moving that king, at index 0 of column 0, onto foundation 3 fills it and ends the game.
		String text = Game.answer(mw, "ColumnDecksPanel 00", "DestinationDeckPanel 3", "Win!");
		assertTrue(text.contains("Game is won!"));
		assertTrue(dda[3].isFull());
	}

	@Test
	public void newGameDealsAfreshAndForgetsTheMove()
	{
		CardRows old = mw.getCardRows();
		// Before the new game one card is drawn and put straight on a foundation, and column 6 is
		// clicked once, so the new game must clear a half-made move and a selection.
		Game.move(mw, "PlayDeckPanel down", "PlayDeckPanel up");
		Game.onEdt(() -> mw.getDestinationDecks()[0].add(mw.getPlayDeck().remove()));
		Game.click(mw.getColumnDecksPanel().getCardStackPanels()[6], 5);

		Game.onEdt(mw.getMainMenu().getNewGameItem()::doClick);
		assertNotSame(old, mw.getCardRows());
		assertTrue(mw.getMoveProcessor().isReset());
		CardRow[] rows = mw.getCardRows().getCardRows();
		CardStackPanel[] cspa = mw.getColumnDecksPanel().getCardStackPanels();
		CardResources cr = mw.getCardResources();
		for (int i = 0; i < 7; ++i)
		{
			assertEquals(i + 1, rows[i].size());
			assertEquals(i + 1, cspa[i].getImages().length);
			assertSame(cr.getImage(rows[i].getBottomCard().getName()), cspa[i].getImages()[i]);
			// A selected index of -1 means no card is lit.
			assertEquals(-1, cspa[i].getSelectedIndex());
		}
		assertEquals(24, mw.getPlayDeck().getDownDeck().size());
		for (DestinationDeck dd : mw.getDestinationDecks())
			assertTrue(dd.isEmpty());
	}

	@Test
	public void helpShowsTheHelpText()
	{
		Game.onEdt(mw.getMainMenu().getHelpItem()::doClick);
		String text = Game.dismiss("Help");
		// The dialog shows the help lines joined by the platform's line separator.
		assertEquals(String.join(System.lineSeparator(), mw.getHelpFile()), text);
		assertTrue(text.contains("The File menu"));
	}

	@Test
	public void aboutShowsWhoWroteTheGame()
	{
		Game.onEdt(mw.getMainMenu().getAboutItem()::doClick);
		assertTrue(Game.dismiss("About").contains("S o l i t a i r e"));
	}

	private static Card lastOf(MainWindow mw, int column)
	{
		return mw.getCardRows().getCardRows()[column].getBottomCard();
	}

	/**
	 * Gives the first column whose last card is an ace, or -1 when there is none.
	 */
	private static int aceColumn(MainWindow mw)
	{
		for (int i = 0; i < 7; ++i)
			if (lastOf(mw, i).getValue() == 1)
				return i;

		return -1;
	}

	/**
	 * The card of this suit and value where it lies in a column, or null when it is in the play
	 * deck.
	 */
	private static Card find(MainWindow mw, int suit, int value)
	{
		for (CardRow row : mw.getCardRows().getCardRows())
			for (int i = 0; i < row.size(); ++i)
			{
				Card card = row.getCardFromIndex(i);
				if (card.getSuit() == suit && card.getValue() == value)
					return card;
			}

		return null;
	}

	/**
	 * One lower and the other colour, on no less than a 3.
	 */
	private static boolean fits(Card card, Card onto)
	{
		// For example s8 fits on h9: 9 - 8 = 1, black against red and 9 > 2; the last test keeps
		// aces, which columns refuse, from being chosen.
		return onto.getValue() - card.getValue() == 1 && card.isRed() != onto.isRed() && onto.getValue() > 2;
	}

	private static boolean pair(MainWindow mw, int[] ab)
	{
		// Column a starts at 1 so that moving its last card turns up a hidden one; b never equals
		// a, since a card is not one lower than itself.
		for (ab[0] = 1; ab[0] < 7; ++ab[0])
			for (ab[1] = 0; ab[1] < 7; ++ab[1])
				if (fits(lastOf(mw, ab[0]), lastOf(mw, ab[1])))
					return true;

		return false;
	}

	private static boolean chain(MainWindow mw, int[] abcd, String[] card)
	{
		CardResources cr = mw.getCardResources();
		// a, b and c come out distinct: each fits needs a value one lower, so c equal to a would
		// need a's card to be both one lower and one higher than b's.
		for (int a = 1; a < 7; ++a)
			for (int b = 1; b < 7; ++b)
				for (int c = 0; c < 7; ++c)
					if (fits(lastOf(mw, a), lastOf(mw, b)) && fits(lastOf(mw, b), lastOf(mw, c)))
						for (int d = 0; d < 7; ++d)
							for (String name : cr.getCardNames())
							{
								// This copy serves only for its suit and value; find giving null
								// means the real card lies in the play deck.
								Card t = new Card(name, cr);
								if (d != a && d != b && d != c && fits(t, lastOf(mw, d))
									&& find(mw, t.getSuit(), t.getValue()) == null)
								{
									abcd[0] = a;
									abcd[1] = b;
									abcd[2] = c;
									abcd[3] = d;
									card[0] = name;
									return true;
								}
							}

		return false;
	}
}
