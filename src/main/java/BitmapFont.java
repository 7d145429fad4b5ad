/*
 * Wraps a monospace system font of one size and style with a fixed colour, and draws strings in it
 * anchored at their top.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A fixed-width font in one colour. Anchors: 0 left, Graphics.HCENTER centred, 2 right-aligned;
 * y is the top.
 */
public final class BitmapFont
{
	public BitmapFont(int size, int style, int color)
	{
		font = Font.getFont(Font.FACE_MONOSPACE, style, size);
		this.color = color;
		// The width of 'M' stands for every character's width; Menu derives its margins and column
		// count from it.
		charWidth = font.charWidth('M');
		height = font.getHeight();
	}

	public final void drawString(Graphics g, String s, int x, int y, int anchor)
	{
		int align = Graphics.LEFT;
		if (anchor == Graphics.HCENTER)
		{
			align = Graphics.HCENTER;
		}
		else if (anchor == 2)
		{
			align = Graphics.RIGHT;
		}
		g.setFont(font);
		g.setColor(color);
		g.drawString(s, x, y, Graphics.TOP | align);
	}

	public Font font;
	public int color;
	public int charWidth;
	public int height;
}
