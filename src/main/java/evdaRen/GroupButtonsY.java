/*
 * Creates the picture buttons for either the draw flow or the paint flow and lays them out in two
 * columns. It also computes how far the group may scroll, which the scroll background uses as its
 * upward bound. Taps that the background forwards are hit-tested here, button by button.
 */
package evdaRen;

import myLib.SizeY;
import myLib.ViewGroupSingleY;

import scenes.SceneManagerY;

public class GroupButtonsY extends ViewGroupSingleY {

	public static final int IMAGES_ACCOUNT = 22;
	private ViewButtonImageY[] mButtons;
	private float mLength;
	
	public GroupButtonsY()
	{
		// mButtons is created only in these two branches, so FOR_SCENE must hold one of these
		// values when the group is built.
		if( EvdaRenY.FOR_SCENE == EvdaRenY.EvdaRenFor.DRAW_DRAWFREE )
			fCreateButtonsForDrawDrawFree();
		else if( EvdaRenY.FOR_SCENE == EvdaRenY.EvdaRenFor.PAINT )
			fCreateButtonsForPaint();
		
		fSetButtonsOnPositions();
	}
	
	public float fGetLength()
	{
		return mLength;
	}
	
	private void fCreateButtonsForDrawDrawFree()
	{
		mButtons = new ViewButtonImageY[IMAGES_ACCOUNT];
		
		for( int i = 0; i < mButtons.length; ++i )
		{
			ViewButtonImageY vbi = null;
			
			// Slot 0 shows image 21 and opens free drawing; slots 1 to 21 show images 0 to 20 for
			// the DRAW scene.
			if( 0 == i )
				vbi = new ViewButtonImageY(21, SceneManagerY.Scenes.DRAW_FREE);
			else
				vbi = new ViewButtonImageY(i - 1, SceneManagerY.Scenes.DRAW);
			
			this.fAddView( vbi );
			mButtons[i] = vbi;
		}
	}
	
	private void fCreateButtonsForPaint()
	{
		mButtons = new ViewButtonImageY[IMAGES_ACCOUNT - 1];
		
		for( int i = 0; i < mButtons.length; ++i )
		{
			ViewButtonImageY vbi = new ViewButtonImageY(i, SceneManagerY.Scenes.PAINT);
			
			this.fAddView( vbi );
			mButtons[i] = vbi;
		}
	}
	
	private void fSetButtonsOnPositions()
	{
		float leftX  = SizeY.DISPLAY_WIDTH/2 - SizeY.fGetCurrentSize( 165f );
		float rightX = SizeY.DISPLAY_WIDTH/2 + SizeY.fGetCurrentSize( 165f );
		float y      = 0f;
		
		for( int i = 0; i < mButtons.length; ++i )
		{
			float x;
			
			// Each even index starts a new row in the left column. For example, 22 buttons make 11
			// rows, so mLength reaches 2.2 screen heights and drops to 1.5 after the 0.7
			// subtraction; the paint flow's 21 buttons also make 11 rows.
			if( i % 2 == 0 )
			{
				x = leftX;
				y += 0.2f;
				mLength += SizeY.DISPLAY_HEIGHT * 0.2f;
			}
			else
				x = rightX;
			
			mButtons[i].fSetXYCenter( x, SizeY.fGetPositionY( y ) );
		}
		
		mLength -= SizeY.DISPLAY_HEIGHT * 0.7f;
	}
	
	public void fCheckOnHitting( float pX, float pY )
	{
		for( ViewButtonImageY vbi : this.mButtons )
		{
			if( vbi.fCheckOnHitting( pX, pY ) )
				break;
		}
	}
}
