/*
 * Base scene view that adds itself to the activity's frame layout and drives per-frame updates
 * from a linear ValueAnimator. The animator runs from 0 to 600 over 600000 ms, so its value reads
 * as seconds. Each tick hands fOnUpdate the seconds since the previous tick. fAnimatorRun starts
 * again from zero, and fAnimatorTryToRestart does so once past 500 seconds or when the animator is
 * stopped.
 */
package myLib;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.ElteTec.paintingvehicles.GameActivityY;

public abstract class SceneY extends ViewGroupY
{
    protected float mPrevTimeUpdate;
    protected ValueAnimator mAnimator;

    public static long ANIMATOR_TIME = 600000;
    public static long ANIMATOR_RESTART_TIME = 500000;

    public SceneY(int width, int height)
    {
        super(width, height);

        // addView rejects a view that already has a parent, hence the check.
        if (getParent() == null) GameActivityY.fGetFrameLayout().addView(this, mWidth, mHeight);

        fAnimatorCreate();
    }

    public void fFinilize()
    {
        fAnimatorStop();
    }

    public void fAnimatorCreate()
    {
        // animated value runs in seconds over the animator duration
        mAnimator = ValueAnimator.ofFloat(0.0f, 600.0f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float elapsedTime = (Float) animation.getAnimatedValue();
                float timeAfterUpdate = elapsedTime - mPrevTimeUpdate;
                // Ticks at 1.000 and 1.016 pass 0.016; a gap of zero or less is skipped.
                if(timeAfterUpdate > 0)
                {
                    fOnUpdate(timeAfterUpdate);
                    mPrevTimeUpdate = elapsedTime;
                }
            }
        });

        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(ANIMATOR_TIME);
    }

    public void fAnimatorRun()
    {
        fAnimatorStop();
        mAnimator.start();
    }

    public void fAnimatorTryToRestart()
    {
        if(mAnimator.getCurrentPlayTime() > ANIMATOR_RESTART_TIME || !mAnimator.isRunning()) fAnimatorRun();
    }

    public void fAnimatorStop()
    {
        if(mAnimator != null) mAnimator.cancel();

        // Reset so that after a restart the small early values are not compared against the last
        // time of the old run.
        mPrevTimeUpdate = 0;
    }

    @Override
    public void fUpdate(float pElapsedTime) {}
}
