/*
 * One tool button in the tools menu (a pencil, brush, tube, laser, firework, neon shape or shape),
 * identified by its group and an index. Releasing it reports the choice to DownMenuY and starts
 * the menu closing. fDo applies the choice to the scene: a color looked up in ColorsY, a
 * multi-color mode, the eraser, a neon shape or the shapes sub-menu, chosen by group and index.
 * The button's own open and closed states jump straight to fixed borders instead of animating.
 */
package dalleTia;

import garroNor.SubDownMenuY;

import myLib.AudioY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;

import resources.ColorsY;

import scenes.GameSceneY;

/**
 * Class pencils in down_menu
 */

public class ToolY extends ViewButtonScaleY
{
	public enum ViewButtonDownMenuState
	{
		OPENED, CLOSED,
		// moving states
		MOVING_FROM_OPEN_TO_CLOSE,
		MOVING_FROM_CLOSE_TO_OPENED,
		IN_CLOSE_MOVING_UP,
		IN_CLOSE_MOVING_DOWN
	}
	private ViewButtonDownMenuState mState;

	public ViewButtonDownMenuState fGetState()
	{
		return mState;
	}

	public void fSetState(ViewButtonDownMenuState state)
	{
		mState = state;
	}
	protected float mDownBorderMoveY, mUpBorderMoveY;
	protected float mTimeForMoveY;

	private GameSceneY mGameScene;
	private DownMenuY.DownMenuTools mTool;
	private int mToolsNum;
	/**
	 * These are public and not final; fSetBorders writes them and fUpdate reads them.
	 */
	public float BORDER_OPENED, BORDER_CLOSED;

	public ToolY(GameSceneY gameScene, String string, DownMenuY.DownMenuTools tool, int toolsNum)
	{
		super(string);
		mGameScene = gameScene;
		mTool = tool;
		mToolsNum = toolsNum;

		// The borders must be set before setY, so that the button starts at its closed position.
		fSetBorders(tool, toolsNum);
		setY(BORDER_CLOSED);
		mSpeedY = SizeY.fGetCurrentSize(450);
		fSetTimeForMovingInClose();

		fSetState(ViewButtonDownMenuState.CLOSED);
		setPivotX(fGetWidth() / 2);
		
		// Fireworks shift their index by one before it is compared with the ToolsMenuY positions;
		// every other group keeps delta at 0.
		if(tool == DownMenuY.DownMenuTools.FIREWORKS)
			delta = 1;
	}

	/**
	 * Borders are in scaled units from fGetCurrentSize. Most groups give index 0 its own borders
	 * and shrink the other indices, while FIREWORKS, NEON_SHAPES and SHAPES ignore the index.
	 * SHAPES has equal borders, so opening and closing leave it in place.
	 */
	public void fSetBorders(DownMenuY.DownMenuTools tool, int toolsNum)
	{
		switch (tool)
		{
		case PENCILS:
			BORDER_OPENED = SizeY.fGetCurrentSize(toolsNum == 0 ? 20 : -20);
			BORDER_CLOSED = SizeY.fGetCurrentSize(toolsNum == 0 ? 45 : 19);
			if (toolsNum != 0)
			{
				setScaleX(0.92f);
				setScaleY(0.92f);
			}
			break;
		case BRUSHES:
			BORDER_OPENED = SizeY.fGetCurrentSize(toolsNum == 0 ? 20 : -20);
			BORDER_CLOSED = SizeY.fGetCurrentSize(toolsNum == 0 ? 45 : 10);
			if (toolsNum != 0)
			{
				setScaleX(0.96f);
				setScaleY(0.96f);
			}
			break;
		case TUBES:
			BORDER_OPENED = SizeY.fGetCurrentSize(toolsNum == 0 ? 20 : -20);
			BORDER_CLOSED = SizeY.fGetCurrentSize(toolsNum == 0 ? 45 : 20);
			break;
		case LAZERS:
			BORDER_OPENED = SizeY.fGetCurrentSize(toolsNum == 0 ? 20 : -30);
			BORDER_CLOSED = SizeY.fGetCurrentSize(toolsNum == 0 ? 45 : 6);
			if (toolsNum != 0)
			{
				setScaleX(0.93f);
				setScaleY(0.93f);
			}
			break;
		case FIREWORKS:
			BORDER_OPENED = SizeY.fGetCurrentSize(-13);
			BORDER_CLOSED = SizeY.fGetCurrentSize(20);
			break;
		case NEON_SHAPES:
			BORDER_OPENED = SizeY.fGetCurrentSize(20);
			BORDER_CLOSED = SizeY.fGetCurrentSize(30);
			break;
		case SHAPES:
			BORDER_OPENED = SizeY.fGetCurrentSize(26);
			BORDER_CLOSED = SizeY.fGetCurrentSize(26);
			break;
		}
	}

	@Override
	protected void fActionTouchDown()
	{
		// Only SHAPES buttons run the base press handling; every tool still plays the sound.
		if(mTool == DownMenuY.DownMenuTools.SHAPES)
			super.fActionTouchDown();
		
		AudioY.fPlayEffect(AudioY.AU_BUT);
	}
	
	@Override
	protected void fActionTouchUp()
	{
		// The base release handling is again limited to SHAPES, but every tool calls fAction on
		// release.
		if(mTool == DownMenuY.DownMenuTools.SHAPES)
			super.fActionTouchUp();
		
		fAction();
	}

