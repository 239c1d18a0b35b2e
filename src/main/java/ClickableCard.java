/*
 * Shows one card image and turns a click into a source string for MoveProcessor; it is used for
 * the play deck's up and down cards and for the four destination piles. The clicked card marks
 * itself selected. mouseClicked then finds the selected sibling, clears it, and appends "up",
 * "down" or the pile index to the parent's class name. The string becomes MoveProcessor's from or
 * to end according to fromIsSet. setSelectedImage then redraws that spot with a light image taken
 * from the current deck state.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ClickableCard extends JPanel implements MouseListener
{
	private boolean isSelected;
	private BufferedImage bi;
	private JPanel parent;
	private MainWindow mw;
	
	private Robot robot;

	//Constructors
	public ClickableCard(MainWindow mainw, JPanel parentPanel, BufferedImage image)
	{
		setFocusable(false);
		isSelected = false;
		mw = mainw;
		parent = parentPanel;
		bi = image;
		int w = bi.getWidth();
		int h = bi.getHeight();
		// The preferred size is taken from the first image; setImage does not change it.
		setPreferredSize(new Dimension(w, h));
		addMouseListener(this);

		robot = mw.getRobot();
	}

	public void setSelected(boolean flag)
	{
		isSelected = flag;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setImage(BufferedImage image)
	{
		bi = image;
		repaint();
	}

	@Override
	public void paintComponent(Graphics g)
	{
		g.drawImage(bi, 0, 0, this);
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		MoveProcessor mp = mw.getMoveProcessor();

		// On the second counted click, the same Enter keypress as in the column panels is sent.
		if(mp.getNumClicks() == 1)
		{
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);
		}
		
		mp.incrementNumClicks();
		isSelected = true;
		String parentClass = parent.toString();
		String source = parentClass.substring(0, parentClass.indexOf('['));

		if (source.equals("PlayDeckPanel"))
		{
			PlayDeck pd = mw.getPlayDeck();
			// On an empty play deck the warning ends the handler. The click count has already been
			// raised, and this card stays marked selected.
			if (pd.size() == 0)
			{
				JOptionPane.showMessageDialog(mw, "Play Deck is empty.",
											  "Input Error", JOptionPane.WARNING_MESSAGE);
				return;
			}

			PlayDeckPanel pdp = mw.getPlayDeckPanel();
			ClickableCard up = pdp.getUpClickableCard();
			ClickableCard down = pdp.getDownClickableCard();
			// The up card is checked first, so it wins if both are marked.
			if (up.isSelected())
			{
				up.setSelected(false);
				source += " up";
			}
			else if (down.isSelected())
			{
				down.setSelected(false);
				source += " down";
			}
		}
		else if (source.equals("DestinationDeckPanel"))
		{
			ClickableCard[] cca = mw.getDestinationDeckPanel().getClickableCards();
			int index = -1;
			// The first marked pile is used; if none is marked, the index stays -1 and " -1" is
			// appended.
			for (int i = 0; i < 4; ++i)
			{
				if (cca[i].isSelected())
				{
					cca[i].setSelected(false);
					index = i;
					break;
				}
			}
			source += (" " + index);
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
		setSelectedImage(source);
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}

	private void setSelectedImage(String source)
	{
		CardResources cr = mw.getCardResources();
		String[] sa = source.split(" ");
		String stackIndex = sa[1];
		
		if (sa[0].equals("PlayDeckPanel"))
		{
			PlayDeck pd = mw.getPlayDeck();
			PlayDeckPanel pdp = mw.getPlayDeckPanel();
			
			if (stackIndex.equals("up"))
			{
				ClickableCard cc = pdp.getUpClickableCard();
				// The up spot shows the play deck's top card, or the empty image once the up deck
				// has no cards.
				if (pd.getUpDeck().size() == 0)
					cc.setImage(cr.getLightImage("empty"));
				else
					cc.setImage(cr.getLightImage(pd.getTopCard().getName()));
			}
			else if (stackIndex.equals("down"))
			{
				ClickableCard cc = pdp.getDownClickableCard();
				// The down spot shows a card back while drawing is still possible.
				if (pd.canDraw())
					cc.setImage(cr.getLightImage("back"));
				else
					cc.setImage(cr.getLightImage("empty"));
			}
		}
		else if (sa[0].equals("DestinationDeckPanel"))
		{
			ClickableCard[] cca = mw.getDestinationDeckPanel().getClickableCards();
			DestinationDeck[] dda = mw.getDestinationDecks();
			int index = Integer.parseInt(stackIndex);
			DestinationDeck destDeck = dda[index];
			ClickableCard cc = cca[index];
			if (destDeck.isEmpty())
				cc.setImage(cr.getLightImage("empty"));
			else
				cc.setImage(cr.getLightImage(destDeck.getLastCard().getName()));
		}
	}
}
