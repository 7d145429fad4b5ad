/*
 * JUnit tests that drive the MIDlet through the Phone helper, which is started once for the class,
 * by pressing raw key codes and reading GameScreen's public fields. Several tests set board rows,
 * the piece or counters directly inside Phone.on to reach a case quickly, then press fire (raw -5)
 * to drop and land. They check scoring, sounds, each mode's end, host pause and resume, the saved
 * high score, gravity speed, and the efficiency and power figures.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest
{
	@BeforeClass
	public static void start()
	{
		Phone.start();
	}

	/**
	 * Starts the game in a mode as the menu does, and plays it from its panel.
	 */
	private static GameScreen play(int mode) throws Exception
	{
		// GameScreen.enter reads GameSettings.mode, so the mode must be set before startGame.
		GameSettings.mode = (byte)mode;
		Phone.on(() -> bluelava.startGame());
		GameScreen game = (GameScreen)bluelava.current;
		assertFalse(game.running);
		Phone.press(-5);
		assertTrue(game.running);
		return game;
	}

	/**
	 * Locked cells on every row, none full and one under each start place: the next piece can't
	 * be placed.
	 */
	private static void fill(GameScreen game) throws Exception
	{
		Phone.on(() ->
		{
			for (int row = 0; row < 30; row++)
			{
				// 0x155 sets columns 0, 2, 4, 6 and 8, so no row is full, but column 4 is taken on
				// every row and ActivePiece starts each piece at x 4.
				game.board.rows[row] = 0x155;
			}
		});
	}

	/**
	 * Drops an upright I into column 4 beside n rows that lack only that column.
	 */
	private static void clear(GameScreen game, int n) throws Exception
	{
		Phone.on(() ->
		{
			game.board = new Board();
			for (int row = 30 - n; row < 30; row++)
			{
				// 0x3EF is 0x3FF without bit 4 (0x10), so each of these rows lacks only column 4.
				game.board.rows[row] = 0x3EF;
			}
			game.piece = new ActivePiece(new PieceI(), game.board);
			game.piece.turn();
			SoundManager.stop();
		});
		Phone.press(-5);
	}

	@Test
	public void standardModePlaysUntilANewPieceCannotBePlaced() throws Exception
	{
		GameScreen game = play(0);
		assertEquals(4, game.queue.next.size());
		ActivePiece piece = game.piece;
		int x = piece.x;
		int y = piece.y;
		Phone.press(-3);
		assertEquals(x - 1, piece.x);
		Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6);
		assertEquals(x + 1, piece.x);
		Phone.press(-1);
		// A piece whose rotation is 0 wraps back to 0; the others reach 1.
		assertEquals(Math.min(1, piece.piece.rotation), piece.r);
		Phone.press(Canvas.KEY_NUM8);
		assertTrue(piece.y > y);
		Phone.await(() -> assertTrue(piece.y > y + 1));
		Phone.press(-5);
		assertNotSame(piece, game.piece);
		assertTrue(game.board.rows[29] != 0);

		fill(game);
		Phone.press(-5);
		assertTrue(game.over);
		assertFalse(game.running);
		Phone.press(-5);
		assertTrue(bluelava.current instanceof MenuScreen);
	}

	@Test
	public void linesModeEndsWhenTwentyFiveLinesAreCleared() throws Exception
	{
		GameScreen game = play(1);
		game.lines = 23;
		clear(game, 1);
		assertEquals(24, game.lines);
		assertFalse(game.over);
		clear(game, 1);
		assertEquals(25, game.lines);
		assertTrue(game.over);
	}

	@Test
	public void timeModeCountsTenthsDownToTheEnd() throws Exception
	{
		GameScreen game = play(2);
		// 1200 ticks of 100 ms make two minutes; once timeLeft is set to 3, three ticks reach 0
		// and end the game.
		Phone.await(() -> assertTrue(game.timeLeft < 1200));
		Phone.on(() -> game.timeLeft = 3);
		Phone.await(() -> assertTrue(game.over));
		assertEquals(0, game.timeLeft);
	}

	@Test
	public void theHostsPauseStopsTheGameUntilFire() throws Exception
	{
		GameScreen game = play(0);
		Phone.on(() -> MIDletBridge.getMIDletAccess().pauseApp());
		assertFalse(game.running);
		assertNull(SoundManager.currentSound);
		int ticks = game.playTicks;
		// This is long enough for three ticks, had the timer still been running.
		Thread.sleep(300);
		Phone.on(() -> MIDletBridge.getMIDletAccess().startApp());
		assertEquals(ticks, game.playTicks);
		assertFalse(game.running);

		Phone.press(-5);
		assertTrue(game.running);
		Phone.await(() -> assertTrue(game.playTicks > ticks));
	}

	@Test
	public void aBetterScoreBecomesTheSavedHighScore() throws Exception
	{
		GameSettings.highScores[0] = 100;
		GameScreen game = play(0);
		game.score = 500;
		fill(game);
		Phone.press(-5);
		assertTrue(game.over);
		game = play(0);
		game.score = 400;
		fill(game);
		Phone.press(-5);

		// Zeroing the field and reloading shows that 500 came from the store and that the later
		// 400 did not replace it.
		GameSettings.highScores[0] = 0;
		GameSettings.load();
		assertEquals(500, GameSettings.highScores[0]);
	}

	@Test
	public void clearedLinesScoreByCountAndLevelAndPlayTheirSounds() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		System.setOut(new PrintStream(played, true));
		try
		{
			GameScreen game = play(0);
			clear(game, 4);
			// Worked scores: four lines at level 0 give 1200; another four add 1200 and one adds
			// 40, making 2440. Two more add 100 (2540) and bring lines to 11, so the level becomes
			// 1. Then three lines at level 1 add 300 * 2, making 3140.
			assertEquals(1200, game.score);
			clear(game, 4);
			clear(game, 1);
			assertEquals(2440, game.score);
			assertEquals(0, game.level);
			clear(game, 2);
			assertEquals(2540, game.score);
			assertEquals(11, game.lines);
			assertEquals(1, game.level);
			clear(game, 3);
			assertEquals(3140, game.score);
			clear(game, 0);
			fill(game);
			Phone.press(-5);
		}
		finally
		{
			System.setOut(out);
		}
		String sounds = "";
		// Collects, in order, the word after each run of asterisks in the captured output.
		Matcher sound = Pattern.compile("\\*+ (\\w+)").matcher(played.toString());
		while (sound.find())
		{
			sounds += sound.group(1) + " ";
		}
		assertEquals("go t tx2 clr lvl clr lck over ", sounds);
	}

	@Test
	public void piecesFallFasterWithEachLevel() throws Exception
	{
		GameScreen game = play(0);
		Phone.on(() ->
		{
			game.fallTicks = 0;
			int y = game.piece.y;
			for (int i = 0; i < 9; i++)
			{
				game.tick();
			}
			assertEquals(y, game.piece.y);
			game.tick();
			assertEquals(y + 1, game.piece.y);
			game.level = 9;
			// At level 9 the fall interval is max(1, 10 - 9) = 1 tick, so one tick moves the piece
			// down.
			game.tick();
			assertEquals(y + 2, game.piece.y);
		});
	}

	@Test
	public void efficiencyIsTheShareOfPlacedCellsClearedAndPowerIsLinesAMinute()
	{
		GameScreen game = new GameScreen();
		assertEquals(0, game.efficiency());
		assertEquals(0, game.power());
		game.lines = 3;
		game.cells = 60;
		game.playTicks = 1200;
		assertEquals(50, game.efficiency());
		// Efficiency is 3 * 10 * 100 / 60 = 50 %, and power is 3 * 600 / 1200 = 1.5, truncated to
		// 1.
		assertEquals(1, game.power());
	}
}
