/*
 * Builds the neon picture-choice screen: a scrolling background, the neon button group, a top
 * panel, a back button that returns to the menu and a front image near the bottom. The background
 * reaches the buttons through the public mGroupButtons field only when a touch arrives, so
 * creating it before that field is set is fine.
 */
package welbeVo;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewSingleY;

import sceneMenu.ViewButtonMenuY;

import scenes.SceneManagerY;

public class WelbeVoY extends SceneY {

	public enum EvdaRenFor
	{
		DRAW_DRAWFREE,
		PAINT
	}
	
	public static EvdaRenFor FOR_SCENE;
	public GroupButtonsNeonImageY mGroupButtons;
	
	public WelbeVoY()
	{
		super( SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT );
		
		fCreateViews();
		fAnimatorRun();
	}
	
	private void fCreateViews()
	{
		ViewChooseScrollNeonImageY vcs = new ViewChooseScrollNeonImageY("gfx/chooseimage/back.png", this);
		fAddView( vcs );
		vcs.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);
		
		mGroupButtons = new GroupButtonsNeonImageY();
		this.fAddView( mGroupButtons );
		
		ViewSingleY vs = new ViewSingleY( "gfx/chooseimage/top_panel.png", false );
		this.fAddView( vs );
		vs.setY( 0 );
		vs.fSetXCenter( SizeY.DISPLAY_WIDTH / 2 );
		
		// The anonymous subclass supplies the back button's action, which always targets the MENU
		// scene.
		ViewButtonMenuY vb = new ViewButtonMenuY( "gfx/up_panel/but_back.png" ){
			@Override
			public void fAction() {
				GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.MENU);
			}
		};
		this.fAddView( vb );
		vb.fSetXYCenter( SizeY.fGetPositionX( 0.14f ), SizeY.fGetPositionY( 0.045f ) );

        ViewSingleY vsAdmob = new ViewSingleY( "gfx/admob_front.png", false );
        this.fAddView( vsAdmob );
        vsAdmob.setY( SizeY.fGetPositionY( 0.945f ) - GameActivityY.fGetViewHeight() );
        vsAdmob.fSetXCenter( SizeY.DISPLAY_WIDTH / 2 );
	}
}
