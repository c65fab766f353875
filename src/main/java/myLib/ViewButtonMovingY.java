/*
 * Button that wobbles on its own: after the base fUpdate, three independent timers run on each
 * call. Each waits a random 0.00 to 3.99 of elapsed time. Then the X and Y scales each either grow
 * toward 1.07 or shrink toward 0.93 and return to 1, while the rotation swings back and forth
 * eight times. Each task then draws a new delay and starts over.
 */
package myLib;

public abstract class ViewButtonMovingY extends ViewButtonScaleY
{
	/**
	 * These match the two values fNextInt(2) can return, so a random draw picks the direction
	 * directly.
	 */
	private final int ANI_UP = 0;
	private final int ANI_DOWN = 1;
	
	protected float mTimeToAnimationX;
	protected int mCurrentAnimationX;
	protected float mSpeedScaleX;
	
	protected float mTimeToAnimationY;
	protected int mCurrentAnimationY;
	protected float mSpeedScaleY;

	protected float mTimeToAnimationRotation;
	protected float mMaxAngle = 4;
	protected float mSpeedScaleRotation = 30;
	protected int mNumRotation;

	public ViewButtonMovingY(String nameWIthPath)
	{
		super(nameWIthPath);
		
		fSetDataForTaskX();
		fSetDataForTaskY();
		fSetDataForTaskRotation();
	}

	protected float fGetScaleDownIndex() { return 0.93f;	}
	protected float fGetScaleUpIndex() { return 1.07f; }
	protected float fGetMaxAngle(){ return 4; }
	protected float fGetSpeedRotation(){ return 30; }
	
	protected void fSetDataForTaskX()
	{
		mTimeToAnimationX = SizeY.fNextFloat(4.0f);

		int rand = SizeY.fNextInt(2);
		
		mCurrentAnimationX = rand;
		// The sign encodes direction: UP starts positive toward 1.07 and DOWN starts negative
		// toward 0.93, at 0.16 to 0.31 per unit of elapsed time.
		mSpeedScaleX = (rand == ANI_UP ? 1 : -1) * (SizeY.fNextFloat(0.16f, 0.32f));
	}
	
	protected void fSetDataForTaskY()
	{		
		mTimeToAnimationY = SizeY.fNextFloat(4.0f);

		int rand = SizeY.fNextInt(2);		
		
		mCurrentAnimationY = rand;
		mSpeedScaleY = (rand == ANI_UP ? 1 : -1) * (SizeY.fNextFloat(0.16f, 0.32f));
	}

	protected void fSetDataForTaskRotation()
	{
		mTimeToAnimationRotation = SizeY.fNextFloat(4.0f);
		// Each cycle swings to plus or minus 2 degrees, not the 4 the field starts with.
		mMaxAngle = 2;
		mNumRotation = 0;
		setRotation(0);
	}

	@Override
	public void fUpdate(float pElapsedTime)
	{
		super.fUpdate(pElapsedTime);

		fUpdateTaskForRotation(pElapsedTime);
		fUpdateTaskScaleX(pElapsedTime);
		fUpdateTaskScaleY(pElapsedTime);
	}

	protected void fUpdateTaskForRotation(float pElapsedTime)
	{
		// The counter keeps falling while the swing runs and is reset only when the task rearms.
		mTimeToAnimationRotation -= pElapsedTime;
		if(mTimeToAnimationRotation < 0)
		{
			if(mNumRotation < 8)
			{
				float forward = getRotation() + (pElapsedTime * mSpeedScaleRotation);
				if(mSpeedScaleRotation < 0)
				{
					if(forward > -mMaxAngle)
					{
						setRotation(forward);
					}
					else
					{
						setRotation(-mMaxAngle);

						mNumRotation++;
						mSpeedScaleRotation *= -1;

						// After seven limits the bound drops to 0, so the eighth leg ends at 0
						// degrees and the next call rearms.
						if(mNumRotation == 7) mMaxAngle = 0;
					}
				}
				else
				{
					if(forward < mMaxAngle)
					{
						setRotation(forward);
					}
					else
					{
						setRotation(mMaxAngle);

						mNumRotation++;
						mSpeedScaleRotation *= -1;

						if(mNumRotation == 7) mMaxAngle = 0;
					}
				}
			}
			else
			{
				fSetDataForTaskRotation();
			}
		}
	}
	
	protected void fUpdateTaskScaleX(float pElapsedTime)
	{
		mTimeToAnimationX -= pElapsedTime;
		if(mTimeToAnimationX < 0)
		{
			switch(mCurrentAnimationX)
			{
				case ANI_UP:

					if(mSpeedScaleX > 0)
					{
						// The step is speed times elapsed time, so 0.2 over 0.016 gives 0.0032.
						// When fScaleXTo reports true, the sign flips and the scale heads back to
						// 1.
						if(fScaleXTo(fGetScaleUpIndex(), mSpeedScaleX * pElapsedTime))
							mSpeedScaleX *= -1;
					}
					else
					{
						if(fScaleXTo(1.0f, mSpeedScaleX * pElapsedTime))
							fSetDataForTaskX();
					}
					
					break;
					
				case ANI_DOWN:

					if(mSpeedScaleX < 0)
					{
						if(fScaleXTo(fGetScaleDownIndex(), mSpeedScaleX * pElapsedTime))
							mSpeedScaleX *= -1;
					}
					else
					{
						if(fScaleXTo(1.0f, mSpeedScaleX * pElapsedTime))
							fSetDataForTaskX();
					}
					
					break;
			}
		}		
	}
	
	protected void fUpdateTaskScaleY(float pElapsedTime)
	{
		mTimeToAnimationY -= pElapsedTime;
		if(mTimeToAnimationY < 0)
		{
			switch(mCurrentAnimationY)
			{
				case ANI_UP:

					if(mSpeedScaleY > 0)
					{
						// Same cycle as the X axis, with its own timer, direction and speed.
						if(fScaleYTo(fGetScaleUpIndex(), mSpeedScaleY * pElapsedTime))
							mSpeedScaleY *= -1;
					}
					else
					{
						if(fScaleYTo(1.0f, mSpeedScaleY * pElapsedTime))
							fSetDataForTaskY();
					}
					
					break;
					
				case ANI_DOWN:

					if(mSpeedScaleY < 0)
					{
						if(fScaleYTo(fGetScaleDownIndex(), mSpeedScaleY * pElapsedTime))
							mSpeedScaleY *= -1;
					}
					else
					{
						if(fScaleYTo(1.0f, mSpeedScaleY * pElapsedTime))
							fSetDataForTaskY();
					}
					
					break;
			}
		}		
	}

}
