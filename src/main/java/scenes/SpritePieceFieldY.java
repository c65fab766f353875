/*
 * Spinning bitmap piece drawn through its own matrix. fTurnOn places it with a random start angle,
 * each fOnUpdate rotates it by a fixed step and moves it by a time-scaled distance, and
 * fDrawSprite draws it with the paint shared from the constructor.
 */
package scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import myLib.SizeY;

public class SpritePieceFieldY
{
    protected float mRotation;

    protected float mXPos;
    protected float mYPos;

	protected float mSpeedTranslate;

    protected Bitmap mBitmap;
	protected Matrix mMatrix;
    protected Paint mPaint;

    public SpritePieceFieldY(Bitmap pBitmap, Paint pPaint)
    {
		//Store bitmap
        mBitmap = pBitmap;

		//Create separate matrix, use given paint
		mMatrix = new Matrix();
		mPaint = pPaint;

        // Speed in pixels per second; for example, a display 1080 pixels wide gives 90.
        mSpeedTranslate = (float)SizeY.DISPLAY_WIDTH / 12;
    }

    public void fOnStart()
    {
    }


    /** Place the piece at the given position with a random rotation */
    public void fTurnOn(final float pX, final float pY)
    {
		mXPos = pX;
		mYPos = pY;

		mRotation = 0;

		mMatrix.reset();
		mMatrix.preTranslate(pX, pY);
		mMatrix.preRotate(SizeY.fNextInt(360));
	}

    public void fOnUpdate(float pSecondsElapsed)
    {
        // These fields grow by one per call regardless of elapsed time; drawing uses only the
        // matrix.
        mXPos += 1;
        mYPos += 1;

		mMatrix.preRotate(1.9f);

        float waySpeed =  (pSecondsElapsed)*mSpeedTranslate;

		// Translating after the rotation moves along the rotated diagonal, so the path curls as
		// the angle grows.
		mMatrix.preTranslate(waySpeed, waySpeed);
    }

    public void fDrawSprite(final Canvas pCanvas)
    {
		// Draw sprite
		pCanvas.drawBitmap(mBitmap, mMatrix, mPaint);
	}
}
