/*
 * Two-state toggle built from two child image views, with only one visible at a time. It starts on
 * the up image. Each tap released inside swaps to the other image and calls fAction, while
 * dragging outside the bounds drops the tap.
 */
package myLib;

import android.view.MotionEvent;

public abstract class ViewButtonTwoImagesY extends ViewGroupSingleY
{
	public static final int BUT_DOWN = 0;
	public static final int BUT_UP = 1;
	
	/**
	 * Index into mViews of the visible image, either BUT_DOWN or BUT_UP.
	 */
	private int mCurrentButton;
	private ViewY[] mViews;
	private boolean mIsClicked;

    public ViewButtonTwoImagesY(ViewSingleY downImages, ViewSingleY upImages)
	{
		super();
		
		fCreateImages(downImages, upImages);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent pSceneTouchEvent)
	{			
		switch(pSceneTouchEvent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				mIsClicked = true;
				break;
					
			case MotionEvent.ACTION_MOVE:
				if(pSceneTouchEvent.getX() > getWidth() || pSceneTouchEvent.getX() < 0 ||
				   pSceneTouchEvent.getY() > getHeight() || pSceneTouchEvent.getY() < 0)
				{
					if(mIsClicked)
					{
						mIsClicked = false;
						// Dragging out cancels the tap; the image shown stays.
						fSetButton(mCurrentButton);
					}
				}
				break;
				
			case MotionEvent.ACTION_UP:
				if(mIsClicked)
				{
					mIsClicked = false;
					
					// With the up image showing, a tap shows the down image, and the next tap
					// shows the up image again.
					fSetButton(mCurrentButton == BUT_DOWN ? BUT_UP : BUT_DOWN);

					fAction();
				}
				break;
		}			
		
		return true;
	}
	
	private void fCreateImages(ViewSingleY downImages, ViewSingleY upImages)
	{
		mViews = new ViewY[2];

		mViews[BUT_DOWN] = downImages;
		mViews[BUT_UP] = upImages;

		fAddView(mViews[BUT_DOWN]);
		fAddView(mViews[BUT_UP]);

		fSetButton(BUT_UP);
	}
	
	private void fSetButton(int pButton)
	{
		mCurrentButton = pButton;
		
		for(int i = 0; i < mViews.length; i++)
		{
			mViews[i].fSetVisible(i == pButton);
		}
	}
	
	public abstract void fAction();
}
