import javax.microedition.lcdui.Graphics;

/**
 * The locked cells: 10 columns, 30 rows, one mask a row (bit n is column n).
 */
public final class Board
{
	public final boolean isOccupied(int x, int y)
	{
		return overlapsRow(1 << x, y);
	}

	/**
	 * Rows above the top are empty.
	 */
	public final boolean overlapsRow(int mask, int y)
	{
		return y >= 0 && (rows[y] & mask) != 0;
	}

	public final void lock(Piece p, int x, int y, int r)
	{
		for (int i = 0; i < 8; i += 2)
		{
			int cx = x + p.cells[r][i];
			int cy = y + p.cells[r][i + 1];
			if (cy >= 0)
			{
				rows[cy] |= 1 << cx;
				colors[cy][cx] = p.colorIndex;
			}
		}
	}

	/**
	 * Removes the full rows and moves the rows above them down; returns their count.
	 */
	public final int clearRows()
	{
		int cleared = 0;
		for (int y = 29; y >= 0; y--)
		{
			if (rows[y] == 0x3FF)
			{
				cleared++;
				continue;
			}
			rows[y + cleared] = rows[y];
			colors[y + cleared] = colors[y];
		}
		for (int y = 0; y < cleared; y++)
		{
			rows[y] = 0;
			colors[y] = new int[10];
		}
		return cleared;
	}

	public final void draw(Graphics g, int x, int y)
	{
		final int size = Config.blockSize;
		g.setColor(0x000000);
		g.fillRect(x, y, 10 * size, 30 * size);
		for (int row = 0; row < 30; row++)
		{
			for (int col = 0; col < 10; col++)
			{
				if (isOccupied(col, row))
				{
					g.setColor(Piece.palette[colors[row][col]]);
					g.fillRect(x + col * size, y + row * size, size - 1, size - 1);
				}
			}
		}
	}

	public int[] rows = new int[30];
	public int[][] colors = new int[30][10];
}
