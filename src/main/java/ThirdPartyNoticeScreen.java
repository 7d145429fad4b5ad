/*
 * Shows a text notice over the back buffer, then changes to the screen named EALogo at the first
 * key press or after 20 timer ticks. start sets the countdown and starts bluelava's timer. Each
 * tick then counts down and asks for a repaint.
 */
import javax.microedition.lcdui.Graphics;

public final class ThirdPartyNoticeScreen extends Screen
{
	public final void enter(Object in)
	{
		super.active = true;
		noticeVisible = true;
	}

	public final void prepare(Graphics g, int w, int h)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, w, h);
	}

	public final void start()
	{
		countdown = 20;
		bluelava.startTimer();
		noticeVisible = true;
	}

	public final void resume()
	{
		bluelava.resumeTimer();
	}

	public final void paint(Graphics g, boolean flip)
	{
		// The back buffer is redrawn on each paint, covering the earlier text; the twelve lines
		// are placed 10 pixels apart, from y 16 to y 126.
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);

		final int w = bluelava.getWidth();
		final int x = w >> 1;

		Hud.bodyFont.drawString(g, "YOU ARE ABOUT TO USE A THIRD PARTY", x, 16, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "APPLICATION THAT IS NOT OWNED OR", x, 16 + 10, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "DEVELOPED BY NOKIA. NOKIA SHALL", x, 16 + 20, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "HAVE NO LIABILITY FOR ANY ASPECT", x, 16 + 30, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "OF THE APPLICATION WHATSOEVER,", x, 16 + 40, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "INCLUDING WITHOUT LIMITATION ITS", x, 16 + 50, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "PERFORMANCE, INTELLECTUAL PROPERTY", x, 16 + 60, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "RIGHTS OR SUPPORT. BY CONTINUING", x, 16 + 70, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "TO PLAY THE GAME YOU ACKNOWLEDGE", x, 16 + 80, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "THAT YOU HAVE READ AND UNDERSTAND,", x, 16 + 90, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "AND THAT YOU AGREE TO BE BOUND BY", x, 16 + 100, Graphics.HCENTER);
		Hud.bodyFont.drawString(g, "THE TERMS ABOVE.", x, 16 + 110, Graphics.HCENTER);
	}

	public final boolean handleKey(int key)
	{
		// enter and start both set noticeVisible, so a key pressed after either leaves at once.
		if (noticeVisible)
		{
			bluelava.changeScreen("EALogo", null);
		}
		return true;
	}

	public final boolean tick()
	{
		countdown--;

		bluelava.requestRepaint();

		// Using <= means the change still happens when countdown is already at or below zero.
		if (countdown <= 0)
		{
			bluelava.changeScreen("EALogo", null);
		}

		return true;
	}


	public int countdown;
	public boolean noticeVisible;
}
