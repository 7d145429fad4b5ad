/*
 * Holds a title and a vertical list of MenuItems drawn in a named Style: the large font for the
 * title and labels, the small one for description lines. layout must run after the items are added
 * and before paint, because it fixes each item's y. handleKey and setSelected move the selected
 * index, while getSelected reports that item's id rather than its index.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A titled list of items, each a label and its description lines; one item is selected.
 */
public final class Menu
{
	/**
	 * The styles by name; bluelava registers "basic".
	 */
	public static Hashtable styles = new Hashtable();

	public Menu(String style, String title)
	{
		// The style must already be registered, because the next line reads its fonts.
		this.style = (Style)styles.get(style);
		this.title = title;
		columns = (bluelava.getWidth() - 4 * this.style.smallFont.charWidth) / this.style.largeFont.charWidth;
	}

	public final void addItem(MenuItem item)
	{
		items.addElement(item);
	}

	public final void layout()
	{
		// Items start below the title; each takes its label, its description lines and 8 px. For
		// example, with heading height 16, small height 12 and two lines, the first y is 28 and
		// the next is 28 + 16 + 24 + 8 = 76.
		int y = style.largeFont.height + 12;
		for (int i = 0; i < items.size(); i++)
		{
			MenuItem item = (MenuItem)items.elementAt(i);
			item.y = y;
			y += style.largeFont.height + item.lines.size() * style.smallFont.height + 8;
		}
	}

	public final void setSelected(int id)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (((MenuItem)items.elementAt(i)).id == id)
			{
				selected = i;
			}
		}
	}

	public final int getSelected()
	{
		return ((MenuItem)items.elementAt(selected)).id;
	}

	public final void paint(Graphics g)
	{
		final int w = bluelava.getWidth();
		g.setColor(0x000040);
		g.fillRect(0, 0, w, bluelava.getHeight());
		style.largeFont.drawString(g, title, w >> 1, 4, Graphics.HCENTER);

		final int x = 2 * style.smallFont.charWidth;
		for (int i = 0; i < items.size(); i++)
		{
			MenuItem item = (MenuItem)items.elementAt(i);
			int y = item.y;
			if (i == selected)
			{
				// The highlight starts 2 px above the label and is 4 px shorter than the item's
				// layout step, which leaves a gap before the next item.
				int h = style.largeFont.height + item.lines.size() * style.smallFont.height + 4;
				g.setColor(0x0060C0);
				g.fillRect(0, y - 2, w, h);
			}
			style.largeFont.drawString(g, item.label, x, y, 0);
			y += style.largeFont.height;
			for (int j = 0; j < item.lines.size(); j++)
			{
				style.smallFont.drawString(g, (String)item.lines.elementAt(j), x, y, 0);
				y += style.smallFont.height;
			}
		}
	}

	/**
	 * Up (2, 18) and down (8, 19) move the selection, round the ends; other keys are not the
	 * menu's.
	 */
	public final boolean handleKey(int key)
	{
		final int n = items.size();
		if (key == 2 || key == 18)
		{
			// Adding n - 1 instead of subtracting 1 keeps the remainder non-negative: with 3
			// items, moving up from 0 gives 2.
			selected = (selected + n - 1) % n;
			return true;
		}
		if (key == 8 || key == 19)
		{
			selected = (selected + 1) % n;
			return true;
		}
		return false;
	}

	public Style style;
	public String title;
	public int columns;
	public Vector items = new Vector();
	public int selected;

	public final static class Style
	{
		public Style(BitmapFont largeFont, BitmapFont smallFont)
		{
			this.largeFont = largeFont;
			this.smallFont = smallFont;
		}

		public BitmapFont largeFont;
		public BitmapFont smallFont;
	}
}
