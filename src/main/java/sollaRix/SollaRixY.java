/*
 * Builds the drawing scene by creating its views in a back-to-front order: the drawing field and
 * two effect views, then the sub menu and main menu for the DRAW scene, an ad overlay image and
 * the up menu. NUM_BUT is read by the drawing field as the image number for its coloured
 * background pieces.
 */
package sollaRix;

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

public class SollaRixY extends GameSceneY{
	
	//---------------------------------------
	//  CONSTANTS
	//---------------------------------------
	public static int NUM_BUT = 1;
	
	//===========================================
	//   CONSTRUCTORS 
	//===========================================
	
	public SollaRixY(){
		fCreateViews();
	}
	
	//===========================================
	//   FUNCTIONS 
	//===========================================   
		
	/***
	 * CREATE ALL ELEMENTS OF THIS SCENE
	 */
	private void fCreateViews(){
		
		//=========================  BACK ===========================
		
		// view field
		mViewFieldY = new ViewFieldDrawY(this);
		// The field's touch handler reaches the menus through this scene, and those menu fields
		// are only set further down.
		fAddView(mViewFieldY);
		
		// uPour color magic		
		mPourColorMagicY = new PourColorMagicY(this);		
		fAddView(mPourColorMagicY);
		
		// erase rain
		mEraseRainY = new EraseRainY(this);
		fAddView(mEraseRainY);
		
		//========================= FRONT ==========================
		// DRAW menu
		
		// sub menu
		mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.DRAW);		
		fAddView(mSubDownMenuY);
				
		// main menu
		mDownMenuY = new DownMenuY(this,SceneManagerY.Scenes.DRAW);
		// The main menu must exist before the call below selects its multi-colour pencil.
		fAddView(mDownMenuY);			
		
		// activate pencil
		mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.PENCILS, ToolsMenuY.TOOL_POS_MULTI_COLOR);			
		
		// admob front image
		ViewSingleY admobFront = new ViewSingleY("gfx/admob_front.png", false);
		fAddView(admobFront);       	
    	
    	// move admob back on scene	    	
		admobFront.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
		// The overlay's y position is shifted up by the activity's view height.
		admobFront.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
        
	    // up menu  	
		mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.DRAW);		
    	// The drawing field turns on this menu's done button each time a touch is released.
    	fAddView(mUpMenuY);    	
			
	}	
}
