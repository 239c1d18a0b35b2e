/*
 * Draws one tableau column as images stacked 17 pixels apart and turns a click into a source
 * string for MoveProcessor. A click stores the hit card's index, then mouseClicked scans the seven
 * column panels for the first selected one and appends its column and card digits to the parent's
 * class name. That string is passed as the from or the to end, depending on fromIsSet. The column
 * is then redrawn with light images from the clicked card downward.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class CardStackPanel extends JPanel implements MouseListener
{
	private int selectedIndex;

	private MainWindow mw;
	private JPanel parent;
	private BufferedImage[] bia;
	
	private Robot robot;

	//Constructors
	public CardStackPanel(MainWindow mainw, JPanel parentPanel, BufferedImage[] images)
	{
		setFocusable(false);
		mw = mainw;
		parent = parentPanel;
		bia = images;
		selectedIndex = -1;
		// The panel is 37 pixels wide and 338 pixels tall.
		setPreferredSize(new Dimension(37, 338));
		addMouseListener(this);

		robot = mw.getRobot();
	}

	public BufferedImage[] getImages()
	{
		return bia;
	}

	public void setImages(BufferedImage[] images)
	{
		bia = images;
		parent.repaint();
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setSelectedIndex(int value)
	{
		selectedIndex = value;
	}

	@Override
	public void paintComponent(Graphics g)
	{
		//Each card is drawn 17 pixels below the previous one
		int numImages = bia.length;
		int locY = -17;
		for (int i = 0; i < numImages; ++i)
		{
			locY += 17;
			g.drawImage(bia[i], 0, locY, this);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		MoveProcessor mp = mw.getMoveProcessor();

		// When one click has already been counted, a Robot presses and releases Enter before this
		// click is counted.
		if(mp.getNumClicks() == 1)
		{
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);
		}
		
		mp.incrementNumClicks();
		selectedIndex = getIndexOfClickedCard(e.getY());
		String parentClass = parent.toString();
		// A Swing component's toString starts with its class name followed by '[', so this cut
		// leaves only the name, here that of the column container.
		String source = parentClass.substring(0, parentClass.indexOf('['));
		CardStackPanel[] cspa = mw.getColumnDecksPanel().getCardStackPanels();
		for (int i = 0; i < 7; ++i)
		{
			// The first panel found with a selection is used and cleared, so at most one selection
			// carries into the string.
			int selectedCardIndex = cspa[i].getSelectedIndex();
			if (selectedCardIndex != -1)
			{
				cspa[i].setSelectedIndex(-1);
				// The digits are joined without a separator, e.g. column 3 and card 12 give "
				// 312". setCardStackImages reads the first digit as the column, which works
				// because columns run only from 0 to 6.
				source += (" " + i + selectedCardIndex);
				break;
			}
		}

		if (!mp.fromIsSet())
		{
			mp.setFrom(true);
			mp.setFromSource(source);
		}
		else
		{
			mp.setFrom(false);
			mp.setToSource(source);
		}
		setCardStackImages(source);
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}

	/**
	 * Each card gives a 17-pixel hit band; the last, fully shown card gets 17 + 32 = 49. Clicks
	 * below all bands count as on the last card.
	 */
	private int getIndexOfClickedCard(int locY)
	{
		int numImages = bia.length;
		int index = numImages - 1;
		int height = 0;
		
		for (int i = 0; i < numImages; ++i)
		{
			height += 17;
			if (i == numImages - 1)
				height += 32;

			// With 3 images the bands end at 17, 34 and 83. A y of 40 gives index 2, and a y of 90
			// also stays at 2.
			if (locY < height)
			{
				index = i;
				break;
			}
		}

		return index;
	}

	private void setCardStackImages(String source)
	{
		CardResources cr = mw.getCardResources();
		CardStackPanel[] cspa = mw.getColumnDecksPanel().getCardStackPanels();
		CardRow[] rows = mw.getCardRows().getCardRows();

		// For "ColumnDecksPanel 312", sa[1] is "312", giving row 3 and card 12.
		String[] sa = source.split(" ");
		String stackIndex = sa[1].substring(0, 1);
		String cardIndex = sa[1].substring(1);

		int stackInt = Integer.parseInt(stackIndex);
		int cardInt = Integer.parseInt(cardIndex);

		CardRow row = rows[stackInt];
		CardStackPanel csp = cspa[stackInt];

		int numCards = row.size();
		BufferedImage[] newBia;

		BufferedImage[] oldBia = csp.getImages();
		if (numCards == 0)
		{
			// An emptied column shows a single placeholder image.
			newBia = new BufferedImage[1];
			newBia[0] = cr.getLightImage("empty");
		}
		else
		{
			newBia = new BufferedImage[numCards];
			// Images above the clicked card are kept from the old array. From the clicked card
			// down, covered cards get partial light images and the last card gets a full light
			// image.
			for (int i = 0; i < cardInt; ++i)
				newBia[i] = oldBia[i];

			for (int i = cardInt; i < numCards; ++i)
			{
				Card card = row.getCardFromIndex(i);
				String name = card.getName();

				if (i != numCards - 1)
				{
					if (!card.isUp())
						newBia[i] = cr.getPartialLightImage("back");
					else
						newBia[i] = cr.getPartialLightImage(name);
				}
				else
					newBia[i] = cr.getLightImage(name);
			}
		}

		csp.setImages(newBia);
	}
}
