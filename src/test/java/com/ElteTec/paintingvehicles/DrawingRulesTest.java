/*
 * Checks the mappings under the drawing tests: which field call each tool index makes, which
 * colours or shapes the sub-menu items give, how a picture's asset names give its data, and how a
 * cancelled press and the chooser's tap-or-drag test behave. Several tests swap the Draw scene's
 * field for RecordingField, which logs each setter call as a string; a tool or sub-menu item then
 * runs, and the log is compared with strings built from the ColorsY tables.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import dalleTia.DownMenuY.DownMenuTools;
import dalleTia.ToolY;

import evdaRen.EvdaRenY;
import evdaRen.ViewButtonImageY;

import garroNor.SDMenuItemY;
import garroNor.SubDownMenuY;

import java.util.ArrayList;
import java.util.List;

import myLib.SizeY;
import myLib.ViewY;

import org.junit.Test;

import resources.ColorsY;
import resources.ImageManagerY;

import scenes.GameSceneY;
import scenes.SceneManagerY.Scenes;
import scenes.ViewFieldY;

/** The rules the drawing jobs rest on: tool indices, sub-menu items, picture names, tap or drag. */
public class DrawingRulesTest extends AppTest {

    /** A field that writes down what the tools and the sub-menu ask of it. */
    static class RecordingField extends ViewFieldY {
        /**
         * Kept in call order; each check clears it first, so only the calls of the action under
         * test are compared.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void fSetColorForPencil(int c) { calls.add("pencil " + c); }
        @Override public void fSetColorForMultiPencil() { calls.add("multi pencil"); }
        @Override public void fSetColorForLazer(int c) { calls.add("lazer " + c); }
        @Override public void fSetColorForFireWork(int c, int n) { calls.add("firework " + c + " " + n); }
        @Override public void fSetColorForMultiFireWork() { calls.add("multi firework"); }
        @Override public void fSetColorForErase() { calls.add("erase"); }
        @Override public void fSetShape(int n) { calls.add("shape " + n); }
        @Override public void fUpdate(float delta) { }
    }

    private RecordingField recordInDraw() {
        // Picture 0 is chosen before the scene opens, as EveryScreenTest does for each picture.
        sollaRix.SollaRixY.NUM_BUT = 0;
        GameSceneY draw = (GameSceneY) open(Scenes.DRAW);
        RecordingField field = new RecordingField();
        // The swap comes after the scene is built, so later tool actions that go through
        // mViewFieldY reach the recorder.
        draw.mViewFieldY = field;
        return field;
    }

    private static String doTool(String image, DownMenuTools tool, int num, RecordingField field) {
        field.calls.clear();
        // A fresh tool bound to the current scene; fDo gives its action to the scene's field, and
        // the image only names the art it would show.
        new ToolY((GameSceneY) scene(), image, tool, num).fDo();
        return String.join(", ", field.calls);
    }

    @Test
    public void toolIndexGivesEraserMultiOrItsColourAndFireworksAreShiftedByOne() {
        RecordingField field = recordInDraw();
        String pencil = "gfx/game/down_menu/tools_menu/pencils/0.png";
        String other = "gfx/game/down_menu/tools_menu/fireworks/0.png";
        // Pencil index 0 erases and 1 is the multi pencil; colour tools 2 and 8, the first and
        // last, give ALL_COLORS[1] and ALL_COLORS[30].
        assertEquals("erase", doTool(pencil, DownMenuTools.PENCILS, 0, field));
        assertEquals("multi pencil", doTool(pencil, DownMenuTools.PENCILS, 1, field));
        assertEquals("pencil " + ColorsY.ALL_COLORS[1], doTool(pencil, DownMenuTools.PENCILS, 2, field));
        assertEquals("pencil " + ColorsY.ALL_COLORS[30], doTool(pencil, DownMenuTools.PENCILS, 8, field));
        // A laser tool n takes LAZER_COLORS[n - 2]: tool 2 gives entry 0 and tool 7 entry 5.
        assertEquals("lazer " + ColorsY.LAZER_COLORS[0], doTool(other, DownMenuTools.LAZERS, 2, field));
        assertEquals("lazer " + ColorsY.LAZER_COLORS[5], doTool(other, DownMenuTools.LAZERS, 7, field));
        // Firework index 0 is the multi tool; tool n passes FIREWORKS_COLORS[n - 1] together with
        // n itself, so tool 1 gives entry 0 and 1, tool 6 entry 5 and 6.
        assertEquals("multi firework", doTool(other, DownMenuTools.FIREWORKS, 0, field));
        assertEquals("firework " + ColorsY.FIREWORKS_COLORS[0] + " 1", doTool(other, DownMenuTools.FIREWORKS, 1, field));
        assertEquals("firework " + ColorsY.FIREWORKS_COLORS[5] + " 6", doTool(other, DownMenuTools.FIREWORKS, 6, field));
    }

    @Test
    public void subMenuShowsFiveShadesOfAFamilyOrFourStickersOfASet() {
        RecordingField field = recordInDraw();
        GameSceneY draw = (GameSceneY) scene();
        // Read once; the checks rely on fSetItems refilling these same items rather than a new
        // array.
        SDMenuItemY[] items = field(draw.mSubDownMenuY, SubDownMenuY.class, "mItems");

        // Family 2 fills items 0 to 4 with ALL_COLORS[10] to ALL_COLORS[14], that is 5 * 2 + i.
        draw.mSubDownMenuY.fSetItems(DownMenuTools.PENCILS, 2);
        for (int i = 0; i < 5; i++) {
            field.calls.clear();
            tap(items[i]);
            assertEquals("pencil " + ColorsY.ALL_COLORS[10 + i], field.calls.get(0));
        }

        // Sticker set 3 gives shapes 12 to 15, that is 4 * 3 + i, on items 0 to 3; item 4 is moved
        // off the right edge of the screen.
        draw.mSubDownMenuY.fSetItems(DownMenuTools.SHAPES, 3);
        for (int i = 0; i < 4; i++) {
            field.calls.clear();
            tap(items[i]);
            assertEquals("shape " + (12 + i), field.calls.get(0));
            assertTrue(items[i].fGetX() < SizeY.DISPLAY_WIDTH);
        }
        assertTrue(items[4].fGetX() >= SizeY.DISPLAY_WIDTH);
    }

    @Test
    public void pictureNamesGiveIndexPositionAndColour() {
        String folder = "gfx/game/field_draw/pictures/3";
        String[] names = GameActivityY.fGetAssetManager().fGetList(folder);
        ImageManagerY picture = new ImageManagerY(3);
        // The manager must count one entry per asset in the folder.
        assertEquals(names.length, picture.fGetLenght());
        for (String name : names) {
            // Each name splits on underscores into index, x, y and an index into ALL_COLORS.
            String[] parts = name.split("_");
            int i = Integer.parseInt(parts[0]);
            assertEquals(folder + "/" + name, picture.fGetPath(i));
            assertEquals(Float.parseFloat(parts[1]), picture.fGetX(i), 0f);
            assertEquals(Float.parseFloat(parts[2]), picture.fGetY(i), 0f);
            assertEquals(ColorsY.ALL_COLORS[Integer.parseInt(parts[3])], picture.fGetColor(i));
        }
    }

    @Test
    public void aButtonPressTheSystemCancelsEndsWithoutItsAction() {
        open(Scenes.DRAW_FREE);
        ViewY done = find("gfx/up_panel/but_done.png");
        touch(done, MotionEvent.ACTION_DOWN, 10, 10);
        // Pressing shrinks the button to 0.97; a cancel restores full scale, and the up that
        // follows is not taken as a press, so Done stays on screen.
        assertEquals(0.97f, done.getScaleX(), 0f);
        touch(done, MotionEvent.ACTION_CANCEL, 10, 10);
        assertEquals(1f, done.getScaleX(), 0f);
        touch(done, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void chooserTakesAShortMoveAsATapAndALongerOneAsADrag() {
        EvdaRenY.FOR_SCENE = EvdaRenY.EvdaRenFor.PAINT;
        EvdaRenY chooser = (EvdaRenY) open(Scenes.CHOOSE_IMAGE);
        ViewY back = find("gfx/chooseimage/back.png");
        ViewButtonImageY[] buttons = field(chooser.mGroupButtons, evdaRen.GroupButtonsY.class, "mButtons");
        float x = buttons[2].fGetGlobalCenterX() - back.fGetX();
        float y = buttons[2].fGetGlobalCenterY() - back.fGetY();
        // One percent of the screen height, 19.2 px on the 1920 px screen: a move of a full
        // threshold counts as a drag, while one of threshold / 2 - 1, 8.6 px, still counts as a
        // tap and opens Paint.
        float threshold = SizeY.DISPLAY_HEIGHT * 0.01f;

        stroke(back, x, y, x, y - threshold, x, y);
        idle(100);
        assertEquals(Scenes.CHOOSE_IMAGE, manager().fGetCurrentScene());

        touch(back, MotionEvent.ACTION_DOWN, x, y);
        touch(back, MotionEvent.ACTION_MOVE, x, y + threshold / 2 - 1);
        touch(back, MotionEvent.ACTION_UP, x, y);
        idle(100);
        assertEquals(Scenes.PAINT, manager().fGetCurrentScene());
    }
}
