/*
 * Creates seven neon picture buttons and lays them out in two columns. It also computes how far
 * the group may scroll, and it hit-tests the taps that the neon scroll background forwards.
 */
package welbeVo;

import myLib.SizeY;
import myLib.ViewGroupSingleY;

import scenes.SceneManagerY;

public class GroupButtonsNeonImageY extends ViewGroupSingleY {

	public static final int IMAGES_ACCOUNT = 7;
	private ViewButtonNeonImageY[] mButtons;
	private float mLength;
	
	public GroupButtonsNeonImageY()
	{
		fCreateButtons();
		fSetButtonsOnPositions();
	}
	
	public float fGetLength()
	{
		return mLength;
	}
	
	private void fCreateButtons()
	{
		mButtons = new ViewButtonNeonImageY[IMAGES_ACCOUNT];
		
		for( int i = 0; i < mButtons.length; ++i )
		{
			ViewButtonNeonImageY vbi = null;
			
			// Slot 0 shows image 6 and opens LAZER; slots 1 to 6 show images 0 to 5 for
			// TEACH_DRAW_NEON.
			if( i == 0 )
				vbi = new ViewButtonNeonImageY(mButtons.length - 1, SceneManagerY.Scenes.LAZER);
			else
				vbi = new ViewButtonNeonImageY(i - 1, SceneManagerY.Scenes.TEACH_DRAW_NEON);
			
			this.fAddView( vbi );
			mButtons[i] = vbi;
		}
	}
	
	private void fSetButtonsOnPositions()
	{
		float leftX  = SizeY.DISPLAY_WIDTH/2 - SizeY.fGetCurrentSize( 180f );
		float rightX = SizeY.DISPLAY_WIDTH/2 + SizeY.fGetCurrentSize( 180f );
		float y      = 0f;
		
		for( int i = 0; i < mButtons.length; ++i )
		{
			float x;
			
			// Seven buttons make four rows, so mLength reaches one screen height and drops to 0.4
			// of it after the 0.6 subtraction.
			if( i % 2 == 0 )
			{
				x = leftX;
				y += 0.25f;
				mLength += SizeY.DISPLAY_HEIGHT * 0.25f;
			}
			else
				x = rightX;
			
			mButtons[i].fSetXYCenter( x, SizeY.fGetPositionY( y ) );
		}
		
		mLength -= SizeY.DISPLAY_HEIGHT * 0.6f;
        // This floor keeps at least a twentieth of the screen height of scroll range when few rows
        // remain.
        if(mLength < SizeY.DISPLAY_HEIGHT/20f){
            mLength = SizeY.DISPLAY_HEIGHT/20f;
        }
	}
	
	public void fCheckOnHitting( float pX, float pY )
	{
		for( ViewButtonNeonImageY vbi : this.mButtons )
		{
			if( vbi.fCheckOnHitting( pX, pY ) )
				break;
		}
	}
}
