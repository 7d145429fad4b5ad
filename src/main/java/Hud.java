/*
 * Paints the game's background art and its three information panels onto shared images.
 * drawGradient takes an image's Graphics and passes its size to fillGradient, which draws a
 * red-to-blue ramp one horizontal line at a time and then scatters randomly filled squares over
 * it. Each panel method first repaints bluelava.backBuffer with colour 1, which wipes what was
 * there. It then stacks centred label and value rows downward from a y derived from the screen
 * height. The static fonts are shared by every caller and must be assigned before any panel is
 * drawn.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hud
{
	public static BitmapFont hudFont;
	public static BitmapFont bodyFont;
	public static BitmapFont labelFont;
	public static BitmapFont frenchFont;
	/**
	 * Created on demand by fillGradient and cleared at its end, so each call draws with a new
	 * Random.
	 */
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

	public final static void fillGradient(Graphics g, int width, int height, int color)
	{
		if (random == null)
		{
			random = new Random();
		}

		// Colours 0 and 1 both map to index 0, and the index repeats every 5 colours. Colour 1
		// ramps red 0 to 0 and blue 40 to 255; colour 3 (index 2) ramps red 16 to 102 and blue 24
		// to 153.
		int clr = color - 1;
		if (clr < 0)
			clr = 0;

		int base_index = clr % 5;
		int red_start = base_index * 8;
		int blue_start = 40 - red_start;
		int red_end = base_index * 51;
		int blue_end = 255 - red_end;

		// Vertical gradient from the start colors to the end colors (16.16 fixed point)
		int rs_gradient = ((red_end - red_start) << 16) / height;
		// The per-line steps are 16.16 fixed point, so height must be above zero; with height 215,
		// blue from 40 to 255 rises exactly 1 per line.
		int bs_gradient = ((blue_end - blue_start) << 16) / height;

		int rs_fixed = red_start << 16;
		int bs_fixed = blue_start << 16;

		for (int i = 0; i < height; i++)
		{
			g.setColor(rs_fixed >> 16, 0, bs_fixed >> 16);
			g.drawLine(0, i, width, i);
			rs_fixed += rs_gradient;
			bs_fixed += bs_gradient;
		}

		int block_steps = 12;

		// Block rows go from 80% of the gradient's end color up to it, green rising from 0
		int block_red = red_end - (red_end / 5);
		int block_blue = blue_end - (blue_end / 5);

		rs_gradient = ((red_end - block_red) << 16) / block_steps;
		rs_fixed = block_red << 16;

		int green_fixed = 0;
		int green_gradient = 5 << 16;

		bs_gradient = ((blue_end - block_blue) << 16) / block_steps;
		bs_fixed = block_blue << 16;

		// Thirteen rows of squares are placed size pixels apart, leaving a 2-pixel gap; height 220
		// gives size 20 and 18-pixel squares. height must be at least 11, because size divides
		// width below.
		int size = (height / (block_steps - 1));
		int block_size = size - 2;

		int x = 1;
		int y = 1;
		for (int i = 0; i <= block_steps; i++)
		{
			// Each row uses its color before this row's step, so the first row is block_red, 0,
			// block_blue. Green rises by 5 per row and reaches 60 on the last row.
			g.setColor(rs_fixed >> 16, green_fixed >> 16, bs_fixed >> 16);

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
			// The inclusive bound draws width/size + 1 squares per row; width 176 with size 20
			// gives 9 squares, from x 1 to x 161.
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

		random = null;
	}

	public static final void drawTimePanel(String high, int score, int timeLeft)
	{
		drawGradient(bluelava.backBuffer, 1);

		Graphics g = bluelava.backBuffer.getGraphics();

		final int width = bluelava.getWidth();

		// Each label sits 12 pixels above its value, with 31 more pixels before the next label; a
		// 208-pixel screen puts TIME at y 60, its value at 72, SCORE at 103 and the score at 115.
		int y = (bluelava.getHeight() - 40) / 2 + 6 - 30;

		final int x = width / 2;

		valueFont.drawString(g, Strings.text[Strings.TIME_MODE], x, 2, Graphics.HCENTER);
		// Strings.language must not be null, since equals is called on it.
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

		// timeLeft/10 goes before the point and timeLeft%10 after it, so 125 shows as 12.5.
		String time = Integer.toString(timeLeft / 10);
		time = time + "." + Integer.toString(timeLeft % 10);
		valueFont.drawString(g, time, x, y, Graphics.HCENTER);

		y += 31;

		labelFont.drawString(g, "SCORE", x, y, Graphics.HCENTER);

		y += 12;

		valueFont.drawString(g, Integer.toString(score), x, y, Graphics.HCENTER);
	}

	public static final void drawLinesPanel(String high, int score, int level, int linesUntilNext)
	{
		drawGradient(bluelava.backBuffer, 1);

		Graphics g = bluelava.backBuffer.getGraphics();

		final int width = bluelava.getWidth();

		int y = (bluelava.getHeight() - 40) / 2 + 6 - 30;

		final int x = width / 2;
		// Two columns are centred at a quarter and at three quarters of the width; width 176 puts
		// them at 44 and 132.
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

		valueFont.drawString(g, Integer.toString(level), x2, y, Graphics.HCENTER);
		valueFont.drawString(g, Integer.toString(linesUntilNext), x + x2, y, Graphics.HCENTER);
	}

	public static final void drawGameOverPanel(String high, int score, int level, int linesUntilNext, int efficiency, int power)
	{
		drawGradient(bluelava.backBuffer, 1);

		Graphics g = bluelava.backBuffer.getGraphics();

		final int width = bluelava.getWidth();
		// A 208-pixel screen gives y 54, six pixels above the other panels, which leaves room for
		// the third label row at 140 and its values at 152.
		int y = (bluelava.getHeight() - 62) / 2 + 6 - 25;

		final int x = width / 2;
		int x2 = x / 2;

		// Both columns move 2 pixels right; width 176 puts them at 46 and 134.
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

		valueFont.drawString(g, Integer.toString(level), x2, y, Graphics.HCENTER);
		valueFont.drawString(g, Integer.toString(linesUntilNext), x + x2, y, Graphics.HCENTER);

		y += 31;

		labelFont.drawString(g, "EFFICIENCY", x2, y, Graphics.HCENTER);
		labelFont.drawString(g, "POWER", x + x2, y, Graphics.HCENTER);

		y += 12;

		valueFont.drawString(g, Integer.toString(efficiency) + "%", x2, y, Graphics.HCENTER);
		valueFont.drawString(g, Integer.toString(power), x + x2, y, Graphics.HCENTER);
	}
}
