/*
 * A neon picture button that stores its picture number in SceneMelbeRioY.NUM_BUT and switches to
 * its target scene when fCheckOnHitting finds a tap inside it.
 */
package welbeVo;

import android.view.MotionEvent;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.AudioY;
import myLib.ViewButtonScaleY;

import scenes.SceneManagerY;

import melbeRio.SceneMelbeRioY;

public class ViewButtonNeonImageY extends ViewButtonScaleY {

	private int mNum;
	private SceneManagerY.Scenes mScene;
	
	public ViewButtonNeonImageY(int num, SceneManagerY.Scenes scene) {
		super("gfx/chooseimage/images_neon/"+String.valueOf(num)+".png");
		mNum = num;
		mScene = scene;
	}

	@Override
	public void fAction() {

		AudioY.fPlayEffect( AudioY.AU_BUT );
		
		// Assigned before fSetScene, so the number is in place when the scene switch runs.
		SceneMelbeRioY.NUM_BUT = mNum;
		GameActivityY.fGetSceneManagerY().fSetScene( mScene );
	}
	
	public boolean fCheckOnHitting( float pX, float pY )
	{
		// Strict comparisons make edge points misses; true tells the group to stop searching.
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
		// Returning false leaves touch handling to the scroll background.
		return false;
	}

}
