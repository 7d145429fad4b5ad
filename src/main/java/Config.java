public final class Config
{
	/**
	 * A board cell in pixels: the 30 rows take 210 of the screen's 220.
	 */
	public static final int blockSize = 7;
}
