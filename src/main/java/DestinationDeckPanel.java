/*
 * Lays out four clickable destination piles in one row, with a suit letter label under each; c and
 * s are black, and d and h are red. All four piles start with the "empty" image, and newGame
 * resets their images and clears their selection.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DestinationDeckPanel extends JPanel
{
	private MainWindow mw;

	private ClickableCard[] cca;

	//Constructors
	public DestinationDeckPanel(MainWindow mainw, CardResources cr)
	{
		setFocusable(false);
		// The four cards share one image object.
		BufferedImage bi = cr.getImage("empty");
		cca = new ClickableCard[4];
		for (int i = 0; i < 4; ++i)
			cca[i] = new ClickableCard(mainw, this, bi);

		init();
	}

	public ClickableCard[] getClickableCards()
	{
		return cca;
	}

	public void newGame(CardResources cr)
	{
		BufferedImage bi = cr.getImage("empty");
		for (int i = 0; i < 4; ++i)
		{
			cca[i].setSelected(false);
			cca[i].setImage(bi);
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

		for (int i = 0; i < 4; ++i)
		{
			gridx = i;
			if (i == 0)
			{
				// The outer cells take weight 0.5 and anchor toward the middle, which keeps the
				// piles centered.
				anchor = GridBagConstraints.EAST;
				weightx = .5;
			}
			else if (i == 3)
			{
				anchor = GridBagConstraints.WEST;
				weightx = .5;
			}
			else
			{
				anchor = GridBagConstraints.CENTER;
				weightx = 0.0;
			}

			gbl.setConstraints(cca[i], new GridBagConstraints(gridx, gridy,
			gridwidth, gridheight, weightx, weighty, anchor, fill, insets,
			ipadx, ipady));
			add(cca[i]);
		}

		// The labels go in a second row, anchored to the top of their cells. Their weights repeat
		// those of the first row, so each label lines up under its pile.
		gridy = 1;
		anchor = GridBagConstraints.NORTH;

		JLabel[] jla = new JLabel[4];
		// The c, d, h, s order matches Card's suit numbers 0 to 3.
		String[] s = {"c", "d", "h", "s"};
		Color[] ca = {Color.black, Color.red, Color.red, Color.black};

		for (int i = 0; i < 4; ++i)
		{
			jla[i] = new JLabel(s[i]);
			jla[i].setForeground(ca[i]);
		}

		for (int i = 0; i < 4; ++i)
		{
			gridx = i;
			if (i == 0)
				weightx = .5;
			else if (i == 3)
				weightx = .5;
			else
				weightx = 0.0;

			gbl.setConstraints(jla[i], new GridBagConstraints(gridx, gridy,
			gridwidth, gridheight, weightx, weighty, anchor, fill, insets,
			ipadx, ipady));
			add(jla[i]);
		}
	}
}
