/*
 * Assembles the fire-work drawing scene. The constructor builds its views in a fixed order, from
 * the sparkler drawing field up to the top menu, and then marks the scene's update as running.
 */
package evmeVan;

import com.ElteTec.paintingvehicles.GameActivityY;

import dalleTia.DownMenuY;

import garleTo.EraseRainY;

import prilaVel.PourColorMagicY;

import lorviVan.UpMenuY;

import myLib.SizeY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

/**
 * Хранит все данные, которые относятся к сцене "Нарисуй огонь".
 * 
 */
public class EvmeVanY extends GameSceneY
{
    public EvmeVanY()
    {
        //приоритет отрисовки и нажатия идет по последовательности добавления
        fCreateViews();                
    }

    private void fCreateViews()
    {
    	mViewFieldY = new ViewFieldFireWorkY(this);
    	fAddView(mViewFieldY);    	
    	
    	mPourColorMagicY = new PourColorMagicY(this);
    	fAddView(mPourColorMagicY);
    	
    	mEraseRainY = new EraseRainY (this);
    	fAddView(mEraseRainY);

        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.FIRE_WORK);
        fAddView(mDownMenuY);
        // Preselects the FIREWORKS tool with index 0 as the tool the scene opens with.
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.FIREWORKS,0);
        
        //admob - баннер
        ViewSingleY view = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(view);
        view.fSetXCenter(SizeY.DISPLAY_WIDTH/2);
        // Centres the banner image horizontally and sets its top at 0.945 of the display height,
        // raised by GameActivityY.fGetViewHeight().
        view.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
        
        //главное меню
        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.FIRE_WORK);
        fAddView(mUpMenuY);
        // Set only after every view has been created and added.
        mIsUpdateRunning = true;         
    }

}
