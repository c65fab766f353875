/*
 * A down-menu button that stands for one tool group: pressing it plays a button sound, and its
 * action asks the owning DownMenuY to show that group in the tools menu, passing a start index.
 */
package dalleTia;

import myLib.AudioY;
import myLib.ViewButtonScaleY;

/**
 * Button in down_menu that chooses a group of tools
 */

public class ChooseToolY extends ViewButtonScaleY
{

	private DownMenuY mDownMenu;
	private DownMenuY.DownMenuTools mTool;
	
	public ChooseToolY(DownMenuY downMenuY, String string, DownMenuY.DownMenuTools tool)
	{
		super(string);
		mDownMenu = downMenuY;
		mTool = tool;
	}
	
	@Override
	public void fAction()
	{
		// NEON_SHAPES passes index 0, SHAPES passes -1 and every other group passes 1.
		if(mTool == DownMenuY.DownMenuTools.NEON_SHAPES)
		{
			mDownMenu.fChoosePencil(mTool, 0);
		}
		else if(mTool != DownMenuY.DownMenuTools.SHAPES)
		{
			mDownMenu.fChoosePencil(mTool, 1);
		}
		else
			mDownMenu.fChoosePencil(mTool, -1);		
	}

	@Override
	protected void fActionTouchDown()
	{
		super.fActionTouchDown();
		
		AudioY.fPlayEffect(AudioY.AU_BUT);
	}
	
}
