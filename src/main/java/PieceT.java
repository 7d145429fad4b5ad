public final class PieceT extends Piece
{
	/**
	 * A three-cell row plus the cell above its middle.
	 */
	public PieceT()
	{
		super.blocks[0].setPosition(0, 0);
		super.blocks[1].setPosition(-1, 0);
		super.blocks[2].setPosition(1, 0);
		super.blocks[3].setPosition(0, -1);
		colorIndex = 3;
		rotation = 3;
		initOffsets();
		initRotations();
	}

	public final boolean canPlace(Board b, int x, int y, int r)
	{
		switch (r)
		{
			// In r 0, row y spans x-1..x+1, plus the cell (x, y-1).
			case 0:
				if (x < 1 || x > 8 || y > 29)
					return false;
				if (b.isOccupied(x, y-1) || b.overlapsRow(0x7 << (x-1), y))
					return false;
				break;
			// In r 1, column x spans rows y-1..y+1, plus (x+1, y).
			case 1:
				if (x < 0 || x > 8 || y > 28)
					return false;
				if (b.isOccupied(x, y-1) || b.overlapsRow(0x3 << x, y) || b.isOccupied(x, y+1))
					return false;
				break;
			// In r 2, row y spans x-1..x+1, plus (x, y+1).
			case 2:
				if (x < 1 || x > 8 || y > 28)
					return false;
				if (b.overlapsRow(0x7 << (x-1), y) || b.isOccupied(x, y+1))
					return false;
				break;
			// In r 3, column x spans rows y-1..y+1, plus (x-1, y).
			case 3:
				if (x < 1 || x > 9 || y > 28)
					return false;
				if (b.isOccupied(x, y-1) || b.overlapsRow(0x3 << (x-1), y) || b.isOccupied(x, y+1))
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
				if (b.overlapsRow(0x7 << (x-1), y+1)) return false;
				break;
			case 1:
				if (y >= 28) return false;
				if (b.isOccupied(x+1, y+1)) return false;
				if (b.isOccupied(x, y+2)) return false;
				break;
			case 2:
				if (y >= 28) return false;
				if (b.overlapsRow(0x5 << (x-1), y+1)) return false;
				if (b.isOccupied(x, y+2)) return false;
				break;
			case 3:
				if (y >= 28) return false;
				if (b.isOccupied(x-1, y+1)) return false;
				if (b.isOccupied(x, y+2)) return false;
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
		-1, -2, -1, 0
	};
	public static int[] offsetY = {
		0, -1, -2, -1
	};
}
