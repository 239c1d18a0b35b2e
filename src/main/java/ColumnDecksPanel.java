/*
 * Lays out the seven tableau column panels side by side and fills each one with the images of its
 * CardRow. Both the constructor path and newGame flip every card except the last, which turns it
 * face down only if it started face up, as Card's constructor leaves it.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ColumnDecksPanel extends JPanel
{
	private CardStackPanel[] cspa;

	private MainWindow mw;

	//Constructors
	public ColumnDecksPanel(MainWindow mainw, CardRows cardRows)
	{
		setFocusable(false);
		mw = mainw;
		initStacks(cardRows);
		init();
	}

	public CardStackPanel[] getCardStackPanels()
	{
		return cspa;
	}

	public void newGame(CardRows cardRows, CardResources cr)
	{
		CardRow[] cra = cardRows.getCardRows();
		for (int i = 0; i < 7; ++i)
		{
			int numCards = cra[i].size();
			BufferedImage[] bia = new BufferedImage[numCards];
			for (int j = 0; j < numCards; ++j)
			{
				Card card = cra[i].getCardFromIndex(j);
				if (j != numCards - 1)
				{
					// flip toggles the card, so this relies on freshly dealt cards that are still
					// face up.
					card.flip();
					// newGame uses partial back images for covered cards, while initStacks uses
					// each card's full image.
					bia[j] = cr.getPartialImage("back");
				}
				else
				{
					bia[j] = cr.getImage(card.getName());
				}
			}
			// Any selection left over from the previous game is cleared.
			cspa[i].setSelectedIndex(-1);
			cspa[i].setImages(bia);
		}
	}

	private void initStacks(CardRows cardRows)
	{
		CardRow[] cra = cardRows.getCardRows();
		cspa = new CardStackPanel[7];
		for (int i = 0; i < 7; ++i)
		{
			int numCards = cra[i].size();
			BufferedImage[] bia = new BufferedImage[numCards];
			for (int j = 0; j < numCards; ++j)
			{
				Card card = cra[i].getCardFromIndex(j);
				if (j != numCards - 1)
					card.flip();
				// After the flip, getImage returns the back for covered cards and the face for the
				// last card.
				bia[j] = card.getImage();
			}
			cspa[i] = new CardStackPanel(mw, this, bia);
		}
	}

	private void init()
	{
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);

		int gridx = 0;
		int gridy = 0;
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0;
		double weighty = 0.5;
		int anchor = -1;
		int fill = GridBagConstraints.NONE;
		int ipadx = 0;
		int ipady = 0;
		Insets insets = new Insets(2, 2, 2, 2);

		for (int i = 0; i < 7; ++i)
		{
			gridx = i;
			// The outer columns take weight 0.5 and anchor toward the middle, so extra width goes
			// to the sides and the seven columns stay centered and top-aligned.
			if (i == 0)
			{
				weightx = .5;
				anchor = GridBagConstraints.NORTHEAST;
			}
			else if (i == 6)
			{
				weightx = .5;
				anchor = GridBagConstraints.NORTHWEST;
			}
			else
			{
				weightx = 0.0;
				anchor = GridBagConstraints.NORTH;
			}

			gbl.setConstraints(cspa[i], new GridBagConstraints(gridx, gridy,
			gridwidth, gridheight, weightx, weighty, anchor, fill, insets,
			ipadx, ipady));
			add(cspa[i]);
		}
	}
}
