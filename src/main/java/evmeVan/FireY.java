/*
 * Animates the flame that runs along a sparkler path by cycling three sprite frames. fUpdate
 * advances the frame on a timer, fSetPosition centres every frame on one point, and fDraw draws
 * only the current frame.
 */
package evmeVan;

import android.graphics.Canvas;
import android.graphics.Paint;

import scenes.SpriteY;

    public class FireY
    {
        private SpriteY mFireSprites[];
        private float mTime;
        private int mFrameCounter;
        private Paint mPaint;

        public FireY ()
        {
            mPaint= new Paint();
            fCreateSprites();
        }

        private void fCreateSprites()
        {
            mFireSprites = new SpriteY[3];
            for (int i = 0; i< mFireSprites.length; i++)
            {
                mFireSprites[i] = new SpriteY("gfx/game/field_draw/fireworks/fire/0/" + i + ".png");
            }
        }

        public void fUpdate(float deltaTime)
        {
            mTime+=deltaTime;
            // Steps through frames 0, 1, 2 and back, one step each time more than 0.04 s has
            // gathered.
            if (mTime>0.04f)
            {
                mTime = 0;
                mFrameCounter = (++mFrameCounter)%mFireSprites.length;
            }
        }

        protected void fDraw (Canvas canvas)
        {
            mFireSprites[mFrameCounter].fDrawSprite(canvas,mPaint);
        }

        public void fSetPosition (float x, float y)
        {
            for (int i = 0; i< mFireSprites.length; i++)
            {
                // Every frame is moved, because any of them may be the one fDraw shows next.
                mFireSprites[i].fSetXYInPixelsInCenter(x,y);
            }
        }

    }
