import javax.microedition.lcdui.Graphics;

/**
 * Base of the seven pieces. blocks are the cells relative to the pivot in rotation 0, y downward;
 * rotation is the highest rotation index.
 */
public abstract class Piece
{
	public static final int[] palette = {
		0x00F0F0, 0x0000F0, 0xF0A000, 0xA000F0, 0x00F000, 0xF00000, 0xF0F000
	};

	public Piece()
	{
		for (int i = 0; i < 4; i++)
		{
			blocks[i] = new Block();
		}
	}

	/**
	 * Each rotation's cells, as x, y pairs: rotation 0 turned clockwise r times, (x, y) to (-y, x).
	 */
	public final void initRotations()
	{
		cells = new int[rotation + 1][8];
		for (int r = 0; r <= rotation; r++)
		{
			for (int i = 0; i < 4; i++)
			{
				int x = blocks[i].x;
				int y = blocks[i].y;
				for (int k = 0; k < r; k++)
				{
					int t = x;
					x = -y;
					y = t;
				}
				cells[r][i * 2] = x;
				cells[r][i * 2 + 1] = y;
			}
		}
	}

	/**
	 * The start row: the pivot's row that puts the top cell on row 0.
	 */
	public final void initOffsets()
	{
		startY = 0;
		for (int i = 0; i < 4; i++)
		{
			if (-blocks[i].y > startY)
			{
				startY = -blocks[i].y;
			}
		}
	}

	public final void initDefaults()
	{
		initOffsets();
	}

	public abstract boolean canPlace(Board b, int x, int y, int r);

	public abstract boolean canFall(Board b, int x, int y, int r);

	public abstract int getOffsetX(int r);

	public abstract int getOffsetY(int r);

	/**
	 * Draws rotation r with the pivot cell's top-left corner at (x, y).
	 */
	public final void draw(Graphics g, int color, int x, int y, int r)
	{
		g.setColor(palette[color]);
		fill(g, x, y, r);
	}

	public final void drawShadow(Graphics g, int x, int y, int r)
	{
		g.setColor(0x000000);
		fill(g, x + 1, y + 1, r);
	}

	private void fill(Graphics g, int x, int y, int r)
	{
		final int size = Config.blockSize;
		for (int i = 0; i < 8; i += 2)
		{
			g.fillRect(x + cells[r][i] * size, y + cells[r][i + 1] * size, size - 1, size - 1);
		}
	}

	public Block[] blocks = new Block[4];
	public int[][] cells;
	public int colorIndex;
	public int rotation;
	public int startY;

	final static class Block
	{
		public final void setPosition(int x, int y)
		{
			this.x = x;
			this.y = y;
		}

		public int x;
		public int y;
	}
}
