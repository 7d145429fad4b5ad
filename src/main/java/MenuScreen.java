import javax.microedition.lcdui.Graphics;

/**
 * Menu of three items, each with a wrapped description.
 */
public final class MenuScreen extends Screen
{
	public final void enter(Object in)
	{
		super.active = false;

		menu = new Menu("basic", Strings.text[Strings.MENU_TITLE]);

		// wrap width of the descriptions, in characters
		final int limit = menu.columns * menu.style.largeFont.charWidth / menu.style.smallFont.charWidth + 2;

		// Item ids 0, 1 and 2 match the GameSettings.mode values that setSelected and handleKey
		// rely on.
		MenuItem standard = new MenuItem(0, Strings.text[Strings.STANDARD_MODE]);
		addWrappedItems(standard, Strings.text[Strings.STANDARD_MODE_INFO], limit);
		menu.addItem(standard);

		MenuItem lines = new MenuItem(1, Strings.text[Strings.LINES_MODE]);
		addWrappedItems(lines, Strings.text[Strings.LINES_MODE_INFO], limit);
		menu.addItem(lines);

		MenuItem time = new MenuItem(2, Strings.text[Strings.TIME_MODE]);
		addWrappedItems(time, Strings.text[Strings.TIME_MODE_INFO], limit);
		menu.addItem(time);

		menu.layout();
		menu.setSelected(GameSettings.mode);
	}

	/**
	 * Each line breaks at the last space within len characters. A remainder of at most len
	 * characters is added whole. Text left after the third broken line is dropped. A line with
	 * no space in it breaks after len characters.
	 */
	public final void addWrappedItems(MenuItem item, String description, int len)
	{
		int linecount = 0;
		int max_lines = 3;
		String s = description;

		// split the description into at most three lines at spaces
		while (linecount < max_lines)
		{
			int slen = s.length();
			int i = 0;
			int cut = 0;
			for (; i < slen && i < len; i++)
			{
				if (s.charAt(i) == ' ')
				{
					cut = i;
				}
			}
			if (i == slen)
			{
				item.addLine(s);
				break;
			}
			int next = cut + 1;
			if (cut == 0)
				next = cut = i;
			item.addLine(s.substring(0, cut));
			s = s.substring(next);
			linecount++;
		}
	}

	public final void exit()
	{
		menu = null;
	}

	public final void paint(Graphics g, boolean flip)
	{
		menu.paint(g);
		if (!flip)
			bluelava.flushScreen();
	}

	public final boolean handleKey(int key)
	{
		// The menu gets each key first. Keys 5 and 22 then confirm the selection. Every key counts
		// as handled.
		if (menu.handleKey(key))
		{
			bluelava.requestRepaint();
		}
		else if (key == 5 || key == 22)
		{
			// In demo builds only the first mode starts; the other modes show the "unavail"
			// screen.
			if (bluelava.demo && menu.getSelected() > 0)
			{
				bluelava.showScreen("unavail", null);
			}
			else
			{
				GameSettings.mode = (byte)menu.getSelected();

				bluelava.applySettings();
				// active is set only on the path that starts a game.
				super.active = true;
				bluelava.startGame();
			}
		}

		return true;
	}

	public Menu menu;
}
