/**
 * The S piece in two rotations, with startY 1 so that its upper pair starts on row 0. canPlace
 * tests each rotation's cells through row masks and single cells. canFall tests only the cell
 * directly under each column's lowest block.
 */
public final class PieceS extends Piece
{
	/**
	 * The lower pair on the left: (x-1, y), (x, y), then (x, y-1), (x+1, y-1) above.
	 */
	public PieceS()
	{
		super.blocks[0].setPosition(0, 0);
		super.blocks[1].setPosition(-1, 0);
		super.blocks[2].setPosition(0, -1);
		super.blocks[3].setPosition(1, -1);
		colorIndex = 4;
		rotation = 1;
		initOffsets();
		initRotations();
	}

	public final boolean canPlace(Board b, int x, int y, int r)
	{
		switch (r)
		{
			case 0:
				if (x < 1 || x > 8 || y > 29)
					return false;
				if (b.overlapsRow(0x3 << x, y-1) || b.overlapsRow(0x3 << (x-1), y))
					return false;
				break;
			// In r 1, (x, y-1), then x..x+1 on row y, then (x+1, y+1).
			case 1:
				if (x < 0 || x > 8 || y > 28)
					return false;
				if (b.isOccupied(x, y-1) || b.overlapsRow(0x3 << x, y) || b.isOccupied(x+1, y+1))
					return false;
				break;
		}
		return true;
	}

	public final boolean canFall(Board b, int x, int y, int r)
	{
		switch (r)
		{
			case 0:
				if (y >= 29) return false;
				// In r 0 the bottom pair needs row y+1 free at columns x-1..x, and (x+1, y-1) is
				// the lowest cell of its column, so (x+1, y) is the cell tested below it.
				if (b.overlapsRow(0x3 << (x-1), y+1)) return false;
				if (b.isOccupied(x+1, y)) return false;
				break;
			case 1:
				if (y >= 28) return false;
				if (b.isOccupied(x, y+1)) return false;
				if (b.isOccupied(x+1, y+2)) return false;
				break;
		}
		return true;
	}

	public final int getOffsetX(int r)
	{
		return offsetX[r] * Config.blockSize / 2;
	}

	public final int getOffsetY(int r)
	{
		return offsetY[r] * Config.blockSize / 2;
	}

	public static int[] offsetX = {
		-1, -2
	};
	public static int[] offsetY = {
		0, -1
	};
}
