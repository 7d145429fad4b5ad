import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// 7-bag randomizer

public final class PieceQueue
{
	/**
	 * The flag empty stays true until fillQueue runs, so drawNext shows
	 * nothing before then.
	 */
	public PieceQueue()
	{
		bag = new PieceBag();
		next = new Vector(4);
		setDirty();
		empty = true;
	}

	/**
	 * Return the piece at the front of the queue, and generate and queue a new piece
	 */
	public final ActivePiece takeNext(Board board)
	{
		// fillQueue must have run first, because elementAt(0) on an empty Vector throws. One piece
		// is removed and one appended, so the queue length never changes.
		Piece p = (Piece)next.elementAt(0);
		next.removeElementAt(0);

		next.addElement(bag.takePiece(random.nextInt()));

		setDirty();

		return new ActivePiece(p, board);
	}

	/**
	 * Appends four pieces to whatever is already queued without clearing it; drawNext reads only
	 * the first four.
	 */
	public final void fillQueue()
	{
		bag.createPieces();
		for (int i = 0; i < 4; i++)
		{
			next.addElement(bag.takePiece(random.nextInt()));
		}

		setDirty();
		empty = false;
	}

	public final void setDirty()
	{
		dirty = true;
	}

	public final void clearDirty()
	{
		dirty = false;
	}

	public final void setHidden(boolean hidden)
	{
		this.hidden = hidden;
		setDirty();
	}

	public final void drawNext(Graphics g, int x, int y, int blockSize)
	{
		// The dirty flag is cleared even when the early return below draws nothing.
		clearDirty();

		// Only drawn while neither flag is set
		if (hidden || empty)
		{
			return;
		}

		// Each preview is placed blockSize pixels below the previous one.
		for (int i = 0; i < 4; i++)
		{
			Piece p = (Piece)next.elementAt(i);
			p.drawShadow(g, x + p.getOffsetX(0), y +p.getOffsetY(0), 0);
			p.draw(g, p.colorIndex, x + p.getOffsetX(0), y + p.getOffsetY(0), 0);
			y += blockSize;
		}
	}

	public Random random = new Random();
	public PieceBag bag;
	public Vector next;			// upcoming pieces, front first
	public boolean dirty;			// needs redraw
	public boolean hidden = false;
	public boolean empty;

	/*
	 * The PieceBag object holds all Piece objects and randomly
	 * selects one when requested.
	 */
	final static class PieceBag
	{
		public final void createPieces()
		{
			pieces[0] = new PieceI();
			pieces[1] = new PieceJ();
			pieces[2] = new PieceL();
			pieces[3] = new PieceT();
			pieces[4] = new PieceS();
			pieces[5] = new PieceZ();
			pieces[6] = new PieceSquare();
		}

		/**
		 * Get random piece from bag (every piece once before repeating)
		 */
		public final Piece takePiece(int random)
		{
			// An empty pool is refilled with all seven pieces, so every run of seven draws gives
			// each shape exactly once.
			int num = pool.size();
			if (num == 0)
			{
				refillPool();
				num = pool.size();
			}

			// The sign is dropped so the index is not negative; e.g. random -13 with 5 left gives
			// 13 % 5 = 3.
			if (random < 0)
			{
				random = -random;
			}

			int index = random % num;

			Piece piece = (Piece)pool.elementAt(index);
			pool.removeElementAt(index);

			return piece;
		}

		private void refillPool()
		{
			// The same seven Piece objects are added on every refill, so one object can sit twice
			// in the queue across a bag boundary.
			for (int i = 0; i < 7; i++)
			{
				pool.addElement(pieces[i]);
			}
		}

		public Piece[] pieces = new Piece[7];	// The 7 pieces

		private Vector pool = new Vector(7);	// The pool of 7-pieces
	}
}
