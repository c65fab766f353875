package resources;

/**
 * Immutable data for one picture part: its position, color value and asset path.
 */
public class ImageItemY {

	public final float X;
	public final float Y;
	/**
	 * Holds the value taken from ColorsY.ALL_COLORS, not the index into it.
	 */
	public final int INDEX_COLOR;
	public final String PATH;
	
	public ImageItemY( float pX, float pY, int pIndexColor, String path )
	{
		X = pX;
		Y = pY;
		INDEX_COLOR = pIndexColor;
		PATH = path;
	}
}
