/*
 * Builds the strip of group buttons inside the down menu: a background image, then one ChooseToolY
 * for each tool group the scene offers, spread evenly across the display width. The scene type
 * alone decides which groups appear. Each button keeps the DownMenuY it was given, so a press goes
 * straight to the down menu and not through this class.
 */
package dalleTia;

import java.util.EnumMap;

import myLib.SizeY;
import myLib.ViewGroupSingleY;
import myLib.ViewSingleY;

import scenes.SceneManagerY;

/**
 * Class ChooseToolsMenu down_menu
 */

public class ChooseToolsMenuY extends ViewGroupSingleY
{
	/**
	 * An EnumMap iterates in enum declaration order (TUBES, SHAPES, PENCILS, BRUSHES, LAZERS,
	 * FIREWORKS, NEON_SHAPES), not insertion order. So in the DRAW scenes the shapes button sits
	 * left of pencils and brushes.
	 */
	private EnumMap<DownMenuY.DownMenuTools, ChooseToolY> mChooseTools = new EnumMap<>(DownMenuY.DownMenuTools.class);

	public ChooseToolsMenuY(SceneManagerY.Scenes scenes, DownMenuY downMenuY)
	{
		// The background is added before the buttons, so it is the first child view.
		fCreateBack();
		fCreateChooseToolse(scenes, downMenuY);
	}
	
	private void fCreateBack()
	{
		ViewSingleY view = new ViewSingleY("gfx/game/down_menu/choosetools_menu/back.png", false);
		fAddView(view);
		view.fSetXYCenter(SizeY.DISPLAY_WIDTH/2, SizeY.fGetCurrentSize(65));
	}
	
	private void fCreateChooseToolse(SceneManagerY.Scenes scenes, DownMenuY downMenuY)
	{
		switch (scenes)
		{
			case DRAW_FREE:
			case DRAW:
				mChooseTools.put(DownMenuY.DownMenuTools.PENCILS, 
						new ChooseToolY(downMenuY, "gfx/game/down_menu/choosetools_menu/but_pencil.png", DownMenuY.DownMenuTools.PENCILS));
				mChooseTools.put(DownMenuY.DownMenuTools.BRUSHES, 
						new ChooseToolY(downMenuY, "gfx/game/down_menu/choosetools_menu/but_brush.png", DownMenuY.DownMenuTools.BRUSHES));
				mChooseTools.put(DownMenuY.DownMenuTools.SHAPES, 
						new ChooseToolY(downMenuY, "gfx/game/down_menu/choosetools_menu/but_shape.png", DownMenuY.DownMenuTools.SHAPES));
				break;
			case LAZER:
				mChooseTools.put(DownMenuY.DownMenuTools.LAZERS, 
						new ChooseToolY(downMenuY, "gfx/game/down_menu/choosetools_menu/but_lazer.png", DownMenuY.DownMenuTools.LAZERS));
				mChooseTools.put(DownMenuY.DownMenuTools.NEON_SHAPES, 
						new ChooseToolY(downMenuY, "gfx/game/down_menu/choosetools_menu/but_neon_shapes.png", DownMenuY.DownMenuTools.NEON_SHAPES));
				break;
			case PAINT:
				mChooseTools.put(DownMenuY.DownMenuTools.TUBES, 
						new ChooseToolY(downMenuY, "gfx/game/down_menu/choosetools_menu/but_tube.png", DownMenuY.DownMenuTools.TUBES));
				mChooseTools.put(DownMenuY.DownMenuTools.SHAPES, 
						new ChooseToolY(downMenuY, "gfx/game/down_menu/choosetools_menu/but_shape.png", DownMenuY.DownMenuTools.SHAPES));
				break;
			case FIRE_WORK:
				mChooseTools.put(DownMenuY.DownMenuTools.FIREWORKS, 
						new ChooseToolY(downMenuY, "gfx/game/down_menu/choosetools_menu/but_firework.png", DownMenuY.DownMenuTools.FIREWORKS));
				break;
			// Any other scene gets no buttons: the map stays empty and the positioning loop adds
			// nothing.
			default:
				break;
		}
		fSetChooseToolsOnPositions();
	}
	
	/**
	 * Must run after the map is filled, because the spacing depends on how many buttons there are.
	 */
	private void fSetChooseToolsOnPositions()
	{
		int i = 0;
		for(ChooseToolY chooseTool: mChooseTools.values())
		{
			i++;
			// The slot width is DISPLAY_WIDTH/(count+1), and the i-th button is centered i slots
			// in. For example, a width of 1280 with three buttons gives centers at 320, 640 and
			// 960, leaving one slot of margin at each side.
			chooseTool.fSetXCenter(SizeY.DISPLAY_WIDTH/(mChooseTools.values().size()+1)*i);
			fAddView(chooseTool);
		}
	}
}
