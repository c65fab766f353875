/*
 * Holds one picture piece, with its position, resolved color and asset path, as filled in by
 * ImageManagerY.
 */
package resources;

public class ImageItemY {

	public final float X;
	public final float Y;
	/**
	 * The value taken from ColorsY.ALL_COLORS.
	 */
	public final int COLOR;
	public final String PATH;
	
	public ImageItemY( float pX, float pY, int pColor, String path )
	{
		X = pX;
		Y = pY;
		COLOR = pColor;
		PATH = path;
	}
}
