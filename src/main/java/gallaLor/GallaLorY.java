/*
 * Builds the laser drawing scene by creating its views and adding each with fAddView in a fixed
 * order: the laser drawing field, two effect views, the sub and main down menus, a banner image
 * and finally the up menu. Once the down menu exists it is told to select the multi-colour laser
 * tool.
 */
package gallaLor;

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

public class GallaLorY extends GameSceneY {
    public GallaLorY() {
        fCreateViews();
    }

    private void fCreateViews() {
        // The field stores this scene and, during touches, reads the scene's mDownMenuY and
        // mUpMenuY, which are only assigned further down in this method.
        mViewFieldY = new ViewFieldLazerY(this);
        fAddView(mViewFieldY);
        mPourColorMagicY = new PourColorMagicY(this);
        fAddView(mPourColorMagicY);
        mEraseRainY = new EraseRainY(this);
        fAddView(mEraseRainY);
        mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.LAZER);
        fAddView(mSubDownMenuY);
        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.LAZER);
        fAddView(mDownMenuY);
        // Selects the multi-colour laser right after the down menu is built, before the up menu
        // exists.
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.LAZERS, ToolsMenuY.TOOL_POS_MULTI_COLOR);

        ViewSingleY view = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(view);
        view.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // Centres the banner horizontally and sets its top to 94.5% of the display height minus
        // the activity's view height.
        view.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());

        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.LAZER);
        fAddView(mUpMenuY);
    }
}
