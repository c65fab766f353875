/*
 * Startup scene that fills the whole screen with white and, through an animator, moves to the
 * menu. Its animator runs linearly for 900 ms; when it ends, the scene manager is asked for MENU
 * and the activity checks its ad-removal state.
 */
package talnoRex;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewSingleY;

import scenes.SceneManagerY;

public class TalnoRexY extends SceneY
{
    private float mTime;

    public TalnoRexY()
    {
        super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);

        // Create white background
        Bitmap bmp = Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // A plain white bitmap as large as the display serves as the background.
        canvas.drawColor(Color.WHITE);
        ViewSingleY imageView = new ViewSingleY(bmp);
        this.fAddView(imageView);
        // Centering a display-sized view makes it cover the screen exactly.
        imageView.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

        fAnimatorRun();
    }

    public void fUpdate(float pSecondsElapsed)
    {
        super.fUpdate(pSecondsElapsed);
    }

    @Override
    public void fAnimatorCreate()
    {
        // The 0 to 100 values only measure time; with no update listener attached, only the end
        // callback matters.
        mAnimator = ValueAnimator.ofFloat(0f, 100f);
        mAnimator.addListener(new Animator.AnimatorListener()
        {
             @Override
             public void onAnimationStart(Animator animator){
             }
             @Override
             public void onAnimationEnd(Animator animator){
                 // Requesting MENU makes the scene manager finalize this scene and build the menu
                 // on the handler thread.
                 GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.MENU);

                 GameActivityY.SELF.fCheckOnRemoveAds();
             }
             @Override
             public void onAnimationCancel(Animator animator){

             }
             @Override
             public void onAnimationRepeat(Animator animator){

             }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        // Together with the linear interpolator, this fixes the white screen at 900 ms.
        mAnimator.setDuration(900);
    }

    /**
     * Nothing to release here; the scene manager calls this when it switches away.
     */
    public void fFinilize() {
    }
}
