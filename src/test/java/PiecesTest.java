/*
 * Checks the piece shapes, piece movement, the piece bag and row clearing against plain reference
 * checks. The fits helper is the reference: each rotation's cells are four (dx, dy) pairs in eight
 * ints, and a cell fits in columns 0 to 9 and rows up to 29 when the board has nothing there.
 * Board rows are int masks with one bit per column, so 0x3FF is a full row.
 */
import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Random;

import org.junit.Test;

public class PiecesTest
{
	private static Piece[] pieces()
	{
		return new Piece[] {new PieceI(), new PieceJ(), new PieceL(), new PieceT(), new PieceS(), new PieceZ(), new PieceSquare()};
	}

	/**
	 * Whether rotation r's cells at (x, y) lie inside the walls and the floor and off b's cells.
	 */
	private static boolean fits(Piece p, Board b, int x, int y, int r)
	{
		// Stepping by two visits each of the four (dx, dy) pairs once.
		for (int i = 0; i < 8; i += 2)
		{
			int cx = x + p.cells[r][i];
			int cy = y + p.cells[r][i + 1];
			// There is no top bound, so cells above row 0 count as fitting.
			if (cx < 0 || cx > 9 || cy > 29 || b.isOccupied(cx, cy))
			{
				return false;
			}
		}
		return true;
	}

	@Test
	public void everyPieceChecksExactlyTheCellsOfEachRotation()
	{
		Board locked = new Board();
		Random random = new Random(7);
		// Rows 6 to 29 get random ten-bit masks from 0 to 0x3FF, and rows 0 to 5 stay empty.
		for (int row = 6; row < 30; row++)
		{
			locked.rows[row] = random.nextInt(0x400);
		}
		Board[] boards = {new Board(), locked};
		Piece[] pieces = pieces();
		for (int i = 0; i < pieces.length; i++)
		{
			Piece p = pieces[i];
			for (int b = 0; b < 2; b++)
			{
				for (int r = 0; r <= p.rotation; r++)
				{
					// The x and y ranges run two past each edge, so placements that break the
					// walls and the floor are compared too.
					for (int x = -2; x < 12; x++)
					{
						for (int y = -2; y < 32; y++)
						{
							String where = p.getClass().getName() + " r" + r + " at " + x + "," + y + " board " + b;
							boolean fits = fits(p, boards[b], x, y, r);
							assertEquals(where, fits, p.canPlace(boards[b], x, y, r));
							// canFall is compared only where the piece fits; the expected answer
							// is whether it would also fit one row lower.
							if (fits)
							{
								assertEquals(where, fits(p, boards[b], x, y + 1, r), p.canFall(boards[b], x, y, r));
							}
						}
					}
				}
			}
		}
	}

	@Test
	public void fallingPiecesStopAtTheWallsTheFloorAndLockedCells()
	{
		Piece[] pieces = pieces();
		for (int i = 0; i < pieces.length; i++)
		{
			Board board = new Board();
			ActivePiece piece = new ActivePiece(pieces[i], board);
			assertTrue(piece.fits());
			piece.turn();
			// One turn gives r 1, or 0 for a piece whose rotation field is 0.
			assertEquals(Math.min(1, pieces[i].rotation), piece.r);
			while (piece.move(-1))
			{
			}
			assertEquals(0, edge(piece, 0, -1));
			while (piece.move(1))
			{
			}
			assertEquals(9, edge(piece, 0, 1));
			piece.drop();
			assertEquals(29, edge(piece, 1, 1));
			piece.lock();

			// With row 20 full, a dropped piece must rest with its lowest cell on row 19 and
			// refuse to fall further.
			board.rows[20] = 0x3FF;
			piece = new ActivePiece(pieces[i], board);
			piece.drop();
			assertEquals(19, edge(piece, 1, 1));
			assertFalse(piece.fall());
		}
	}

	/**
	 * The piece's outermost cell on the board: axis 0 for x, 1 for y; side -1 for the least.
	 */
	private static int edge(ActivePiece piece, int axis, int side)
	{
		// Starts from the first cell on the axis, then keeps the least or greatest across all four
		// cells. Example: x 3 with x offsets 0, 1, 2, 1 gives 5 for side 1.
		int[] cells = piece.piece.cells[piece.r];
		int at = axis == 0 ? piece.x : piece.y;
		int edge = at + cells[axis];
		for (int i = axis; i < 8; i += 2)
		{
			edge = side < 0 ? Math.min(edge, at + cells[i]) : Math.max(edge, at + cells[i]);
		}
		return edge;
	}

	@Test
	public void theBagHandsOutEveryShapeOnceInEachRunOfSeven()
	{
		PieceQueue queue = new PieceQueue();
		queue.fillQueue();
		Board board = new Board();
		for (int run = 0; run < 3; run++)
		{
			// Classes are keys, so the size counts distinct shapes.
			Hashtable shapes = new Hashtable();
			for (int i = 0; i < 7; i++)
			{
				shapes.put(queue.takeNext(board).piece.getClass(), "");
			}
			assertEquals(7, shapes.size());
		}
		assertEquals(4, queue.next.size());
	}

	@Test
	public void fullRowsAreClearedAndTheRowsAboveMoveDown()
	{
		Board board = new Board();
		board.lock(new PieceSquare(), 0, 29, 0);
		// 0x3FC fills columns 2 to 9, so with the square's cells in columns 0 and 1, row 29 is
		// full; the square's upper half sits in row 28.
		board.rows[29] |= 0x3FC;
		board.rows[27] = 0x200;
		board.colors[27][9] = 2;

		// Clearing row 29 moves row 28 (0x3, square colour 6) to 29 and row 27 (column 9, colour
		// 2) to 28, leaving row 27 empty.
		assertEquals(1, board.clearRows());
		assertEquals(0x3, board.rows[29]);
		assertEquals(6, board.colors[29][1]);
		assertEquals(0x200, board.rows[28]);
		assertEquals(2, board.colors[28][9]);
		assertEquals(0, board.rows[27]);
	}
}
