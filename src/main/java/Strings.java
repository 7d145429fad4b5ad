/**
 * Holds the game's English texts in one array indexed by the int constants, and derives a
 * two-letter language code once, when the class loads.
 */
public final class Strings
{
	public static final int MENU_TITLE = 0;
	public static final int STANDARD_MODE = 1;
	public static final int LINES_MODE = 2;
	public static final int TIME_MODE = 3;
	public static final int STANDARD_MODE_INFO = 4;
	public static final int LINES_MODE_INFO = 5;
	public static final int TIME_MODE_INFO = 6;
	public static final int INTRO_LINE_1 = 7;
	public static final int INTRO_LINE_2 = 8;
	public static final int INTRO_LINE_3 = 9;
	public static final int INTRO_LINE_4 = 10;
	public static final int LEFT_SOFTKEY = 11;
	public static final int RIGHT_SOFTKEY = 12;

	/**
	 * The order must match the constants; for example, text[TIME_MODE_INFO] is entry 6.
	 */
	public static String[] text = {
		"SELECT MODE",
		"STANDARD",
		"LINES",
		"TIME",
		"Play for as long as you can. Every 10 lines the level rises and the pieces fall faster.",
		"Clear 25 lines to win. Every 10 lines the level rises and the pieces fall faster.",
		"Score as much as you can in two minutes.",
		"THIS IS THE DEMO.",
		"IT HAS THE STANDARD",
		"MODE ONLY. BUY THE",
		"FULL GAME FOR ALL.",
		"CONTINUE",
		"BUY"
	};

	/**
	 * The first two letters of microedition.locale, "en" when it is not set.
	 */
	public static String language;

	static
	{
		String locale = System.getProperty("microedition.locale");
		// A locale such as "fr-FR" gives "fr"; one shorter than two characters falls back to "en"
		// just as an unset one does.
		language = (locale == null || locale.length() < 2) ? "en" : locale.substring(0, 2);
	}
}
