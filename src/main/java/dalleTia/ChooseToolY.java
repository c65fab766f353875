package dalleTia;

import myLib.AudioY;
import myLib.ViewButtonScaleY;

/**
 * Button in down_menu that chooses a group of tools
 */

public class ChooseToolY extends ViewButtonScaleY
{

	private DownMenuY DOWN_MENU;
	private DownMenuY.DownMenuTools TOOL;
	
	public ChooseToolY(DownMenuY downMenuY, String string, DownMenuY.DownMenuTools tool)
	{
		super(string);
		DOWN_MENU = downMenuY;
		TOOL = tool;
	}
	
	@Override
	public void fAction()
	{
		// NEON_SHAPES opens its tool list at index 0, SHAPES passes -1, and every other tool group
		// passes 1.
		if(TOOL == DownMenuY.DownMenuTools.NEON_SHAPES)
		{
			DOWN_MENU.fChoosePencil(TOOL, 0);
		}
		else if(TOOL != DownMenuY.DownMenuTools.SHAPES)
		{
			DOWN_MENU.fChoosePencil(TOOL, 1);
		}
		else
			DOWN_MENU.fChoosePencil(TOOL, -1);		
	}

	@Override
	protected void fActionTouchDown()
	{
		super.fActionTouchDown();
		
		AudioY.fPlayEffect(AudioY.AU_BUT);
	}
	
}
