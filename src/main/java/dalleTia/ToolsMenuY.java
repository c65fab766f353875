/*
 * Builds the tool strip of the drawing scene's down menu and switches which tool is active. The
 * constructor adds a backing image, then a toggle button (skipped in the fire work and neon
 * teaching scenes), then one array of ToolY buttons per tool kind that the scene allows, kept in
 * mPencils. Every array is spread across the same centred strip, so they overlap. fChoosePencil
 * later shows only the chosen kind, opens the chosen tool and closes the rest. The toggle button
 * only changes the state of the game scene's down menu and sub menu.
 */
package dalleTia;

import dalleTia.DownMenuY.DownMenuState;
import dalleTia.DownMenuY.DownMenuTools;
import dalleTia.ToolY.ViewButtonDownMenuState;
import garroNor.SubDownMenuY.SubDownMenuState;

import java.util.EnumMap;

import myLib.AudioY;
import myLib.GoogleAnalyticsY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewGroupSingleY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY.Scenes;

public class ToolsMenuY extends ViewGroupSingleY {

	/**
	 * Slot layout shared by the pencil, brush, lazer and tube loaders: slot 0 is the eraser, slot
	 * 1 the multi-colour tool, and slots from 2 on load colour images numbered from 0.
	 */
	public static final int TOOL_POS_ERASER = 0;
	public static final int TOOL_POS_MULTI_COLOR = 1;
	public static final int TOOL_POS_ELSE_COLOR = 2;

	/**
	 * One ToolY array per tool kind present in this scene. EnumMap iterates in enum declaration
	 * order, so layout and selection walk the kinds in that order.
	 */
	private EnumMap<DownMenuTools, ToolY[]> mPencils;

	public ToolsMenuY(GameSceneY aGameScene, Scenes sceneName) {
		super();

		mPencils = new EnumMap<DownMenuTools, ToolY[]>(DownMenuTools.class);

		fCreateBack();

		// These two scenes get no up button; the other scenes get the toggle that opens and closes
		// the down menu.
		if (sceneName != Scenes.FIRE_WORK
				&& sceneName != Scenes.TEACH_DRAW_NEON) {
			fCreateButtonUp(aGameScene, sceneName);
		}

		fCreatePencils(aGameScene, sceneName);
	}

	private void fCreatePencils(GameSceneY aGameScene, Scenes sceneName) {
		// A scene not listed here puts nothing in the map, so no tools are placed and
		// fChoosePencil has nothing to show.
		switch (sceneName) {
		case DRAW_FREE:
		case DRAW:
			mPencils.put(DownMenuTools.PENCILS, fLoadPencils(aGameScene));
			mPencils.put(DownMenuTools.BRUSHES, fLoadBrushes(aGameScene));
			mPencils.put(DownMenuTools.SHAPES, fLoadShapes(aGameScene));
			break;

		case TEACH_DRAW_NEON:
			mPencils.put(DownMenuTools.LAZERS, fLoadLazers(aGameScene));
			break;

		case PAINT:
			mPencils.put(DownMenuTools.TUBES, fLoadTubes(aGameScene));
			mPencils.put(DownMenuTools.SHAPES, fLoadShapes(aGameScene));
			break;

		case LAZER:
			mPencils.put(DownMenuTools.LAZERS, fLoadLazers(aGameScene));
			mPencils.put(DownMenuTools.NEON_SHAPES,
					fLoadNeonShapes(aGameScene));
			break;

		case FIRE_WORK:
			mPencils.put(DownMenuTools.FIREWORKS, fLoadFireWorks(aGameScene));
			break;
		}

		// Runs once, after every array for the scene is in the map, because it adds each tool to
		// this group as it places it.
		fSetPencilsOnPositions();
	}

