import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Every card image, loaded once from the resource folder cards: the 52 cards, "back" and "empty",
 * each with a lightened copy for a selected card and the top 17 rows of both for a covered card.
 */
public class CardResources
{
	private String[] cardNames;

	private HashMap<String, BufferedImage> images, lightImages, partialImages, partialLightImages;

	//Constructors
	public CardResources()
	{
		init();
	}

	/**
	 * Suit letter c, d, h or s, then rank a, 2 to 10, j, q or k, as Card parses them.
	 */
	public String[] getCardNames()
	{
		return cardNames;
	}

	public BufferedImage getImage(String name)
	{
		return images.get(name);
	}

	public BufferedImage getLightImage(String name)
	{
		return lightImages.get(name);
	}

	public BufferedImage getPartialImage(String name)
	{
		return partialImages.get(name);
	}

	public BufferedImage getPartialLightImage(String name)
	{
		return partialLightImages.get(name);
	}

	private void init()
	{
		String[] suits = {"c", "d", "h", "s"};
		String[] ranks = {"a", "2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k"};
		cardNames = new String[52];
		// Index is 13 * suit + rank, so "d10" lands at 13 * 1 + 9 = 22.
		for (int i = 0; i < 4; ++i)
			for (int j = 0; j < 13; ++j)
				cardNames[13 * i + j] = suits[i] + ranks[j];

		images = new HashMap<String, BufferedImage>();
		lightImages = new HashMap<String, BufferedImage>();
		partialImages = new HashMap<String, BufferedImage>();
		partialLightImages = new HashMap<String, BufferedImage>();
		// Copying to 54 leaves two null slots after the 52 card names; "back" and "empty" fill
		// them so all 54 images load in one loop.
		String[] names = Arrays.copyOf(cardNames, 54);
		names[52] = "back";
		names[53] = "empty";
		for (String name : names)
		{
			BufferedImage image = load(name);
			BufferedImage lightImage = lighten(image);
			images.put(name, image);
			lightImages.put(name, lightImage);
			// CardStackPanel draws covered cards 17 pixels apart.
			partialImages.put(name, image.getSubimage(0, 0, image.getWidth(), 17));
			// The light copy is cut at the plain image's width, which matches because lighten
			// keeps the size.
			partialLightImages.put(name, lightImage.getSubimage(0, 0, image.getWidth(), 17));
		}
	}

	private static BufferedImage load(String name)
	{
		try
		{
			return ImageIO.read(CardResources.class.getResourceAsStream("cards/" + name + ".png"));
		}
		catch (IOException e)
		{
			// Read failures become unchecked, so neither the constructor nor init declares
			// IOException.
			throw new UncheckedIOException(e);
		}
	}

	private static BufferedImage lighten(BufferedImage image)
	{
		int w = image.getWidth();
		int h = image.getHeight();
		BufferedImage lightImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = lightImage.createGraphics();
		g.drawImage(image, 0, 0, null);
		// Half-transparent pale yellow over the whole card: a white pixel becomes about 255, 255,
		// 207 and a black one about 128, 128, 80.
		g.setColor(new Color(255, 255, 160, 128));
		g.fillRect(0, 0, w, h);
		g.dispose();
		return lightImage;
	}
}
