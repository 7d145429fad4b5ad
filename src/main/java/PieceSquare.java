/**
 * Describes the 2-by-2 square piece. It covers columns x and x+1 on rows y-1 and y whatever the
 * rotation, so r is ignored in its checks and all four drawing offsets match.
 */
public final class PieceSquare extends Piece
{
	public PieceSquare()
	{
		super.blocks[0].setPosition(0, 0);
		super.blocks[1].setPosition(1, 0);
		super.blocks[2].setPosition(0, -1);
		super.blocks[3].setPosition(1, -1);
		colorIndex = 6;
		rotation = 0;
		initDefaults();
		initRotations();
	}

	public final boolean canPlace(Board b, int x, int y, int r)
	{
		if (x < 0)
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

		if (b.overlapsRow(0x3 << x, y-1))
		{
			return false;
		}

		if (b.overlapsRow(0x3 << x, y))
		{
			return false;
		}

		return true;
	}

	public final boolean canFall(Board b, int x, int y, int r)
	{
		if (y >= 29)
		{
			return false;
		}

		// Only row y+1 under both columns can stop a fall.
		if (b.overlapsRow(0x3 << x, y+1))
		{
			return false;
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
		-2, -2, -2, -2
	};
	public static int[] offsetY = {
		0, 0, 0, 0
	};
}
