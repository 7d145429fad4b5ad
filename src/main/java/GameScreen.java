import javax.microedition.lcdui.Graphics;

/**
 * The game in the mode of GameSettings.mode: 0 standard (endless), 1 lines (25 to clear),
 * 2 time (two minutes). The mode's panel shows while the game is not running.
 */
public final class GameScreen extends Screen
{
	/**
	 * Points for 0 to 4 lines cleared at once, times the level plus one.
	 */
	public static final int[] points = {0, 40, 100, 300, 1200};

	public final void enter(Object in)
	{
		mode = GameSettings.mode;
		board = new Board();
		queue = new PieceQueue();
		piece = null;
		score = 0;
		lines = 0;
		level = 0;
		cells = 0;
		playTicks = 0;
		fallTicks = 0;
		timeLeft = 1200;
		running = false;
		over = false;
		lastFour = false;
	}

	public final void prepare(Graphics g, int w, int h)
	{
		drawPanel();
	}

	public final void pause()
	{
		if (running)
		{
			running = false;
			drawPanel();
		}
	}

	public final void paint(Graphics g, boolean flip)
	{
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (running)
		{
			board.draw(g, 4, 5);
			piece.draw(g, 4, 5);
			queue.drawNext(g, 127, 20, 3 * Config.blockSize);
		}
	}

	public final boolean handleKey(int key)
	{
		if (running)
		{
			if (key == 4 || key == 20)
				piece.move(-1);
			else if (key == 6 || key == 21)
				piece.move(1);
			else if (key == 2 || key == 18)
				piece.turn();
			else if (key == 8 || key == 19)
				step();
			else if (key == 5 || key == 22)
			{
				piece.drop();
				land();
			}
			bluelava.requestRepaint();
		}
		else if (key == 5 || key == 22)
		{
			if (over)
			{
				bluelava.proceed();
			}
			else
			{
				play();
			}
		}
		return true;
	}

	/**
	 * Starts the game on the first call, resumes it after that.
	 */
	private void play()
	{
		if (piece == null)
		{
			queue.fillQueue();
			piece = queue.takeNext(board);
			SoundManager.play("go");
		}
		running = true;
		Hud.drawGradient(bluelava.backBuffer, level + 1);
		bluelava.startTimer();
		bluelava.requestRepaint();
	}

	/**
	 * Gravity, the time mode's clock and a repaint; false once the game is not running.
	 */
	public final boolean tick()
	{
		if (!running)
		{
			return false;
		}
		playTicks++;
		if (mode == 2 && --timeLeft <= 0)
		{
			end();
		}
		else if (++fallTicks >= Math.max(1, 10 - level))
		{
			fallTicks = 0;
			step();
		}
		bluelava.requestRepaint();
		return running;
	}

	private void step()
	{
		if (!piece.fall())
		{
			land();
		}
	}

	/**
	 * Locks the piece, clears and scores the full rows, then takes the next piece.
	 */
	private void land()
	{
		piece.lock();
		cells += 4;
		int cleared = board.clearRows();
		String sound = "lck";
		if (cleared > 0)
		{
			score += points[cleared] * (level + 1);
			sound = cleared < 4 ? "clr" : lastFour ? "tx2" : "t";
			lastFour = cleared == 4;
			lines += cleared;
			if (lines / 10 > level)
			{
				level = lines / 10;
				sound = "lvl";
				Hud.drawGradient(bluelava.backBuffer, level + 1);
			}
		}
		SoundManager.play(sound);

		if (mode == 1 && lines >= 25)
		{
			end();
			return;
		}
		piece = queue.takeNext(board);
		if (!piece.fits())
		{
			end();
		}
	}

	private void end()
	{
		running = false;
		over = true;
		if (score > GameSettings.highScores[mode])
		{
			GameSettings.highScores[mode] = score;
			bluelava.applySettings();
		}
		SoundManager.stop();
		SoundManager.play("over");
		drawPanel();
	}

	private void drawPanel()
	{
		String high = "HIGH " + GameSettings.highScores[mode];
		if (mode == 1)
		{
			Hud.drawLinesPanel(high, score, level, Math.max(0, 25 - lines));
		}
		else if (mode == 2)
		{
			Hud.drawTimePanel(high, score, timeLeft);
		}
		else
		{
			Hud.drawGameOverPanel(high, score, level, 10 - lines % 10, efficiency(), power());
		}
	}

	/**
	 * The share of placed cells that cleared lines took, in %.
	 */
	public final int efficiency()
	{
		return cells == 0 ? 0 : lines * 10 * 100 / cells;
	}

	/**
	 * Lines per minute of play (600 ticks).
	 */
	public final int power()
	{
		return playTicks == 0 ? 0 : lines * 600 / playTicks;
	}

	public int mode;
	public Board board;
	public PieceQueue queue;
	public ActivePiece piece;
	public int score;
	public int lines;
	public int level;
	public int cells;
	public int playTicks;
	public int fallTicks;
	public int timeLeft;
	public boolean running;
	public boolean over;
	public boolean lastFour;
}
