/*
 * Drives scrolling of the neon button group from touches on the background. Each drag move shifts
 * the group by the vertical change since the previous event, with a bound that depends on
 * direction. On release, movement totalling under 1% of the screen height is treated as a tap at
 * the adjusted point. Otherwise the last step carries on as a decaying fling in fUpdate.
 */
package welbeVo;

import android.view.MotionEvent;

import myLib.SizeY;
import myLib.ViewSingleY;

public class ViewChooseScrollNeonImageY extends ViewSingleY {

	private float mDeltaMoving;
	private float mSumDistanceY;
	private float mPrevPositionY;
	private boolean mIsSelfGoing;
	private float mSpaceMovingForTouchAction;
	private float mDeltaTouchX;
	private WelbeVoY mWelbeVoY;
	
	public ViewChooseScrollNeonImageY(String name, WelbeVoY scene )
	{
		super(name, false);
		
		mWelbeVoY = scene;
		mSpaceMovingForTouchAction = SizeY.DISPLAY_HEIGHT * 0.01f;
		// This is half of how much wider the centered background is than the screen; it converts
		// the touch x before it is tested against the buttons.
		mDeltaTouchX = (this.mWidth - SizeY.DISPLAY_WIDTH) / 2;
	}
	
	@Override
	public boolean onTouchEvent( MotionEvent pEvent ) {

		switch( pEvent.getAction() )
		{
			case MotionEvent.ACTION_DOWN:
			{
				// Clearing the step here stops a running fling, because fUpdate then finds a step
				// of at most 1 and turns mIsSelfGoing off.
				mDeltaMoving  = 0f;
				mSumDistanceY = 0f;
				mPrevPositionY  = pEvent.getY();
				break;
			}
				
			case MotionEvent.ACTION_MOVE:
			{
				
				mDeltaMoving  = pEvent.getY() - mPrevPositionY;
				mSumDistanceY += Math.abs( mDeltaMoving );
				// Negative steps are bounded by minus the group's scroll length, and non-negative
				// steps by 0.
				if( mDeltaMoving < 0f )
					mWelbeVoY.mGroupButtons.fMoveYTo( 0f - mWelbeVoY.mGroupButtons.fGetLength(), mDeltaMoving );
				else
					mWelbeVoY.mGroupButtons.fMoveYTo( 0f, mDeltaMoving );
					
				mPrevPositionY = pEvent.getY();
				break;
			}
				
			case MotionEvent.ACTION_UP:
			{
				// Player maybe want to press on button
				if( mSumDistanceY < mSpaceMovingForTouchAction )
					mWelbeVoY.mGroupButtons.fCheckOnHitting( pEvent.getX() - mDeltaTouchX, pEvent.getY() );
				else
					mIsSelfGoing = true;
				break;
			}
		}
		
		return true;
	}
	
	@Override
	public void fUpdate( float dt )
	{
		super.fUpdate(dt);
		
		if( mIsSelfGoing )
		{
			// For example, a release step of -20 with dt 0.1 continues as -13, -8.45, -5.49,
			// -3.57, -2.32, -1.51 and -0.98, and then the fling stops.
			if( Math.abs( mDeltaMoving ) > 1f )
			{
				// The speed decays by the factor 1 - 3.5*dt, e.g. dt 0.1 gives 0.65. If dt is
				// 1/3.5 or more, the factor is 0 and the fling stops.
				mDeltaMoving *= 1f - (dt * 3.5f) > 0f ? 1f - (dt * 3.5f) : 0f;
				
				if( mDeltaMoving < 0f )
					mWelbeVoY.mGroupButtons.fMoveYTo( 0f - mWelbeVoY.mGroupButtons.fGetLength(), mDeltaMoving );
				else
					mWelbeVoY.mGroupButtons.fMoveYTo( 0f, mDeltaMoving );
			}
			else
				mIsSelfGoing = false;
		}
	}
}