	private void fSetPencilsOnPositions() {
		for (ToolY[] pencils : mPencils.values()) {

			// Each kind divides the same scaled width evenly among its tools. With a scaled width
			// of 600 and 5 shapes, sSpace is 120 and the first centre is DISPLAY_WIDTH/2 - 300 +
			// 60, giving centres at -240, -120, 0, +120 and +240 around the middle.
			float sSpace = (float) SizeY.fGetCurrentSize(620) / pencils.length;

			float posX = SizeY.DISPLAY_WIDTH / 2 - sSpace * pencils.length
					/ 2.0f + sSpace / 2;

			for (int i = 0; i < pencils.length; i++) {
				pencils[i].fSetXCenter(posX + i * sSpace);
				// All kinds share the same positions, so the arrays overlap; fChoosePencil keeps
				// only one kind visible.
				this.fAddView(pencils[i]);
			}
		}
	}

	private ToolY[] fLoadPencils(GameSceneY aGameScene) {
		ToolY[] pencils = new ToolY[9];

		for (int i = 0; i < pencils.length; i++) {
			if (i == TOOL_POS_ERASER) {
				pencils[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/pencils/eraser.png",
						DownMenuTools.PENCILS, i);
			} else if (i == TOOL_POS_MULTI_COLOR) {
				pencils[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/pencils/multi.png",
						DownMenuTools.PENCILS, i);
			} else {
				// The colour image number is shifted down by the two fixed slots: i = 2 loads
				// "0.png" and i = 8 loads "6.png".
				pencils[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/pencils/" + (i - TOOL_POS_ELSE_COLOR)
								+ ".png", DownMenuTools.PENCILS, i);
			}
		}

		return pencils;
	}

	private ToolY[] fLoadBrushes(GameSceneY aGameScene) {
		ToolY[] brushes = new ToolY[9];

		for (int i = 0; i < brushes.length; i++) {
			if (i == TOOL_POS_ERASER) {
				brushes[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/brushes/eraser.png",
						DownMenuTools.BRUSHES, i);
			} else if (i == TOOL_POS_MULTI_COLOR) {
				brushes[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/brushes/multi.png",
						DownMenuTools.BRUSHES, i);
			} else {
				brushes[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/brushes/" + (i - TOOL_POS_ELSE_COLOR)
								+ ".png", DownMenuTools.BRUSHES, i);
			}
		}

		return brushes;
	}

	private ToolY[] fLoadLazers(GameSceneY aGameScene) {
		// Eight lazer slots instead of nine, so six colour images, 0 to 5.
		ToolY[] lazers = new ToolY[8];

		for (int i = 0; i < lazers.length; i++) {
			if (i == TOOL_POS_ERASER) {
				lazers[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/lazers/eraser.png",
						DownMenuTools.LAZERS, i);
			} else if (i == TOOL_POS_MULTI_COLOR) {
				lazers[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/lazers/multi.png",
						DownMenuTools.LAZERS, i);
			} else {
				lazers[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/lazers/" + (i - TOOL_POS_ELSE_COLOR)
								+ ".png", DownMenuTools.LAZERS, i);
			}
		}

		return lazers;
	}

	private ToolY[] fLoadTubes(GameSceneY aGameScene) {
		ToolY[] tubes = new ToolY[9];

		for (int i = 0; i < tubes.length; i++) {
			if (i == TOOL_POS_ERASER) {
				tubes[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/tubes/eraser.png",
						DownMenuTools.TUBES, i);
			} else if (i == TOOL_POS_MULTI_COLOR) {
				tubes[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/tubes/multi.png",
						DownMenuTools.TUBES, i);
			} else {
				tubes[i] = new ToolY(aGameScene,
						"gfx/game/down_menu/tools_menu/tubes/" + (i - TOOL_POS_ELSE_COLOR)
								+ ".png", DownMenuTools.TUBES, i);
			}
		}

		return tubes;
	}

	private ToolY[] fLoadFireWorks(GameSceneY aGameScene) {
		// Fireworks and both shape sets have no eraser or multi slot; the image number equals the
		// slot.
		ToolY[] fireworks = new ToolY[7];

		for (int i = 0; i < fireworks.length; i++) {
			fireworks[i] = new ToolY(aGameScene,
					"gfx/game/down_menu/tools_menu/fireworks/" + i + ".png",
					DownMenuTools.FIREWORKS, i);
		}

		return fireworks;
	}

