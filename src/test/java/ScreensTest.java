/*
 * Drives the one running program on the emulator through Phone: screen changes, menu keys, key
 * mapping, saved settings and sounds. All tests share that instance and the static state in
 * bluelava, GameSettings and SoundManager, so each test first sets the screen or fields it needs.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

public class ScreensTest
{
	@BeforeClass
	public static void start()
	{
		Phone.start();
	}

	@Test
	public void noticeMovesOnAfterTwentyTicksOrAtOnceOnAKey() throws Exception
	{
		Phone.on(() -> bluelava.showScreen("notice", null));
		long started = System.currentTimeMillis();
		// The notice must stay for at least 1900 ms before the splash becomes current.
		Phone.await(() -> assertTrue(bluelava.current instanceof SplashScreen));
		assertTrue(System.currentTimeMillis() - started >= 1900);

		Phone.on(() -> bluelava.showScreen("notice", null));
		// Phone.press waits for the event thread, so the screen can be checked without polling.
		Phone.press(Canvas.KEY_NUM7);
		assertTrue(bluelava.current instanceof SplashScreen);
	}

	@Test
	public void splashBuysWithTheRightSoftKeyAndGoesToTheMenuWithTheLeft() throws Exception
	{
		final Vector urls = new Vector();
		// The right soft key reports the buy address through the emulator's message listeners;
		// every reported text is collected and polled for.
		Message.addListener((level, title, text, e) -> urls.addElement(text));
		Phone.on(() -> bluelava.showScreen("EALogo", null));
		Phone.press(-7);
		Phone.await(() -> assertTrue(urls.toString().contains("http://localhost/buy")));
		assertTrue(bluelava.current instanceof SplashScreen);

		Phone.press(-6);
		assertTrue(bluelava.current instanceof MenuScreen);
	}

	@Test
	public void menuMovesTheSelectionAndStartsOnlyTheStandardModeInTheDemo() throws Exception
	{
		GameSettings.mode = 2;
		Phone.on(() -> bluelava.proceed());
		Menu menu = ((MenuScreen)bluelava.current).menu;
		// Selection starts at the mode, 2 of the three items, and key -2 moves down, wrapping from
		// 2 to 0.
		assertEquals(3, menu.items.size());
		assertEquals(2, menu.getSelected());
		Phone.press(-2);
		assertEquals(0, menu.getSelected());
		// 8 moves down and 2 up, so 0 goes to 1, to 2, back to 1.
		Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM2);
		assertEquals(1, menu.getSelected());
		Phone.press(-1);
		assertEquals(0, menu.getSelected());
		// Code 4 is not a menu key, so handleKey reports it unhandled.
		assertFalse(menu.handleKey(4));

		// Selecting item 1 in the demo leads back to the splash rather than starting a game.
		Phone.press(-2, -5);
		assertTrue(bluelava.current instanceof SplashScreen);
		Phone.press(-6);
		assertTrue(bluelava.current instanceof MenuScreen);
		Phone.press(-2, Canvas.KEY_NUM5);
		assertTrue(bluelava.current instanceof GameScreen);
		// Loading after the game starts gives mode 0, so starting it stored that mode.
		GameSettings.mode = 1;
		GameSettings.load();
		assertEquals(0, GameSettings.mode);
	}

	@Test
	public void descriptionsWrapAtSpacesIntoThreeLinesAtMostAndDropTheRest()
	{
		MenuItem item = new MenuItem(0, "");
		// With width 8, "aaa bbb" fits but adding " ccc" would not; a fourth line, "ggg" below, is
		// dropped.
		new MenuScreen().addWrappedItems(item, "aaa bbb ccc ddd eee", 8);
		assertEquals("[aaa bbb, ccc ddd, eee]", item.lines.toString());

		item = new MenuItem(0, "");
		new MenuScreen().addWrappedItems(item, "aaa bbb ccc ddd eee fff ggg", 8);
		assertEquals("[aaa bbb, ccc ddd, eee fff]", item.lines.toString());
	}

	@Test
	public void rawKeysMapToTheProgramsCodes() throws Exception
	{
		Phone.on(() ->
		{
			int[] raws = {-1, -2, -3, -4, -5, -6, -7, Canvas.KEY_NUM0, Canvas.KEY_NUM9, Canvas.KEY_POUND};
			// The soft and arrow keys -1 to -7 map to 18 to 24 in order, digits to their own
			// value, and pound to -1.
			int[] codes = {18, 19, 20, 21, 22, 23, 24, 0, 9, -1};
			for (int i = 0; i < raws.length; i++)
			{
				assertEquals(codes[i], bluelava.mapKey(raws[i]));
			}
		});
	}

	@Test
	public void settingsAreSavedAndLoaded() throws Exception
	{
		GameSettings.mode = 2;
		GameSettings.highScores = new int[] {10, 20, 30};
		bluelava.applySettings();
		// The fields are reset before loading, so the asserts pass only from stored data.
		GameSettings.mode = 0;
		GameSettings.highScores = new int[3];
		GameSettings.load();
		assertEquals(2, GameSettings.mode);
		assertArrayEquals(new int[] {10, 20, 30}, GameSettings.highScores);
	}

	@Test
	public void soundsAreLoadedAndOnlyOnePlaysAtATime() throws Exception
	{
		String[] names = {"clr", "go", "lck", "lvl", "over", "t", "tx2"};
		for (int i = 0; i < names.length; i++)
		{
			// Stopping first lets each sound start; a second play while one runs keeps the current
			// sound.
			SoundManager.stop();
			SoundManager.play(names[i]);
			assertTrue(names[i], SoundManager.isPlaying());
		}
		Object playing = SoundManager.currentSound;
		SoundManager.play("go");
		assertSame(playing, SoundManager.currentSound);
		Phone.await(() -> assertFalse(SoundManager.isPlaying()));
	}

	/**
	 * The timeout makes the test fail if a missing resource makes readResource wait instead of
	 * throwing.
	 */
	@Test(timeout = 5000)
	public void aSoundThatCannotBeReadFailsAtOnce()
	{
		try
		{
			SoundManager.readResource("/none.wav", new byte[16]);
			fail();
		}
		catch (java.io.IOException e)
		{
		}
	}
}
