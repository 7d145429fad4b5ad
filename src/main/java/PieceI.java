public final class PieceI extends Piece
{
	/**
	 * A row of four, the pivot second from the left.
	 */
	public PieceI()
	{
		super.blocks[0].setPosition(0, 0);
		super.blocks[1].setPosition(-1, 0);
		super.blocks[2].setPosition(1, 0);
		super.blocks[3].setPosition(2, 0);
		colorIndex = 0;
		rotation = 1;
		initOffsets();
		initRotations();
	}

	public final boolean canPlace(Board b, int x, int y, int r)
	{
		switch (r)
		{
			// In r 0, row y spans x-1..x+2.
			case 0:
				// x from 1 to 7 keeps the span x-1..x+2 inside columns 0..9.
				if (x < 1 || x > 7 || y > 29)
					return false;
				if (b.overlapsRow(0xF << (x-1), y))
					return false;
				break;
			// In r 1, column x spans rows y-1..y+2.
			case 1:
				if (x < 0 || x > 9 || y > 27)
					return false;
				if (b.isOccupied(x, y-1) || b.isOccupied(x, y) || b.isOccupied(x, y+1) || b.isOccupied(x, y+2))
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
				if (b.overlapsRow(0xF << (x-1), y+1)) return false;
				break;
			case 1:
				if (y >= 27) return false;
				if (b.isOccupied(x, y+3)) return false;
				break;
		}
		return true;
	}

	public final int getOffsetX(int r)
	{
		// Half-cell pixel offsets truncate toward zero: -1 gives -7 / 2 = -3, and -2 gives -7.
		return offsetX[r] * Config.blockSize / 2;
	}

	public final int getOffsetY(int r)
	{
		return offsetY[r] * Config.blockSize / 2;
	}

	public static int[] offsetX = {
		-2, -1
	};
	public static int[] offsetY = {
		-1, -2
	};
}
