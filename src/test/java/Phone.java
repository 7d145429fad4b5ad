import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts bluelava once in MicroEmulator, headless, on the system class loader, and presses its
 * keys as the phone does.
 */
final class Phone
{
	static void start()
	{
		if (bluelava.instance == null)
		{
			Headless.main(new String[] {"--appclassloader", "system", "bluelava", "--propertiesjad", "bluelava.jad"});
		}
	}

	interface Step
	{
		void run() throws Exception;
	}

	/**
	 * Runs step on the display's event thread, after all that is queued there, and waits for it.
	 */
	static void on(final Step step) throws Exception
	{
		final Exception[] failed = new Exception[1];
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(bluelava.instance).callSerially(() ->
		{
			try
			{
				step.run();
			}
			catch (Exception e)
			{
				failed[0] = e;
			}
			done.countDown();
		});
		if (!done.await(5, TimeUnit.SECONDS))
		{
			throw new AssertionError("the event thread did not answer");
		}
		if (failed[0] != null)
		{
			throw failed[0];
		}
	}

	/**
	 * Presses and releases raw keys, and waits until the program has handled them.
	 */
	static void press(int... raws) throws Exception
	{
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		for (int raw : raws)
		{
			display.keyPressed(raw);
			display.keyReleased(raw);
		}
		on(() -> {});
	}

	/**
	 * Waits up to five seconds for the program to reach a state.
	 */
	static void await(Step check) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			try
			{
				check.run();
				return;
			}
			catch (AssertionError e)
			{
				Thread.sleep(50);
			}
		}
		check.run();
	}
}
