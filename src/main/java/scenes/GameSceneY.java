package scenes;

import dalleTia.DownMenuY;

import garleTo.EraseRainY;

import garroNor.SubDownMenuY;

import lorviVan.UpMenuY;

import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;

import prilaVel.PourColorMagicY;

/**
 * Full-screen drawing scene: the field, its effects and menus. Each part that animates sets its
 * flag and restarts the animator; the animator stops only once no flag is set.
 */
public abstract class GameSceneY extends SceneY {

	public ViewFieldY mViewFieldY;
	public PourColorMagicY mPourColorMagicY;
	public EraseRainY mEraseRainY;
	public SubDownMenuY mSubDownMenuY;
	public DownMenuY mDownMenuY;
	public UpMenuY mUpMenuY;
	public ViewButtonScaleY mButtonLeft, mButtonOk;

	public boolean mIsMagicRunning;
	public boolean mIsShapeRunning;
	public boolean mIsCloudEraseRunning;
	public boolean mIsSubDownMenuRunning;
	public boolean mIsDownMenuRunning;
	public boolean mIsUpdateRunning;

	public GameSceneY() {
		super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);
	}

	public void fAnimatorTryToStop() {
		if (!mIsMagicRunning && !mIsShapeRunning && !mIsCloudEraseRunning
				&& !mIsSubDownMenuRunning && !mIsDownMenuRunning && !mIsUpdateRunning)
			fAnimatorStop();
	}
}
