import javax.microedition.lcdui.Graphics;

/**
 * Base class for all game screens.
 *
 */
public class Screen
{
	/**
	 * Screen init.
	 */
	public void enter(Object in) {}

	/**
	 * Active flag.
	 */
	public boolean active;

	/**
	 * Screen and logic update.
	 */
	public void update() {}

	/**
	 * Screen exit.
	 */
	public void leave() {}

	/**
	 * Start timers or all time critical work.
	 */
	public void start() {}

	/**
	 * Pause time critical work.
	 */
	public void pause() {}

	/**
	 * Resume work and timers.
	 */
	public void resume() {}

	/**
	 * Does nothing by default; MenuScreen overrides it to drop its menu.
	 */
	public void exit() {}

	/**
	 * Render graphics of current game state.
	 */
	public void paint(Graphics g, boolean clip) {}

	/**
	 * Preparation before start.
	 */
	public void prepare(Graphics g, int screen_width, int screen_height) {}

	/**
	 * Handle key input.
	 */
	public boolean handleKey(int key)
	{
		// Returns true by default, as do the key handlers in the subclasses shown.
		return true;
	}

	/**
	 * Handle key up input.
	 */
	public boolean handleKeyReleased(int key)
	{
		return true;
	}

	/**
	 * Whether the key may be handled; always true.
	 */
	public final boolean isKeyAllowed(int key)
	{
		return true;
	}

	public boolean tick()
	{
		// Returns false by default; ThirdPartyNoticeScreen returns true from every tick.
		return false;
	}
}
