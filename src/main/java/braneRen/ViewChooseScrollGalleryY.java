/*
 * Takes all touches on the gallery background and turns them into scrolling or into taps on the
 * image buttons. A drag moves the button group by each move's y delta, toward -fGetLength() going
 * up and toward 0 going down. A release with little total travel becomes a tap passed to the
 * group. Otherwise the last delta keeps the group moving in fUpdate and decays each frame.
 */
package braneRen;

import android.view.MotionEvent;

import myLib.SizeY;
import myLib.ViewSingleY;

public class ViewChooseScrollGalleryY extends ViewSingleY {

    private BraneRenY mBraneRenY;

    private float mPrevPositionY;
    private float mDeltaMoving;
    private float mSumDistanceY;
    private float mSpaceMovingForTouchAction;
    private float mDeltaTouchX;
    private boolean mIsSelfGoing;

    public ViewChooseScrollGalleryY(String backPath, BraneRenY braneRenY) {
        super(backPath, false);

        mBraneRenY = braneRenY;

        mSpaceMovingForTouchAction = SizeY.DISPLAY_HEIGHT * 0.01f;
        // The background is centred on the display, so half its extra width lies off-screen to the
        // left. Subtracting it turns view x into display x; a 1200 wide view on a 1080 display
        // gives 60.
        mDeltaTouchX = (mWidth - SizeY.DISPLAY_WIDTH) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Zeroing the delta also ends a running fling, since fUpdate stops once the speed
                // is not above 1.
                mDeltaMoving = 0f;
                mSumDistanceY = 0f;
                mPrevPositionY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Total travel below 1% of display height counts as a tap, for example under 19.2
                // px on a 1920 px screen.
                if (mSumDistanceY < mSpaceMovingForTouchAction)
                    mBraneRenY.mGroupButtons.fCheckOnHitting(event.getX() - mDeltaTouchX, event.getY());
                else
                    mIsSelfGoing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mDeltaMoving = event.getY() - mPrevPositionY;

                mSumDistanceY += Math.abs(mDeltaMoving);

                if (mDeltaMoving < 0) {
                    mBraneRenY.mGroupButtons.fMoveYTo(-mBraneRenY.mGroupButtons.fGetLength(), mDeltaMoving);
                } else {
                    mBraneRenY.mGroupButtons.fMoveYTo(0, mDeltaMoving);
                }

                mPrevPositionY = event.getY();

                break;
        }

        return true;
    }

    @Override
    public void fUpdate(float dt) {
        super.fUpdate(dt);

        if (mIsSelfGoing) {
            if (Math.abs(mDeltaMoving) > 1) {
                // Decays the speed by (1 - 3.5 dt) per frame, about 0.94 at 60 fps. If 3.5 dt is 1
                // or more, the speed drops to 0 that frame. The fling stops at 1 pixel per frame or
                // less.
                mDeltaMoving *= 1 - (3.5f * dt) > 0 ?
                        1 - (3.5f * dt) : 0;

                if (mDeltaMoving < 0) {
                    mBraneRenY.mGroupButtons.fMoveYTo(-mBraneRenY.mGroupButtons.fGetLength(), mDeltaMoving);
                } else {
                    mBraneRenY.mGroupButtons.fMoveYTo(0, mDeltaMoving);
                }
            } else
                mIsSelfGoing = false;
        }
    }
}
