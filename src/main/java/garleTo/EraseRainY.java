/*
 * Runs a short rain animation that erases the drawing field when it finishes. fRun scatters 20
 * falling drops and starts the scene animator. fUpdate counts the timer down and fades the drops
 * near the end. When time runs out, fUpdate hides the rain, erases the field by cloud, clears the
 * scene's running flag and asks the animator to stop.
 */
package garleTo;

import myLib.SizeY;
import myLib.ViewGroupY;

import scenes.GameSceneY;

public class EraseRainY extends ViewGroupY {

	private EraseRainItemY[] mItems;

	public float mAlpha = 1.0f;

	private float mTime;

	private GameSceneY mGameSceneY;

	public EraseRainY(GameSceneY aGameScene) {
		super();

		mGameSceneY = aGameScene;

		fCreateItems();

		fSetVisible(false);
	}

	@Override
	public void fUpdate(float aSecondsPerFrame) {
		// fRun sets the timer to 0.9 s. The fade starts once less than 0.5 s is left.
		mTime -= aSecondsPerFrame;
		if (mTime < 0) {
			fSetVisible(false);

			mGameSceneY.mViewFieldY.fEraseByCloud();

			mGameSceneY.mIsCloudEraseRunning = false;
			mGameSceneY.fAnimatorTryToStop();
		} else if (mTime < 0.5f) {
			// The fade takes 2 alpha units per second, so alpha goes from 1 to about 0 over the
			// last 0.5 s. Negative values are not applied to the drops.
			mAlpha -= aSecondsPerFrame * 2.0f;

			if (mAlpha >= 0) {

				for (int i = 0; i < mItems.length; i++) {
					mItems[i].setAlpha(mAlpha);
				}
			}
		}

	}

	private void fCreateItems() {

		mItems = new EraseRainItemY[20];

		for (int i = 0; i < mItems.length; i++) {
			// Integer division gives each image file to five drops in a row: drops 0 to 4 use
			// "0.png", and drops 15 to 19 use "3.png".
			mItems[i] = new EraseRainItemY("gfx/game/field_draw/rain/"
					+ (i / 5) + ".png");

			fAddView(mItems[i]);
		}
	}

	private void fSetItemPositions() {

		for (int i = 0; i < mItems.length; i++) {
			mItems[i].fSetXYCenter(SizeY.fNextInt(SizeY.DISPLAY_WIDTH),
					SizeY.fNextInt(SizeY.DISPLAY_HEIGHT));
		}
	}

	public void fRun() {
		// Resets timer and alpha on every run, so the rain can be run again after it ends.
		mTime = 0.9f;
		mAlpha = 1.0f;

		for (int i = 0; i < mItems.length; i++) {
			mItems[i].setAlpha(mAlpha);
		}

		fSetItemPositions();

		fSetVisible(true);

		mGameSceneY.mIsCloudEraseRunning = true;
		this.mGameSceneY.fAnimatorTryToRestart();
	}
}
