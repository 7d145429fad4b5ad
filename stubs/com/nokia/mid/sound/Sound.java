/*
 * A plain stand-in for the phone's sound device, with only what SoundManager calls: nothing is
 * heard. It reads a sound's length from its WAV header and reports SOUND_PLAYING until that time
 * has passed.
 */
package com.nokia.mid.sound;

import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class Sound
{
	public static final int FORMAT_WAV = 1;
	public static final int SOUND_PLAYING = 1;
	public static final int SOUND_STOPPED = 0;

	public Sound(byte[] data, int type)
	{
		try
		{
			AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
			length = (long)(in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e.toString());
		}
	}

	/**
	 * loops 0 repeats until stop.
	 */
	public void play(int loops)
	{
		end = loops == 0 ? Long.MAX_VALUE : System.currentTimeMillis() + length * loops;
	}

	public void stop()
	{
		end = 0;
	}

	public int getState()
	{
		return System.currentTimeMillis() < end ? SOUND_PLAYING : SOUND_STOPPED;
	}

	private long length;
	private long end;
}
