/*
 * Mutable two-dimensional float point with getters and setters for each axis; fNewVector is a
 * static factory equal to calling the constructor.
 */
package myLib;

public class Vector2DY
{
	private float mX;
	private float mY;

	public Vector2DY(float pX, float pY)
	{
		this.mX = pX;
		this.mY = pY;
	}

	public float fGetX()
	{
		return this.mX;
	}

	public float fGetY()
	{
		return this.mY;
	}

	public void fSetX(float x)
	{
		this.mX = x;
	}

	public void fSetY(float y)
	{
		this.mY = y;
	}

	public static Vector2DY fNewVector(final float pX, final float pY)
	{
		return new Vector2DY(pX, pY);
	}
}
