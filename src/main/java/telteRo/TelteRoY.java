/*
 * Builds the free drawing scene: the constructor adds the field, the pour and erase effects, the
 * sub-menu, the down menu, an image and the up menu, in that order. Each menu gets DRAW_FREE, and
 * the down menu starts on the multi-colour pencil, so a first stroke draws at once.
 */
package telteRo;

import com.ElteTec.paintingvehicles.GameActivityY;

import dalleTia.DownMenuY;
import dalleTia.ToolsMenuY;

import garleTo.EraseRainY;

import prilaVel.PourColorMagicY;

import garroNor.SubDownMenuY;

import lorviVan.UpMenuY;

import myLib.SizeY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;
import scenes.ViewFieldDrawPaintYExample;

/**
 * Free drawing scene: the drawing scene's views on a blank white field.
 */
public class TelteRoY extends GameSceneY {

	public TelteRoY() {
		fCreateViews();
	}

	private void fCreateViews() {
		mViewFieldY = new ViewFieldDrawPaintYExample(this);
		fAddView(mViewFieldY);
		mPourColorMagicY = new PourColorMagicY(this);
		fAddView(mPourColorMagicY);
		mEraseRainY = new EraseRainY(this);
		fAddView(mEraseRainY);
		mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.DRAW_FREE);
		fAddView(mSubDownMenuY);
		mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.DRAW_FREE);
		fAddView(mDownMenuY);
		// The down menu must exist first; the free-draw test finds that a stroke straight after
		// opening leaves a colour taken from ALL_COLORS.
		mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.PENCILS, ToolsMenuY.TOOL_POS_MULTI_COLOR);

		ViewSingleY admobFront = new ViewSingleY("gfx/admob_front.png", false);
		fAddView(admobFront);
		admobFront.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
		// The image's top sits one GameActivityY view height above the point at 0.945 of the
		// screen height.
		admobFront.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());

		mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.DRAW_FREE);
		fAddView(mUpMenuY);
	}
}
