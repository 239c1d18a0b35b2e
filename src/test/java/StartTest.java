import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class StartTest
{
	@After
	public void close()
	{
		Game.close();
	}

	@Test
	public void startDealsTheGameAndLoadsTheHelp() throws Exception
	{
		MainWindow mw = Game.start();
		CardRow[] rows = mw.getCardRows().getCardRows();
		CardStackPanel[] cspa = mw.getColumnDecksPanel().getCardStackPanels();
		for (int i = 0; i < 7; ++i)
		{
			assertEquals(i + 1, rows[i].size());
			for (int j = 0; j <= i; ++j)
			{
				Card card = rows[i].getCardFromIndex(j);
				assertEquals(j == i, card.isUp());
				assertSame(card.getImage(), cspa[i].getImages()[j]);
			}
		}
		assertEquals(24, mw.getPlayDeck().getDownDeck().size());
		assertEquals(0, mw.getPlayDeck().getUpDeck().size());
		for (DestinationDeck dd : mw.getDestinationDecks())
			assertTrue(dd.isEmpty());

		String help = new String(MainWindow.class.getResourceAsStream("help.txt").readAllBytes(), "UTF-8");
		assertEquals(Arrays.asList(help.split("\n")), mw.getHelpFile());
	}
}
