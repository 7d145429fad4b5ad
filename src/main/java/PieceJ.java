/**
 * Describes the J piece: its block positions, a collision test for each of its four rotations, and
 * per-rotation drawing offsets. canPlace and canFall keep every block within columns 0 to 9 and at
 * or above row 29. They query the Board with single cells, or with masks built by shifting 0x7 or
 * 0x3.
 */
public final class PieceJ extends Piece
{
	public PieceJ()
	{
		super.blocks[0].setPosition(0, 0);
		super.blocks[1].setPosition(-1, 0);
		super.blocks[2].setPosition(1, 0);
		super.blocks[3].setPosition(-1, -1);
		colorIndex = 1;
		rotation = 3;
		initOffsets();
		initRotations();
	}

	public final boolean canPlace(Board b, int x, int y, int r)
	{
		switch (r)
		{
			// Rotation 0 fills row y from x-1 to x+1, with one more block at (x-1, y-1); for x 4
			// the mask 0x7 << 3 is 0x38.
			case 0:
				if (x < 1)
				{
					return false;
				}

				if (x > 8)
				{
					return false;
				}

				if (y > 29)
				{
					return false;
				}

				if (b.isOccupied(x-1, y-1))
				{
					return false;
				}

				if (b.overlapsRow(0x7 << (x-1), y))
				{
					return false;
				}
				break;
			// Rotation 1 fills columns x and x+1 on row y-1, then x alone on rows y and y+1, so y
			// may reach only 28.
			case 1:
				if (x < 0)
				{
					return false;
				}

				if (x > 8)
				{
					return false;
				}

				if (y > 28)
				{
					return false;
				}

				if (b.overlapsRow(0x3 << x, y-1))
				{
					return false;
				}

				if (b.isOccupied(x, y))
				{
					return false;
				}

				if (b.isOccupied(x, y+1))
				{
					return false;
				}
				break;
			// Rotation 2 fills row y from x-1 to x+1, plus (x+1, y+1) below the right end.
			case 2:
				if (x < 1)
				{
					return false;
				}

				if (x > 8)
				{
					return false;
				}

				if (y > 28)
				{
					return false;
				}

				if (b.overlapsRow(0x7 << (x-1), y))
				{
					return false;
				}

				if (b.isOccupied(x+1, y+1))
				{
					return false;
				}
				break;
			// Rotation 3 stacks (x, y-1) and (x, y) above a pair at x-1 and x on row y+1, which is
			// why x may be 9 here.
			case 3:
				if (x < 1)
				{
					return false;
				}

				if (x > 9)
				{
					return false;
				}

				if (y > 28)
				{
					return false;
				}

				if (b.isOccupied(x, y-1))
					return false;

				if (b.isOccupied(x, y))
					return false;

				if (b.overlapsRow(0x3 << (x-1), y+1))
					return false;
				break;
		}
		return true;
	}

	public final boolean canFall(Board b, int x, int y, int r)
	{
		// Tests only the cells directly under each column's lowest block; in rotation 1 these are
		// (x+1, y) under the top-right block and (x, y+2) under the stem.
		switch (r)
		{
			case 0:
				if (y >= 29) return false;
				if (b.overlapsRow(0x7 << (x-1), y+1)) return false;
				break;
			case 1:
				if (y >= 28) return false;
				if (b.isOccupied(x+1, y)) return false;
				if (b.isOccupied(x, y+2)) return false;
				break;
			case 2:
				if (y >= 28) return false;
				if (b.overlapsRow(0x7 << (x-1), y+1)) return false;
				if (b.isOccupied(x+1, y+2)) return false;
				break;
			case 3:
				if (y >= 28) return false;
				if (b.overlapsRow((0x3 << (x-1)), y+2)) return false;
				break;
		}
		return true;
	}

	public final int getOffsetX(int r)
	{
		// Offsets are in half blocks: with blockSize 8, rotation 1 shifts drawing 8 pixels left.
		return offsetX[r] * Config.blockSize / 2;
	}

	public final int getOffsetY(int r)
	{
		return offsetY[r] * Config.blockSize / 2;
	}

	public static int[] offsetX = {
		-1, -2, -1, 0
	};
	public static int[] offsetY = {
		0, 0, -2, -1
	};
}
