import javax.microedition.lcdui.Graphics;

/**
 * The falling piece: its place and rotation on the board, moved through the piece's own checks.
 */
public final class ActivePiece
{
	public ActivePiece(Piece piece, Board board)
	{
		this.piece = piece;
		this.board = board;
		x = 4;
		y = piece.startY;
	}

	public final boolean fits()
	{
		return piece.canPlace(board, x, y, r);
	}

	public final boolean move(int dx)
	{
		if (!piece.canPlace(board, x + dx, y, r))
		{
			return false;
		}
		x += dx;
		return true;
	}

	public final boolean turn()
	{
		int next = r < piece.rotation ? r + 1 : 0;
		if (!piece.canPlace(board, x, y, next))
		{
			return false;
		}
		r = next;
		return true;
	}

	public final boolean fall()
	{
		if (!piece.canFall(board, x, y, r))
		{
			return false;
		}
		y++;
		return true;
	}

	public final void drop()
	{
		while (fall())
		{
		}
	}

	public final void lock()
	{
		board.lock(piece, x, y, r);
	}

	/**
	 * Draws the piece on a board whose top-left corner is at (bx, by).
	 */
	public final void draw(Graphics g, int bx, int by)
	{
		piece.draw(g, piece.colorIndex, bx + x * Config.blockSize, by + y * Config.blockSize, r);
	}

	public Piece piece;
	public Board board;
	public int x;
	public int y;
	public int r;
}