	private ToolY[] fLoadShapes(GameSceneY aGameScene) {
		ToolY[] shapes = new ToolY[5];

		for (int i = 0; i < shapes.length; i++) {
			shapes[i] = new ToolY(aGameScene,
					"gfx/game/down_menu/tools_menu/shapes/" + i + ".png",
					DownMenuTools.SHAPES, i);
		}

		return shapes;
	}

	private ToolY[] fLoadNeonShapes(GameSceneY aGameScene) {
		ToolY[] shapes = new ToolY[6];

		for (int i = 0; i < shapes.length; i++) {
			shapes[i] = new ToolY(aGameScene,
					"gfx/game/down_menu/tools_menu/neon_shapes/" + i + ".png",
					DownMenuTools.NEON_SHAPES, i);
		}

		return shapes;
	}

	private void fCreateButtonUp(final GameSceneY aGameScene,
			Scenes aSceneName) {

		ViewButtonScaleY leShowToolsButton = new ViewButtonScaleY(
				"gfx/game/down_menu/but_up.png") {

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();

				AudioY.fPlayEffect(AudioY.AU_BUT);
			}

			@Override
			public void fAction() {
				// Closes the sub menu if the scene has one, then toggles the down menu. A menu
				// that is still opening counts as open, so a tap during opening turns it back to
				// closing.
				GoogleAnalyticsY.f_SendEventsScene("BUT_UP");
				if (aGameScene.mSubDownMenuY != null) {
					aGameScene.mSubDownMenuY
							.fSetState(SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
				}

				DownMenuState leState = aGameScene.mDownMenuY.fGetState();
				if (leState == DownMenuState.OPENED
						|| leState == DownMenuState.MOVING_FROM_CLOSE_TO_OPENED) {
					aGameScene.mDownMenuY
							.fSetState(DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
				} else {
					aGameScene.mDownMenuY
							.fSetState(DownMenuState.MOVING_FROM_CLOSE_TO_OPENED);
				}
			}
		};

		leShowToolsButton.fSetY(SizeY.fGetPositionY(-0.0653f));

		if (aSceneName == Scenes.LAZER) {
			// Both branches centre the button horizontally.
			leShowToolsButton.fSetX(SizeY.DISPLAY_WIDTH / 2
					- leShowToolsButton.fGetWidth() / 2);
		} else {
			leShowToolsButton.fSetX(SizeY.DISPLAY_WIDTH / 2
					- leShowToolsButton.fGetWidth() / 2);
		}

		fAddView(leShowToolsButton);
	}

	private void fCreateBack() {
		// Added first, before the toggle button and the tools, then centred on the display width.
		ViewSingleY leBack = new ViewSingleY(
				"gfx/game/down_menu/tools_menu/back.png", false);
		fAddView(leBack);
		leBack.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
	}

	/**
	 * Walks every kind in the map. For the requested kind, the tool at aPencilNumber runs fDo and
	 * starts opening, any other tool that is open or opening starts closing, and all of that
	 * kind's tools are made visible. Every other kind is hidden. An index outside the array opens
	 * nothing but still closes the rest. A kind missing from the map hides every tool.
	 */
	public void fChoosePencil(DownMenuTools aPencilName, int aPencilNumber) {

		for (DownMenuTools menuToolName : mPencils.keySet()) {
			if (menuToolName == aPencilName) {
				ToolY[] pencils = mPencils.get(menuToolName);

				for (int i = 0; i < pencils.length; i++) {
					ToolY lePencil = pencils[i];

					if (i != aPencilNumber) {
						if (lePencil.fGetState() == ViewButtonDownMenuState.OPENED
								|| lePencil.fGetState() == ViewButtonDownMenuState.MOVING_FROM_CLOSE_TO_OPENED) {
							lePencil.fSetState(ViewButtonDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
						}
					} else {
						// fDo runs before the opening state is set, and it runs even if this tool
						// is already open.
						lePencil.fDo();
						lePencil.fSetState(ViewButtonDownMenuState.MOVING_FROM_CLOSE_TO_OPENED);
					}

					lePencil.fSetVisible(true);
				}
			} else {
				ToolY[] pencils = mPencils.get(menuToolName);

				for (int i = 0; i < pencils.length; i++) {
					pencils[i].fSetVisible(false);
				}
			}
		}
	}
}
