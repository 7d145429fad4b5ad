import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class SoundManager
{
	public static boolean muted = false;
	public static boolean enabled = true;
	public static volatile Sound currentSound = null;
	private static Hashtable sounds = new Hashtable();
	private static final String[] soundNames = {"clr", "go", "lck", "lvl", "over", "t", "tx2"};
	/**
	 * Buffer size per sound, matched to soundNames by index. A resource longer than its entry is
	 * cut off at that size.
	 */
	private static final int[] soundSizes = {5500, 27294, 1536, 8620, 17260, 7460, 13428};

	/**
	 * Helper routine to read a from a resource into a byte array.  The byte
	 * array is assumed large enough to hold the resource.
	 *
	 * @param resource The full path name to the resource.
	 * @param data The byte array used to receive the resource's data.
	 *
	 * @return The number of bytes read from the resource.
	 */
	public static final int readResource(String resource, byte[] data)
		throws IOException
	{
		InputStream is = "".getClass().getResourceAsStream(resource);
		DataInputStream dis = new DataInputStream(is);
		int read = 0;

		while (true)
		{
			// The loop ends when the buffer is full, since a zero-length read returns 0, or when
			// the stream reports its end with -1. A failed read is thrown to the caller.
			int count = (data.length - read);
			try
			{
				count = dis.read(data, read, count);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new IOException(e.toString());
			}

			if (count < 1)
			{
				break;
			}
			read += count;
		}

		is.close();

		return read;
	}

	/**
	 * Any failure, including a missing resource, is caught and yields null.
	 */
	private static Sound loadSound(String name, int length)
	{
		try
		{
			byte data[] = new byte[length];
			final String path = "/" + name + ".wav";
			readResource(path, data);

			return new Sound(data, Sound.FORMAT_WAV);

		}
		catch (Throwable e)
		{
			System.out.println("caught on loadSound " + e.toString());
			return null;
		}
	}

	/**
	 * Ahead of time loading.
	 */
	public static final void loadAll()
	{
		for (int i = 0; i < soundNames.length; i++)
		{
			Sound s = loadSound(soundNames[i], soundSizes[i]);
			if (s != null)
				sounds.put(soundNames[i], s);
		}
	}

	/**
	 * Only one sound plays at a time. A request made while another sound is playing is dropped,
	 * not queued.
	 */
	public static final void play(String name)
	{
		if (!enabled)
			return;
		if (muted)
			return;
		if (isPlaying())
			return;

		try
		{
			currentSound = (Sound)sounds.get(name);

			if (name.equals("title"))
			{
				// Loop title track
				currentSound.play(0);
			}
			else
			{
				// Argument 1 plays the sound once; 0 above repeats it.
				currentSound.play(1);
				System.out.println("****************** " + name);
			}
		}
		catch (Exception e)
		{
			// currentSound is cleared on any failure so that isPlaying reports false.
			currentSound = null;
			System.out.println("caught " + e.toString());
		}
	}

	public static final void stop()
	{
		if (currentSound == null)
		{
			return;
		}

		try
		{
			currentSound.stop();
		}
		catch (Exception e)
		{
		}
		finally
		{
			// Cleared even if stop throws, so the next play is not blocked.
			currentSound = null;
		}
	}

	public static final boolean isSupported()
	{
		return true;
	}

	public static final void setEnabled(boolean on_off)
	{
		enabled = on_off;
	}

	public static final boolean getEnabled()
	{
		return enabled;
	}

	public static final boolean isPlaying()
	{
		if (currentSound == null)
			return false;
		return (currentSound.getState() == Sound.SOUND_PLAYING);
	}

}
