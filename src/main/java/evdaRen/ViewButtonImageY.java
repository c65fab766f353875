/*
 * A picture button that publishes its picture number and switches to its target scene, then logs
 * the choice to analytics. It is hit-tested through fCheckOnHitting, which the button group calls
 * for taps forwarded by the scroll background.
 */
package evdaRen;

import android.view.MotionEvent;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.AnalyticsHelper;
import myLib.AudioY;
import myLib.ViewButtonScaleY;

import sollaRix.SollaRixY;

import scenes.SceneManagerY;

public class ViewButtonImageY extends ViewButtonScaleY {

	private int mNum;
	private SceneManagerY.Scenes mScene;
	
	public ViewButtonImageY(int num, SceneManagerY.Scenes scene) {
		super("gfx/chooseimage/images/"+String.valueOf(num)+".png");
		mNum = num;
		mScene = scene;
	}

	@Override
	public void fAction() {

		AudioY.fPlayEffect( AudioY.AU_BUT );
		
		// Assigned before fSetScene, so the static already holds the chosen number when the scene
		// switch runs.
		SollaRixY.NUM_BUT = mNum;
		GameActivityY.fGetSceneManagerY().fSetScene( mScene );

        switch(mScene){
            case DRAW_FREE:{

                // Free drawing logs the fixed label "draw_free". DRAW and PAINT log the picture
                // name from AnalyticsHelper, and any other scene logs nothing.
                GameActivityY.SELF.fFirebaseAnalyticsLogUserDrawPictureSelection(
                        String.valueOf(mNum)
                        ,"draw_free");
                break;
            }
            case DRAW:{

                GameActivityY.SELF.fFirebaseAnalyticsLogUserDrawPictureSelection(
                        String.valueOf(mNum)
                        ,AnalyticsHelper.GetSollaRixPictureNameBy(mNum));
                break;
            }

            case PAINT:{

                GameActivityY.SELF.fFirebaseAnalyticsLogUserPaintPictureSelection(
                        String.valueOf(mNum)
                        ,AnalyticsHelper.GetSollaRixPictureNameBy(mNum));
                break;
            }
        }
	}
	
	public boolean fCheckOnHitting( float pX, float pY )
	{
		// The bounds are strict, so a point exactly on an edge is a miss; returning true lets the
		// group stop at the first hit.
		if( pX > this.fGetGlobalX() && pX < this.fGetGlobalX() + this.mWidth
			&& pY > this.fGetGlobalY() && pY < this.fGetGlobalY() + this.mHeight )
		{
			this.fAction();
			return true;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		// Returning false leaves the touch unclaimed; presses reach this button through
		// fCheckOnHitting instead.
		return false;
	}

}
