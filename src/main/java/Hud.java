import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hud
{
	public static BitmapFont hudFont;
	public static BitmapFont bodyFont;
	public static BitmapFont labelFont;
	public static BitmapFont frenchFont;
	public static Random random;
	public static BitmapFont valueFont;
	public static BitmapFont headingFont;

	public final static void drawGradient(Image image, int color)
	{
		Graphics g = image.getGraphics();

		int width = image.getWidth();
		int height = image.getHeight();

		fillGradient(g, width, height, color);
	}

	/**
	 * Fills g with a vertical red/blue gradient, then rows of randomly lit squares. height must be
	 * positive because it is a divisor. Colors cycle every five: 1 and 6 give the same result, and
	 * 0 or below acts as 1.
	 */
	public final static void fillGradient(Graphics g, int width, int height, int color)
	{
		int sc1 = 0;
		int sc2 = 0;

		if (random == null)
		{
			random = new Random();
		}

		int clr = color - 1;
		if (clr < 0)
			clr = 0;

		// Example: color 3 gives clr 2 and base_index 2, so red runs from 16 to 102 and blue from
		// 24 to 153.
		int base_index = clr % 5;
		int base_shade = base_index * 8;
		int s_start = 40 - base_shade;
		int base_delta = base_index * 51;
		int s_end = 255 - base_delta;

		// Vertical gradient: red from base_shade to base_delta, blue from s_start to s_end (16.16 fixed point)
		int rs_gradient = ((base_delta - base_shade) << 16) / height;
		int bs_gradient = ((s_end - s_start) << 16) / height;

		// Channels are kept in 16.16 fixed point so that fractional steps accumulate; >> 16 takes
		// the integer part.
		int rs_fixed = base_shade << 16;
		int bs_fixed = s_start << 16;

		for (int i = 0; i < height; i++)
		{
			g.setColor(rs_fixed >> 16, 0, bs_fixed >> 16);
			g.drawLine(0, i, width, i);
			rs_fixed += rs_gradient;
			bs_fixed += bs_gradient;
		}

		int hires_steps = 12;

		// Block rows go from 80% of the gradient's end color up to it, green rising from 0
		int sr1 = base_delta - (base_delta / 5);
		int sr2 = s_end - (s_end / 5);

		rs_gradient = ((base_delta - sr1) << 16) / hires_steps;
		rs_fixed = sr1 << 16;

		int green_fixed = 0;
		int green_gradient = 5 << 16;

		bs_gradient = ((s_end - sr2) << 16) / hires_steps;
		bs_fixed = sr2 << 16;

		// Example: height 176 gives size 16 and block_size 14, leaving a 2-pixel gap between
		// squares.
		int size = (height / (hires_steps - 1));
		int block_size = size - 2;

		int x = 1;
		int y = 1;
		// Thirteen rows (0 to 12) are drawn. With size = height / 11 the last rows can fall below
		// height.
		for (int i = 0; i <= hires_steps; i++)
		{
			// Each row uses its color before this row's step, so the first row is sr1, 0, sr2.
			// Green rises by 5 per row and reaches 60 on the last row.
			g.setColor(rs_fixed >> 16, green_fixed >> 16, bs_fixed >> 16);

			// Clamping keeps every channel within 0..255, the range that setColor accepts.
			rs_fixed += rs_gradient;
			// Clamp
			if (rs_fixed > 0xFF << 16)
			{
				rs_fixed = 0xFF << 16;
			}
			else if (rs_fixed < 0)
			{
				rs_fixed = 0;
			}

			green_fixed += green_gradient;
			if (green_fixed > 0xFF << 16)
			{
				green_fixed = 0xFF << 16;
			}
			else if (green_fixed < 0)
			{
				green_fixed = 0;
			}
			bs_fixed += bs_gradient;
			if (bs_fixed > 0xFF << 16)
			{
				bs_fixed = 0xFF << 16;
			}
			else if (bs_fixed < 0)
			{
				bs_fixed = 0;
			}

			x = 1;
			// Columns run to width / size inclusive, so the last square may be partly off the
			// right edge.
			for (int j = 0; j <= width / size; j++)
			{
				// 50% of the time color the square
				if (random.nextInt() > 0)
				{
					g.fillRect(x, y, block_size, block_size);
				}
				x += size;
			}
			y += size;
		}

		// Dropping random makes the next call create a fresh Random.
		random = null;
	}

	/**
	 * Overwrites bluelava.backBuffer with gradient color 1 and draws the panel into it. timeLeft
	 * is in tenths: 125 shows "12.5".
	 */
	public static final void drawTimePanel(String high, int score, int timeLeft)
	{
		drawGradient(bluelava.backBuffer, 1);

		Graphics g = bluelava.backBuffer.getGraphics();

		final int width = bluelava.getWidth();

		// Example: height 208 gives (208 - 40) / 2 + 6 - 30 = 60.
		int y = (bluelava.getHeight() - 40) / 2 + 6 - 30;

		final int x = width / 2;

		valueFont.drawString(g, Strings.text[Strings.TIME_MODE], x, 2, Graphics.HCENTER);
		// For French, only the high-score string switches to frenchFont.
		if (!Strings.language.equals("fr"))
		{
			valueFont.drawString(g, high, x, 19, Graphics.HCENTER);
		}
		else
		{
			frenchFont.drawString(g, high, x, 19, Graphics.HCENTER);
		}

		labelFont.drawString(g, "TIME", x, y, Graphics.HCENTER);

		y += 12;

		String time = Integer.toString(timeLeft / 10);
		time = time + "." + Integer.toString(timeLeft % 10);
		valueFont.drawString(g, time, x, y, Graphics.HCENTER);

		y += 31;

		labelFont.drawString(g, "SCORE", x, y, Graphics.HCENTER);

		y += 12;

		valueFont.drawString(g, Integer.toString(score), x, y, Graphics.HCENTER);
	}

	public static final void drawLinesPanel(String high, int score, int lines, int linesUntilNext)
	{
		drawGradient(bluelava.backBuffer, 1);

		Graphics g = bluelava.backBuffer.getGraphics();

		final int width = bluelava.getWidth();

		int y = (bluelava.getHeight() - 40) / 2 + 6 - 30;

		final int x = width / 2;
		// x2 is a quarter of the width, so the two columns center at 1/4 and 3/4 of it.
		final int x2 = x / 2;

		valueFont.drawString(g, Strings.text[Strings.LINES_MODE], x, 2, Graphics.HCENTER);
		if (!Strings.language.equals("fr"))
		{
			valueFont.drawString(g, high, x, 19, Graphics.HCENTER);
		}
		else
		{
			frenchFont.drawString(g, high, x, 19, Graphics.HCENTER);
		}

		labelFont.drawString(g, "SCORE", x, y, Graphics.HCENTER);

		y += 12;

		valueFont.drawString(g, Integer.toString(score), x, y, Graphics.HCENTER);

		y += 31;

		labelFont.drawString(g, "LEVEL", x2, y, Graphics.HCENTER);
		labelFont.drawString(g, "LINES", x + x2, y, Graphics.HCENTER);

		y += 12;

		valueFont.drawString(g, Integer.toString(lines), x2, y, Graphics.HCENTER);
		valueFont.drawString(g, Integer.toString(linesUntilNext), x + x2, y, Graphics.HCENTER);
	}

	public static final void drawGameOverPanel(String high, int score, int lines, int lines_until_next, int efficiency, int power)
	{
		drawGradient(bluelava.backBuffer, 1);

		Graphics g = bluelava.backBuffer.getGraphics();

		final int width = bluelava.getWidth();
		// The panel is taller (62 instead of 40) and gets a smaller top margin; e.g. height 208
		// gives 73 + 6 - 25 = 54.
		int y = (bluelava.getHeight() - 62) / 2 + 6 - 25;

		final int x = width / 2;
		int x2 = x / 2;

		// Both columns shift 2 pixels right, to 1/4 + 2 and 3/4 + 2.
		x2 += 2;

		valueFont.drawString(g, Strings.text[Strings.STANDARD_MODE], x, 2, Graphics.HCENTER);
		if (!Strings.language.equals("fr"))
		{
			valueFont.drawString(g, high, x, 19, Graphics.HCENTER);
		}
		else
		{
			frenchFont.drawString(g, high, x, 19, Graphics.HCENTER);
		}

		labelFont.drawString(g, "SCORE", x, y, Graphics.HCENTER);

		y += 12;

		valueFont.drawString(g, Integer.toString(score), x, y, Graphics.HCENTER);

		y += 31;

		labelFont.drawString(g, "LEVEL", x2, y, Graphics.HCENTER);
		labelFont.drawString(g, "LINES", x + x2, y, Graphics.HCENTER);

		y += 12;

		valueFont.drawString(g, Integer.toString(lines), x2, y, Graphics.HCENTER);
		valueFont.drawString(g, Integer.toString(lines_until_next), x + x2, y, Graphics.HCENTER);

		y += 31;

		labelFont.drawString(g, "EFFICIENCY", x2, y, Graphics.HCENTER);
		labelFont.drawString(g, "POWER", x + x2, y, Graphics.HCENTER);

		y += 12;

		valueFont.drawString(g, Integer.toString(efficiency) + "%", x2, y, Graphics.HCENTER);
		valueFont.drawString(g, Integer.toString(power), x + x2, y, Graphics.HCENTER);
	}
}
