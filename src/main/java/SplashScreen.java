/*
 * Title screen. prepare loads a logo image, and paint draws it along with a title, four intro
 * lines and two soft-key labels. handleKey either proceeds or opens the address in the Buy-URI
 * application property.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen
{
	public final void enter(Object in )
	{
		super.active = true;
	}

	public final void prepare(Graphics g, int width, int height)
	{
		String path = "/voda.png";
		try
		{
			logo = Image.createImage(path);
		}
		catch (IOException e)
		{
			// After a failed load, logo stays null and paint skips the image.
			return;
		}

		final int w = bluelava.getWidth();
		logoX = w / 2;
	}

	public final void paint(Graphics g, boolean flip)
	{
		// Reset at every paint so repeated paints do not push the text down; the lines land at y
		// 120, 150, 165, 180 and 195.
		menuY = 120;

		final int w = bluelava.getWidth();
		final int x = w >> 1;

		int height = 15;

		if (logo != null)
			g.drawImage(logo, 0, 0, Graphics.TOP | Graphics.LEFT);

		Hud.valueFont.drawString(g, "TETRIS", logoX, menuY, Graphics.HCENTER);

		menuY += 30;

		Hud.labelFont.drawString(g, Strings.text[Strings.INTRO_LINE_1], x, menuY, Graphics.HCENTER);
		menuY += height;
		Hud.labelFont.drawString(g, Strings.text[Strings.INTRO_LINE_2], x, menuY, Graphics.HCENTER);
		menuY += height;
		Hud.labelFont.drawString(g, Strings.text[Strings.INTRO_LINE_3], x, menuY, Graphics.HCENTER);
		menuY += height;
		Hud.labelFont.drawString(g, Strings.text[Strings.INTRO_LINE_4], x, menuY, Graphics.HCENTER);
		menuY += height;

		Hud.labelFont.drawString(g, Strings.text[Strings.LEFT_SOFTKEY], bluelava.leftSoftKeyX,
			bluelava.softKeyY, 0);
		Hud.labelFont.drawString(g, Strings.text[Strings.RIGHT_SOFTKEY], bluelava.rightSoftKeyX,
			bluelava.softKeyY, 2);
	}

	public final boolean handleKey(int key)
	{
		// Key code 23 proceeds and 24 opens the buy address; any other key is consumed with no
		// effect.
		if (key == 23)
		{
			bluelava.proceed();
		}
		else if (key == 24)
		{
			String url = bluelava.instance.getAppProperty("Buy-URI");
			bluelava.openUrl(url);
		}

		return true;
	}

	private Image logo;
	private int logoX;
	private int menuY;
}
