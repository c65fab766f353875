package scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * A bitmap piece placed at a fixed global position. It can be hit-tested per pixel and recolored
 * in place.
 */
public class SpritePieceY
{
    /** Canvas drawing into the piece bitmap */
    private Canvas mCanvas;

    /** Contain field */
    private Bitmap mBitmap;

    /** Contain num of color which we need to apply to this piece */
    private int mColor;

    /** All x, y coordinate saved like global */
	private float mXPos;
	private float mYPos;

	/**
	 * The Canvas needs a mutable bitmap. Drawing on an immutable one throws IllegalStateException
	 * in fPaintByColor.
	 */
	public SpritePieceY(Bitmap pBitmap, float pX, float pY)
    {
        mBitmap = pBitmap;
        mCanvas = new Canvas(mBitmap);
		fSetPosition(pX, pY);
	}

    /**
     * This constructor sets only the color. The hit, draw and paint methods need the bitmap
     * constructor.
     */
    public SpritePieceY(int numColor)
    {
        mColor = numColor;
    }

    public void fSetColor(int numColor)
    {
        mColor = numColor;
    }

    public int fGetColor()
    {
        return mColor;
    }

    /** check on hitting by global coordinate */
	public boolean fCheckOnHitting(final float pX, final float pY)
	{
		// The strict bounds keep the offsets within 0 to width-1 and 0 to height-1, so getPixel
		// cannot go out of range.
		if (fCheckOnHittingInArea(pX, pY))
		{
			//Calculate position like in picture (without deviation)
			int xPosInTruePicture = (int) (pX - mXPos);
			int yPosInTruePicture = (int) (pY - mYPos);

			//Get rgba color from texture
			int currentPixel = mBitmap.getPixel(xPosInTruePicture, yPosInTruePicture);

			//Get alpha (0 - transparent, or not)
			int alpha = Color.alpha(currentPixel);

			//Get color
			int argb = currentPixel & 0xffffff;

			//If it's not transparent
			if (alpha != 0 && argb != 0)
			{
                return true;
			}
		}
		return false;
	}

    /** Check on hitting only by global area (x, y, width, height position) */
	public boolean fCheckOnHittingInArea(final float pX, final float pY)
	{
        return pX > mXPos && pX < mXPos + mBitmap.getWidth() && pY > mYPos && pY < mYPos + mBitmap.getHeight();
	}

	public void fDrawSprite(Canvas pCanvas, Paint pPaint)
    {
        pCanvas.drawBitmap(mBitmap, mXPos, mYPos, pPaint);
    }

    public void fPaintByColor(int pColor)
    {
        // SRC_IN replaces the color only where the piece already has alpha, so its shape and
        // transparent areas stay as they are.
        mCanvas.drawColor(pColor, PorterDuff.Mode.SRC_IN);
    }

    private void fSetPosition(float pX, float pY)
    {
        mXPos = pX;
        mYPos = pY;
    }
}
