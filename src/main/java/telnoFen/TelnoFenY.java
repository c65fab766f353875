package telnoFen;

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
 * Painting scene built from the field, paint balls, erase rain and the menus.
 */
public class TelnoFenY extends GameSceneY {

    public TelnoFenY() {
        fCreateViews();
    }


    private void fCreateViews() {
        // creation champ de jeu
        mViewFieldY = new ViewFieldDrawPaintYExample(this);
        fAddView(mViewFieldY);

        // creation du boules de peinture PourColorMagicY
        mPourColorMagicY = new PourColorMagicY(this);
        fAddView(mPourColorMagicY);

        // création de la pluie qui efface
        mEraseRainY = new EraseRainY(this);
        fAddView(mEraseRainY);

        // création du menu inférieur sous-menu
        mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.PAINT);
        fAddView(mSubDownMenuY);

        // création du menu inférieur menu principal
        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.PAINT);
        fAddView(mDownMenuY);
        // The scene opens with the multi-colour tube selected.
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.TUBES, ToolsMenuY.TOOL_POS_MULTI_COLOR);

        ViewSingleY admobFront = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(admobFront);
        admobFront.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // The top edge is set one view height above 94.5% of the display height; for a height of
        // 1000 and a view height of 100, Y is 845.
        admobFront.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());


        // création du menu supérieur
        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.PAINT);
        fAddView(mUpMenuY);

    }


}
