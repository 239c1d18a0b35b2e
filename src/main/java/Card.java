/*
 * Builds a playing card from a short name whose first letter picks the suit and whose remaining
 * text picks the value. It tracks which side faces up, so getImage returns either the face or the
 * back picture. The color checks treat suits 0 and 3 as black and 1 and 2 as red, and
 * areDifferentColors combines them.
 */
import java.awt.image.BufferedImage;

public class Card
{
	private int suit;
	private int value;

	private boolean isUp;

	private BufferedImage cardImageUp, cardImageDown;

	private String name;

	//Constructors
	public Card(String name, CardResources cr)
	{
		this.name = name;
		init(cr);
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Two cards are equal when their names match; suit, value and facing are not compared.
	 */
	public boolean equals(Card c)
	{
		if (c.getName().equals(name))
			return true;
		else
			return false;
	}

	public int getSuit()
	{
		return suit;
	}

	public int getValue()
	{
		return value;
	}

	public boolean isUp()
	{
		return isUp;
	}

	public void flip()
	{
		if (isUp)
			isUp = false;
		else
			isUp = true;
	}

	public BufferedImage getImage()
	{
		if (isUp)
			return cardImageUp;
		else
			return cardImageDown;
	}

	public boolean isBlack()
	{
		if (suit == 0 || suit == 3)
			return true;
		else
			return false;
	}

	public boolean isRed()
	{
		if (suit == 1 || suit == 2)
			return true;
		else
			return false;
	}

	public static boolean areDifferentColors(Card c1, Card c2)
	{
		if (c1.isRed() && c2.isBlack())
			return true;
		else if (c1.isBlack() && c2.isRed())
			return true;
		else
			return false;
	}

	private void init(CardResources cr)
	{
		//Set suit
		char s = name.charAt(0);
		// The suit stays -1 when the first letter is not c, d, h or s, so both isBlack and isRed
		// return false for that card.
		suit = -1;
		if (s == 'c')
			suit = 0;
		else if (s == 'd')
			suit = 1;
		else if (s == 'h')
			suit = 2;
		else if (s == 's')
			suit = 3;

		//Set value
		String v = name.substring(1);
		// For example, "sq" gives 12 and "h10" gives 10 through parseInt; any other non-numeric
		// rest makes parseInt throw NumberFormatException.
		if (v.equals("a"))
			value = 1;
		else if (v.equals("j"))
			value = 11;
		else if (v.equals("q"))
			value = 12;
		else if (v.equals("k"))
			value = 13;
		else
			value = Integer.parseInt(v);

		//Load images into memory
		isUp = true;
		// Every card starts face up, and both of its images are fetched once here.
		cardImageUp = cr.getImage(name);
		cardImageDown = cr.getImage("back");
	}
}
