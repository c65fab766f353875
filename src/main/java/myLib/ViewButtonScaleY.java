/*
 * Pressable image button: touch down shrinks it to 0.97, and a release inside restores full size
 * and calls fAction. Dragging outside the bounds, or a cancelled gesture, restores the size
 * without acting. The mirror factors carry a horizontal or vertical flip through every scale
 * change.
 */
package myLib;

import android.graphics.Bitmap;
import android.view.MotionEvent;

public abstract class ViewButtonScaleY extends ViewSingleY
{
    private float mMirrorScaleX = 1;
    private float mMirrorScaleY = 1;
    private boolean mIsClicked;

	public ViewButtonScaleY(String nameWIthPath)
	{
		super(nameWIthPath, false);
	}

	public ViewButtonScaleY(Bitmap bitmap)
	{
		super(bitmap);
	}

	public void fSetMirrorScaleX(boolean isMirror)
    {
        mMirrorScaleX = isMirror ? -1 : 1;
        // Keeps the magnitude and applies the sign, so a current 0.97 becomes -0.97 when mirrored.
        setScaleX(Math.abs(getScaleX()) * mMirrorScaleX);
    }

    public void fSetMirrorScaleY(boolean isMirror)
    {
        mMirrorScaleY = isMirror ? -1 : 1;
        setScaleY(Math.abs(getScaleY()) * mMirrorScaleY);
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent pSceneTouchEvent)
	{			
		switch(pSceneTouchEvent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				mIsClicked = true;
				fActionTouchDown();
				break;
					
			case MotionEvent.ACTION_MOVE:
				// Coordinates are local to the view; a point exactly at the width or height still
				// counts as inside.
				if(pSceneTouchEvent.getX() > getWidth() || pSceneTouchEvent.getX() < 0 ||
				   pSceneTouchEvent.getY() > getHeight() || pSceneTouchEvent.getY() < 0)
				{
					if(mIsClicked)
					{
						mIsClicked = false;
						fActionTouchDragged();
					}
				}
				break;
				
			case MotionEvent.ACTION_UP:
				if(mIsClicked)
				{
					mIsClicked = false;
					fActionTouchUp();
				}
				break;

			// A gesture the system cancels ends the press as a drag out does.
			case MotionEvent.ACTION_CANCEL:
				if(mIsClicked)
				{
					mIsClicked = false;
					fActionTouchDragged();
				}
				break;
		}			
		
		// Returning true claims the gesture, so the later MOVE and UP events arrive here.
		return true;
	}
	
	protected void fActionTouchDown()
	{
		setScaleX(0.97f * mMirrorScaleX);
		setScaleY(0.97f * mMirrorScaleY);
	}
	
	protected void fActionTouchUp()
	{
		setScaleX(1.00f * mMirrorScaleX);
		setScaleY(1.00f * mMirrorScaleY);	

		fAction();
	}

	protected void fActionTouchDragged()
	{
		setScaleX(1.00f * mMirrorScaleX);
		setScaleY(1.00f * mMirrorScaleY);
	}	
	
	public abstract void fAction();
}
