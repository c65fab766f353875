/*
 * Positioned bitmap with a visibility flag. Position is kept as its top-left corner, and setters
 * convert from pixels, from relative units via SizeY, or from a center point by subtracting half
 * the bitmap size. Hit testing and the first two draw overloads use that stored corner, and all of
 * them are skipped while the sprite is invisible.
 */
package scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.SizeY;

public class SpriteY
{
    /** All x, y coordinate saved like global */
	protected float mXPos;
	protected float mYPos;

	protected boolean mIsVisible = true;

	protected Bitmap mBitmap = null;

	public SpriteY(Bitmap pBitmap)
    {
        mBitmap = pBitmap;
	}

    public SpriteY(String pNameBitmap)
    {
        // The bitmap comes from the activity's asset manager by name.
        mBitmap = GameActivityY.fGetAssetManager().fGetBitmap(pNameBitmap, false);
    }

    public Bitmap fGetBitmap()
    {
        return mBitmap;
    }

    public float fGetX()
    {
        return mXPos;
    }
    public float fGetY()
    {
        return mYPos;
    }
	public float fGetCenterX()
    {
        // The half-size uses int division, so an odd width such as 101 gives an offset of 50.
        return mXPos + mBitmap.getWidth() / 2;
    }

    public float fGetCenterY()
    {
        return mYPos + mBitmap.getHeight() / 2;
    }

    public void fSetX(float pX)
    {
        mXPos = pX;
    }

    public void fSetY(float pY)
    {
        mYPos = pY;
    }

    public void fSetYInPixelsInCenter(float pY)
    {
        mYPos = pY - mBitmap.getHeight() / 2;
    }

    public void fSetIsVisible(boolean pIsVisible)
    {
        mIsVisible = pIsVisible;
    }

    /** Set position for left upper with relative coordinate */
    public void fSetXYRelativeStandart(float pX, float pY)
    {
        // SizeY turns relative units into screen pixels.
        mXPos = SizeY.fGetPositionX(pX);
        mYPos = SizeY.fGetPositionY(pY);
    }

    /** Set position for left upper with standard coordinate */
	public void fSetXYInPixelsStandart(float pX, float pY)
    {
        mXPos = pX;
        mYPos = pY;
    }

    /** Set position for center with standard coordinate */
    public void fSetXYInPixelsInCenter(float pX, float pY)
    {
        mXPos = pX - mBitmap.getWidth() / 2;
        mYPos = pY - mBitmap.getHeight() / 2;
    }

    public void fSetXYRelativeInCenter(float pX, float pY)
    {
        mXPos = SizeY.fGetPositionX(pX) - mBitmap.getWidth() / 2;
        mYPos = SizeY.fGetPositionY(pY) - mBitmap.getHeight() / 2;
    }

    /**
     * Empty hook that subclasses override for per-frame changes.
     */
    public void fOnUpdate(float pSecondsElapsed)
    {
    }

    /** check on hitting only by global area (x, y, width, height position) */
	public boolean fCheckOnHitting(final float pX, final float pY)
	{
        // Strict comparisons mean points exactly on an edge do not hit, and an invisible sprite
        // never hits.
        if (mIsVisible && pX > mXPos && pX < mXPos + mBitmap.getWidth() && pY > mYPos && pY < mYPos + mBitmap.getHeight())
            return true;
		return false;
	}

    public void fDrawSprite(Canvas pCanvas, Paint pPaint)
    {
        if (mIsVisible)
            pCanvas.drawBitmap(mBitmap, mXPos, mYPos, pPaint);
    }

    /**
     * The matrix alone sets placement; the stored position is ignored.
     */
    public void fDrawSprite(Canvas pCanvas, Matrix pMatrix, Paint pPaint)
    {
        if (mIsVisible)
            pCanvas.drawBitmap(mBitmap, pMatrix, pPaint);
    }

    /**
     * Draws at the given point and leaves the stored position unchanged.
     */
    public void fDrawSprite(Canvas pCanvas, float pX, float pY, Paint pPaint)
    {
        if (mIsVisible)
            pCanvas.drawBitmap(mBitmap, pX, pY, pPaint);
    }
}
