/*
 * Self-fading spinning piece. fTurnOn places it, gives it a random angle at alpha 200 and starts
 * it moving. fOnUpdate rotates and moves it, and after half a second fades it until it stops
 * itself. fDrawSprite draws it only while moving and reports whether it is still alive.
 */
package scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import myLib.SizeY;

public class SpritePieceTestY
{
    protected float mRotation;
    protected float mAlpha;

    /** Time left before the alpha starts fading */
    protected float mTimeToAlpha;

	protected float mSpeedTranslate;

    protected Bitmap mBitmap;
	protected Matrix mMatrix;
    protected Paint mPaint;

    public SpritePieceTestY(Bitmap pBitmap)
    {
		//Store bitmap
        mBitmap = pBitmap;

		//Create separate matrix and paint
		mMatrix = new Matrix();
		mPaint = new Paint();

        // Display width divided by 12, in pixels per second; 1080 gives 90.
        mSpeedTranslate = (float)SizeY.DISPLAY_WIDTH / 12;
    }

    public boolean fGetIsAnimationMoving(){return mAnimationIsMoving;}
    public void fSetAnimationMovingIs(boolean pAnimation){ mAnimationIsMoving = pAnimation;}
    /**
     * Gates both update and drawing; the sprite clears it when it has fully faded.
     */
    private boolean mAnimationIsMoving;

    public void fOnStart()
    {
        fSetAnimationMovingIs(false);
    }


    /** Place the piece at the given position with a random rotation and start the animation */
    public void fTurnOn(final float pX, final float pY)
    {
        mRotation = 0;

		mMatrix.reset();
		mMatrix.preTranslate(pX, pY);
		mMatrix.preRotate(SizeY.fNextInt(360));

        // mAlpha stays a float so that small per-frame decrements accumulate rather than being
        // lost to int rounding.
        mAlpha = 200.0f;
        mTimeToAlpha = 0.5f;
        mPaint.setAlpha(200);
        fSetAnimationMovingIs(true);
	}

    public void fOnUpdate(float pSecondsElapsed)
    {
        if( !mAnimationIsMoving ) return;

		mMatrix.preRotate(1.9f);

        float waySpeed =  (pSecondsElapsed)*mSpeedTranslate;

		mMatrix.preTranslate(waySpeed, waySpeed);

        // Fading starts only after the 0.5 s hold has run out.
        mTimeToAlpha -= pSecondsElapsed;
        if( mTimeToAlpha < 0) {
            // At 450 per second, alpha falls from 200 to 0 in about 0.44 s, so the piece lives for
            // roughly 0.94 s in total.
            mAlpha -= pSecondsElapsed*450.0f;
            int opacity = (int)mAlpha;
            // When the truncated alpha reaches zero or below, the piece stops instead of being
            // drawn invisibly.
            if(opacity > 0)
                mPaint.setAlpha(opacity);
            else
                fSetAnimationMovingIs(false);

        }

    }

    /**
     * A false return lets the caller detect a finished piece and drop or reuse it.
     */
    public boolean fDrawSprite(final Canvas pCanvas)
    {
        if( !mAnimationIsMoving ) {
            return mAnimationIsMoving;
        }
        // Draw sprite
		pCanvas.drawBitmap(mBitmap, mMatrix, mPaint);
        return mAnimationIsMoving;
	}
}
