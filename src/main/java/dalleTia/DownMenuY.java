/*
 * A panel at the bottom of the screen holding the tools menu and the group chooser, driven by a
 * four-state machine. Callers set a MOVING state, then fUpdate moves the panel toward the matching
 * border each frame and switches to OPENED or CLOSED when fMoveYTo reports arrival. fSetState
 * tells GameSceneY whether the menu is moving, so the scene's animator is restarted while it moves
 * and asked to stop when it rests. Tool picks pass through unchanged to ToolsMenuY.
 */
package dalleTia;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.SizeY;
import myLib.ViewGroupSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class DownMenuY extends ViewGroupSingleY
{
	/**
	 * Starts CLOSED by the field initializer, not through fSetState, so the chooser's visibility
	 * is left as created until the first state change.
	 */
	private DownMenuState mState = DownMenuState.CLOSED;
	
	public enum DownMenuState
	{
		OPENED, CLOSED,
		// moving states
		MOVING_FROM_OPEN_TO_CLOSE,
		MOVING_FROM_CLOSE_TO_OPENED;
	}
	
	public enum DownMenuTools
	{
		TUBES, SHAPES, PENCILS, BRUSHES,
		LAZERS, FIREWORKS,
		NEON_SHAPES
	}
	public DownMenuState fGetState()
	{
		return mState;
	}

	public void fSetState(DownMenuState state)
	{
		mState = state;
		// Showing the chooser as opening starts and hiding it only once fully CLOSED keeps it
		// visible during the whole slide.
		switch (state)
		{
		case OPENED:
		case CLOSED:
			mGameScene.mIsDownMenuRunning = false;
			mGameScene.fAnimatorTryToStop();
			if(state == DownMenuState.CLOSED)
				mChooseToolsMenu.fSetVisible(false);
			break;
		case MOVING_FROM_CLOSE_TO_OPENED:
			mChooseToolsMenu.fSetVisible(true);
			// fall through
		case MOVING_FROM_OPEN_TO_CLOSE:
			mGameScene.mIsDownMenuRunning = true;
			mGameScene.fAnimatorTryToRestart();
		}
	}

	private GameSceneY mGameScene;
	private ToolsMenuY mToolsMenu;
	private ChooseToolsMenuY mChooseToolsMenu;
	private final float BORDER_OPENED, BORDER_CLOSED;

	public DownMenuY(GameSceneY gameScene, SceneManagerY.Scenes scenes)
	{
		mGameScene = gameScene;

		fSetY(SizeY.fGetPositionY(1.115f) - GameActivityY.fGetViewHeight());
		mSpeedY = SizeY.fGetCurrentSize(1300);
		// The open position is 143 scaled units lower in y than the starting (closed) position.
		// This is why opening passes a negative step to fMoveYTo.
		BORDER_OPENED = fGetY() + SizeY.fGetCurrentSize(-143);
		BORDER_CLOSED = fGetY();
		
		fCreateToolsMenu(gameScene, scenes);
		fCreateChooseToolsMenu(scenes);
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
		case MOVING_FROM_OPEN_TO_CLOSE:
			// The state changes only when fMoveYTo returns true. Until then the panel keeps
			// stepping by speed times elapsed seconds each frame.
			if(fMoveYTo(BORDER_CLOSED, mSpeedY*secondsElapsed))
			{
				fSetState(DownMenuState.CLOSED);
			}
			break;
		case MOVING_FROM_CLOSE_TO_OPENED:
			if(fMoveYTo(BORDER_OPENED, -mSpeedY*secondsElapsed))
			{
				fSetState(DownMenuState.OPENED);
			}
			break;
		}
	}
	
	private void fCreateToolsMenu(GameSceneY gameScene, SceneManagerY.Scenes scenes)
	{
		mToolsMenu = new ToolsMenuY(gameScene, scenes);
		mToolsMenu.fSetY(SizeY.fGetPositionY(-0.238f));
		fAddView(mToolsMenu);
	}
	
	private void fCreateChooseToolsMenu(SceneManagerY.Scenes scenes)
	{
		mChooseToolsMenu = new ChooseToolsMenuY(scenes, this);
		mChooseToolsMenu.fSetY(SizeY.fGetPositionY(-0.113f));
		fAddView(mChooseToolsMenu);
	}

	public void fChoosePencil(DownMenuTools tool, int toolsNum)
	{
		mToolsMenu.fChoosePencil(tool, toolsNum);
	}
}
