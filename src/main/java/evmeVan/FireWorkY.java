/*
 * Animates one firework burst from two sprite frames loaded from a numbered folder. fUpdate grows
 * the scale and flips frames, fSetPosition rebuilds the matrix from the current frame and scale,
 * and fDraw draws that frame through the matrix, so fSetPosition has to follow fUpdate.
 */
package evmeVan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import scenes.SpriteY;

public class FireWorkY
{
    private SpriteY mFireWorkSprites[];
    private float mTime;
    private int mFrameCounter;
    /**
     * Grows by 0.4 per second in fUpdate; callers read it through fGetScale to decide when the
     * burst is over.
     */
    private float mScale = 1.1f;
    private Matrix mMatrix;
    private Paint mPaint;

    public float fGetScale(){return mScale;}
    
    public FireWorkY (int numFireWork)
    {
        mPaint = new Paint();
        mMatrix = new Matrix();
        fCreateSprites(numFireWork);
    }

    
    private void fCreateSprites(int numFireWork)
    {
        mFireWorkSprites = new SpriteY[2];
        for (int i = 0; i< mFireWorkSprites.length; i++)
        {
            mFireWorkSprites[i] = new SpriteY("gfx/game/field_draw/fireworks/firework/" + numFireWork + "/" + i + ".png");
        }        
    }

    public void fUpdate(float deltaTime)
    {
        mScale += deltaTime*0.4f;
        mTime+=deltaTime;
        if (mTime>0.12f)
        {
            mTime = 0;
            // Switches frames once more than 0.12 s has gathered, alternating 0 and 1, and any
            // time past the threshold is dropped.
            mFrameCounter = (++mFrameCounter)%mFireWorkSprites.length;
        }
    }
    
    protected void fDraw (Canvas canvas)
    {
        mFireWorkSprites[mFrameCounter].fDrawSprite(canvas,mMatrix,mPaint);
    }

    public void fSetPosition (float x, float y)
    {
        Bitmap bmp = mFireWorkSprites[mFrameCounter].fGetBitmap();
        // Scales about the bitmap centre, then shifts the result so that centre lands on (x, y).
        mMatrix.setScale(mScale, mScale, bmp.getWidth()/2, bmp.getHeight()/2);
        mMatrix.postTranslate(x - bmp.getWidth()/2, y - bmp.getHeight()/2);
    }

}