	private int delta;

	@Override
	public void fAction()
	{
		// The choice is reported first, and then the down menu is set to slide closed.
		mGameScene.mDownMenuY.fChoosePencil(mTool, mToolsNum);
		mGameScene.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
	}

	public void fDo()
	{
		// SHAPES and NEON_SHAPES are checked first, so they never reach the index-based color,
		// multi-color and eraser branches.
		if (mTool == DownMenuY.DownMenuTools.SHAPES)
		{
			mGameScene.mSubDownMenuY.fSetItems(mTool, mToolsNum);
			mGameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_CLOSE_TO_OPENED);
		}
		else if (mTool == DownMenuY.DownMenuTools.NEON_SHAPES)
		{
			mGameScene.mViewFieldY.fSetNeonShape(mToolsNum);
		}
		else if (mToolsNum + delta >= ToolsMenuY.TOOL_POS_ELSE_COLOR)
		{
			// indices into ColorsY.ALL_COLORS
			int[] allColors = { 1, 7, 14, 17, 22, 27, 30 };
			// For example, PENCILS with toolsNum 3 gives addToolsNum 1, so ALL_COLORS[7], and
			// FIREWORKS with toolsNum 2 gives FIREWORKS_COLORS[1]. allColors has 7 entries, so
			// for pencils, brushes and tubes addToolsNum above 6 throws.
			int addToolsNum = (mToolsNum - ToolsMenuY.TOOL_POS_ELSE_COLOR) + delta;
			// Lasers and fireworks index their own color tables directly. The other groups go
			// through allColors into ALL_COLORS.
			int numOfColor = (mTool == DownMenuY.DownMenuTools.LAZERS) ? ColorsY.LAZER_COLORS[addToolsNum]
					: (mTool == DownMenuY.DownMenuTools.FIREWORKS) ? ColorsY.FIREWORKS_COLORS[addToolsNum]
							: ColorsY.ALL_COLORS[allColors[addToolsNum]];

			switch (mTool)
			{
			case PENCILS:
				mGameScene.mViewFieldY.fSetColorForPencil(numOfColor);
				break;
			case BRUSHES:
				mGameScene.mViewFieldY.fSetColorForBrush(numOfColor);
				break;
			case TUBES:
				mGameScene.mViewFieldY.fSetColorForTube(numOfColor);
				break;
			case LAZERS:
				mGameScene.mViewFieldY.fSetColorForLazer(numOfColor);
				break;
			case FIREWORKS:
				mGameScene.mViewFieldY.fSetColorForFireWork(numOfColor, mToolsNum);
				break;
			}

			// Only pencils, brushes and tubes open the sub-menu with the chosen color's index.
			if (mTool != DownMenuY.DownMenuTools.LAZERS && mTool != DownMenuY.DownMenuTools.FIREWORKS && mTool != DownMenuY.DownMenuTools.NEON_SHAPES)
			{
				mGameScene.mSubDownMenuY.fSetItems(mTool, addToolsNum);
				mGameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_CLOSE_TO_OPENED);
			}
		}
		else if (mToolsNum + delta == ToolsMenuY.TOOL_POS_MULTI_COLOR)
		{
			switch (mTool)
			{
			case PENCILS:
				mGameScene.mViewFieldY.fSetColorForMultiPencil();
				break;
			case BRUSHES:
				mGameScene.mViewFieldY.fSetColorForMultiBrush();
				break;
			case TUBES:
				mGameScene.mViewFieldY.fSetColorForMultiTube();
				break;
			case LAZERS:
				mGameScene.mViewFieldY.fSetColorForMultiLazer();
				break;
			case FIREWORKS:
				mGameScene.mViewFieldY.fSetColorForMultiFireWork();
				break;
			}
			// The multi-color and eraser choices close the sub-menu only when the scene has one.
			if (mGameScene.mSubDownMenuY != null)
			{
				mGameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
			}
		}
		else if (mToolsNum + delta == ToolsMenuY.TOOL_POS_ERASER)
		{
			mGameScene.mViewFieldY.fSetColorForErase();
			if (mGameScene.mSubDownMenuY != null)
			{
				mGameScene.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
			}
		}
	}

	@Override
	public void fUpdate(float secondsElapsed)
	{
		super.fUpdate(secondsElapsed);

		switch (mState)
		{
		case OPENED:
			break;
		case CLOSED:
			break;
		case MOVING_FROM_CLOSE_TO_OPENED:
			// There is no motion here: a move state sets y to its border and settles in the same
			// update.
			fSetY(BORDER_OPENED);
			fSetState(ViewButtonDownMenuState.OPENED);
			break;
		case MOVING_FROM_OPEN_TO_CLOSE:
			fSetY(BORDER_CLOSED);
			fSetState(ViewButtonDownMenuState.CLOSED);
			break;
		case IN_CLOSE_MOVING_UP:
			break;
		case IN_CLOSE_MOVING_DOWN:
			break;
		}
	}

	public void fSetTimeForMovingInClose()
	{
		// SizeY.fNextFloat(3, 3.7f) is called for each button, so each one gets its own value.
		mTimeForMoveY = SizeY.fNextFloat(3, 3.7f);
	}
}
