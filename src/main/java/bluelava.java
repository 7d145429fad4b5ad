/*
 * Boots the game on the first startApp: it builds the full-screen canvas, the back buffer, the
 * shared fonts and the "basic" menu style, loads settings and sounds, registers the screens by
 * name, and shows "notice". After that, View routes paint calls and mapped key codes to current.
 * showScreen swaps current through its exit, enter, prepare and start calls. startTimer drives
 * current.tick on the display thread until tick returns false.
 */
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: one full-screen canvas that paints the current screen, hands it the keys and ticks
 * it every 100 ms.
 */
public final class bluelava extends MIDlet
{
	public static bluelava instance;
	public static Image backBuffer;
	/**
	 * This build is the demo: only the standard mode starts from the menu.
	 */
	public static final boolean demo = true;
	public static int leftSoftKeyX;
	public static int rightSoftKeyX;
	public static int softKeyY;

	public static Screen current;
	private static View canvas;
	private static Hashtable screens = new Hashtable();
	private static Timer timer;

	protected final void startApp()
	{
		// A later startApp, after the host has paused the MIDlet, finds setup done and only
		// resumes the current screen.
		if (instance == this)
		{
			current.resume();
			requestRepaint();
			return;
		}
		instance = this;
		canvas = new View();
		canvas.setFullScreenMode(true);
		backBuffer = Image.createImage(getWidth(), getHeight());

		Hud.bodyFont = new BitmapFont(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFFFF);
		Hud.labelFont = new BitmapFont(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xFFFF80);
		Hud.valueFont = new BitmapFont(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0xFFFFFF);
		Hud.frenchFont = new BitmapFont(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xFFFFFF);
		Hud.headingFont = new BitmapFont(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0xFFFF80);
		Menu.styles.put("basic", new Menu.Style(Hud.headingFont, Hud.bodyFont));
		leftSoftKeyX = 2;
		rightSoftKeyX = getWidth() - 2;
		// A label-font line with its top at this y ends 2 px above the bottom edge.
		softKeyY = getHeight() - Hud.labelFont.height - 2;

		// Settings load before any screen is entered, since GameScreen.enter reads
		// GameSettings.mode.
		GameSettings.load();
		SoundManager.loadAll();

		Screen splash = new SplashScreen();
		screens.put("notice", new ThirdPartyNoticeScreen());
		screens.put("EALogo", splash);
		// Both names lead to the same splash instance.
		screens.put("unavail", splash);
		screens.put("menu", new MenuScreen());
		screens.put("game", new GameScreen());
		showScreen("notice", null);
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected final void pauseApp()
	{
		current.pause();
		stopTimer();
		SoundManager.stop();
	}

	protected final void destroyApp(boolean unconditional)
	{
		stopTimer();
		SoundManager.stop();
	}

	public static final int getWidth()
	{
		return canvas.getWidth();
	}

	public static final int getHeight()
	{
		return canvas.getHeight();
	}

	public static final void requestRepaint()
	{
		canvas.repaint();
	}

	public static final void flushScreen()
	{
		// serviceRepaints blocks until the pending paint has run.
		canvas.repaint();
		canvas.serviceRepaints();
	}

	/**
	 * Leaves the current screen for the one registered under name.
	 */
	public static final void showScreen(String name, Object in)
	{
		// exit runs on the old screen before the new one is entered; prepare then gets the back
		// buffer's graphics, which GameScreen.paint copies to the canvas.
		if (current != null)
		{
			current.exit();
		}
		current = (Screen)screens.get(name);
		current.enter(in);
		current.prepare(backBuffer.getGraphics(), getWidth(), getHeight());
		current.start();
		requestRepaint();
	}

	public static final void changeScreen(String name, Object in)
	{
		showScreen(name, in);
	}

	public static final void proceed()
	{
		showScreen("menu", null);
	}

	public static final void startGame()
	{
		showScreen("game", null);
	}

	public static final void applySettings()
	{
		GameSettings.save();
	}

	public static final void openUrl(String url)
	{
		try
		{
			instance.platformRequest(url);
		}
		catch (Exception e)
		{
			System.out.println("caught on openUrl " + e.toString());
		}
	}

	/**
	 * Ticks the current screen every 100 ms, on the display's event thread, for as long as its
	 * tick returns true.
	 */
	public static final void startTimer()
	{
		// Cancelling first leaves at most one timer running.
		stopTimer();
		final Display display = Display.getDisplay(instance);
		final Timer own = new Timer();
		final Runnable tick = new Runnable()
		{
			public void run()
			{
				// A tick queued before its timer stopped is dropped.
				if (timer == own && !current.tick())
				{
					stopTimer();
				}
			}
		};
		// timer is set before the first run, so the tick's identity check sees its own timer.
		timer = own;
		own.schedule(new TimerTask()
		{
			public void run()
			{
				// The timer thread only queues the tick; the tick itself runs on the display's
				// event thread, in turn with paint and key events.
				display.callSerially(tick);
			}
		}, 100, 100);
	}

	public static final void resumeTimer()
	{
		startTimer();
	}

	private static void stopTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * The program's key code for a raw one: digits 0..9; 18 up, 19 down, 20 left, 21 right,
	 * 22 fire; 23 left soft key, 24 right soft key; -1 for any other.
	 */
	public static final int mapKey(int raw)
	{
		if (raw >= Canvas.KEY_NUM0 && raw <= Canvas.KEY_NUM9)
		{
			// KEY_NUM0..KEY_NUM9 are the consecutive character codes of '0'..'9', so KEY_NUM5
			// gives 5. Digits return before game actions are checked, so a digit key never maps to
			// 18..22.
			return raw - Canvas.KEY_NUM0;
		}
		// Raw -6 and -7 become the soft keys before getGameAction sees them.
		if (raw == -6)
		{
			return 23;
		}
		if (raw == -7)
		{
			return 24;
		}
		switch (canvas.getGameAction(raw))
		{
			case Canvas.UP:
				return 18;
			case Canvas.DOWN:
				return 19;
			case Canvas.LEFT:
				return 20;
			case Canvas.RIGHT:
				return 21;
			case Canvas.FIRE:
				return 22;
		}
		return -1;
	}

	final static class View extends Canvas
	{
		protected final void paint(Graphics g)
		{
			current.paint(g, true);
		}

		protected final void keyPressed(int raw)
		{
			int key = mapKey(raw);
			// Unmapped keys (-1) and keys the screen refuses never reach the screen.
			if (key >= 0 && current.isKeyAllowed(key))
			{
				current.handleKey(key);
			}
		}

		protected final void keyReleased(int raw)
		{
			int key = mapKey(raw);
			if (key >= 0 && current.isKeyAllowed(key))
			{
				current.handleKeyReleased(key);
			}
		}
	}
}
