/*
 * Drives the app by touch from the main menu through the chooser, Draw, Free draw and Paint, and
 * checks results mostly by reading pixels of the field's bitmap. A few checks tap Done and read
 * the saved JPEG, compared with a tolerance. The helpers keep one route: openFromMenu taps a mode
 * button, then tapSlot taps a thumbnail through the chooser's scrolling background, and the scene
 * that opens is returned for pixel reads.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import evdaRen.EvdaRenY;
import evdaRen.ViewButtonImageY;

import garroNor.SDMenuItemY;
import garroNor.SubDownMenuY;

import myLib.SizeY;
import myLib.ViewY;

import org.junit.Test;

import resources.ColorsY;
import resources.ImageManagerY;

import scenes.GameSceneY;
import scenes.SceneManagerY.Scenes;

import sollaRix.SollaRixY;

/** Choose a picture, Draw, Shapes, Free draw and Paint, driven by touch from the menu. */
public class DrawingTest extends AppTest {

    private static final String CHOOSER_BACK = "gfx/chooseimage/back.png";
    private static final String YELLOW_ROLLER = "gfx/up_panel/paint_roll/standart/but_yellow.png";
    /**
     * The back colour the yellow roller sets; the tests compare field pixels with it.
     */
    private static final int YELLOW = Color.argb(255, 255, 240, 100);

    /** Taps the chooser's thumbnail in the given slot through the scroll background. */
    private static void tapSlot(int slot) {
        // Read from the current scene each time, so the chooser must be on screen.
        ViewButtonImageY[] buttons = field(((EvdaRenY) scene()).mGroupButtons, evdaRen.GroupButtonsY.class, "mButtons");
        tapThrough(find(CHOOSER_BACK), buttons[slot]);
    }

    private static GameSceneY openFromMenu(String modeButton, int slot) {
        tap(find(modeButton));
        tapSlot(slot);
        return (GameSceneY) scene();
    }

    private static int pixel(GameSceneY scene, float x, float y) {
        // Coordinates are the field view's own, truncated to whole pixels; the strokes and taps
        // use the same ones.
        return scene.mViewFieldY.fGetFieldBitmap().getPixel((int) x, (int) y);
    }

    private static SDMenuItemY subMenuItem(GameSceneY scene, int i) {
        SDMenuItemY[] items = field(scene.mSubDownMenuY, SubDownMenuY.class, "mItems");
        return items[i];
    }

    @Test
    public void chooserScrollsWithinItsBoundsAndOpensTheTappedPicture() {
        tap(find("gfx/menu/but_draw.png"));
        assertEquals(Scenes.CHOOSE_IMAGE, manager().fGetCurrentScene());
        EvdaRenY chooser = (EvdaRenY) scene();
        ViewY back = find(CHOOSER_BACK);

        // Run while the list is still at its top, as the check expects a 200 px drag from there.
        assertSlowFrameStopsFling(back, chooser.mGroupButtons);

        // a drag up scrolls the list, but never past its length
        stroke(back, 500, 1500, 500, 1000, 500, -3000);
        // The drag to -3000 stops the list at minus its length, and a long drag down brings it
        // back to 0; neither ends as a tap, so the chooser stays.
        assertEquals(-chooser.mGroupButtons.fGetLength(), chooser.mGroupButtons.fGetY(), 0.01f);
        stroke(back, 500, 100, 500, 5000);
        assertEquals(0f, chooser.mGroupButtons.fGetY(), 0.01f);
        assertEquals(Scenes.CHOOSE_IMAGE, manager().fGetCurrentScene());

        // From Draw, slot 0 is free drawing and slot s opens picture s - 1 (slot 5 gives NUM_BUT
        // 4); from Paint, slot 5 gives picture 5.
        tapSlot(0);
        assertEquals(Scenes.DRAW_FREE, manager().fGetCurrentScene());
        open(Scenes.CHOOSE_IMAGE);
        tapSlot(5);
        assertEquals(Scenes.DRAW, manager().fGetCurrentScene());
        assertEquals(4, SollaRixY.NUM_BUT);

        open(Scenes.MENU);
        tap(find("gfx/menu/but_paint.png"));
        tapSlot(5);
        assertEquals(Scenes.PAINT, manager().fGetCurrentScene());
        assertEquals(5, SollaRixY.NUM_BUT);

        open(Scenes.CHOOSE_IMAGE);
        tap(find("gfx/up_panel/but_back.png"));
        assertEquals(Scenes.MENU, manager().fGetCurrentScene());
    }
    @Test
    public void drawLeavesColourUncoversThePictureErasesAndTakesShades() {
        GameSceneY draw = openFromMenu("gfx/menu/but_draw.png", 1);
        // Slot 1 from Draw is picture 0.
        assertEquals(0, SollaRixY.NUM_BUT);

        // pencil colour tool 2 draws family 0's pick, ALL_COLORS[1]
        tap(find("gfx/game/down_menu/tools_menu/pencils/0.png"));
        stroke(draw.mViewFieldY, 100, 1200, 500, 1200);
        assertEquals(ColorsY.ALL_COLORS[1], pixel(draw, 300, 1200));

        // the tool opens the sub-menu with that family's shades: shade 3 is ALL_COLORS[3]
        tap(find("gfx/game/down_menu/tools_menu/pencils/0.png"));
        // The first tap on the tool chose it; a second tap opens its sub-menu, and the wait lets
        // the opening finish before the state is read.
        idle(500);
        assertEquals(SubDownMenuY.SubDownMenuState.OPENED, field(draw.mSubDownMenuY, SubDownMenuY.class, "mState"));
        tap(subMenuItem(draw, 3));
        stroke(draw.mViewFieldY, 100, 1300, 500, 1300);
        assertEquals(ColorsY.ALL_COLORS[3], pixel(draw, 300, 1300));
        // The saved picture is JPEG, so it is compared within a tolerance rather than exactly.
        assertNear(ColorsY.ALL_COLORS[3], savedPicture().getPixel(300, 1300));

        // the multi pencil uncovers piece 1 of picture 0 in its own colour
        ImageManagerY picture = new ImageManagerY(0);
        // The 1150-unit-wide picture is scaled by indexScale and centred, so x0 is half its
        // overhang past the screen width; a picture point maps to indexScale * x - x0, and the
        // +110 and +200 offsets pick a point the test expects inside piece 1.
        float x0 = (SizeY.fGetCurrentSize(1150) - SizeY.DISPLAY_WIDTH) / 2;
        float pieceX = SizeY.indexScale * (picture.fGetX(1) + 110) - x0;
        float pieceY = SizeY.indexScale * (picture.fGetY(1) + 200);
        // Before the multi pencil, piece 1 is still blank.
        assertEquals(Color.WHITE, pixel(draw, pieceX, pieceY));
        tap(find("gfx/game/down_menu/tools_menu/pencils/multi.png"));
        stroke(draw.mViewFieldY, pieceX - 40, pieceY, pieceX + 40, pieceY);
        assertEquals(picture.fGetColor(1), pixel(draw, pieceX, pieceY));

        // the eraser paints the background colour again
        tap(find("gfx/game/down_menu/tools_menu/pencils/eraser.png"));
        // One stroke covers both the uncovered piece and the earlier pencil line, so both must
        // turn white.
        stroke(draw.mViewFieldY, pieceX - 40, pieceY, pieceX + 40, pieceY, 100, 1200, 500, 1200);
        assertEquals(Color.WHITE, pixel(draw, pieceX, pieceY));
        assertEquals(Color.WHITE, pixel(draw, 300, 1200));

        // after a new back colour the eraser paints in that one
        tap(find(YELLOW_ROLLER));
        // The eraser is still the chosen tool; the line it made white now takes the yellow.
        stroke(draw.mViewFieldY, 100, 1200, 500, 1200);
        assertEquals(YELLOW, pixel(draw, 300, 1200));
    }

    @Test
    public void downMenuToggleAndGroupButtonsSwitchToolSets() {
        GameSceneY draw = openFromMenu("gfx/menu/but_draw.png", 1);
        // The same button opens and closes the down menu; each wait lets the slide finish before
        // its state is read.
        tap(find("gfx/game/down_menu/but_up.png"));
        idle(500);
        assertEquals(dalleTia.DownMenuY.DownMenuState.OPENED, draw.mDownMenuY.fGetState());

        tap(find("gfx/game/down_menu/choosetools_menu/but_brush.png"));
        assertEquals(View.VISIBLE, find("gfx/game/down_menu/tools_menu/brushes/multi.png").getVisibility());
        // find returns a visible match where one exists, so a non-visible result means no copy of
        // that art is shown.
        assertNotEquals(View.VISIBLE, find("gfx/game/down_menu/tools_menu/pencils/multi.png").getVisibility());
        assertNotEquals(View.VISIBLE, find("gfx/game/down_menu/tools_menu/shapes/0.png").getVisibility());

        tap(find("gfx/game/down_menu/choosetools_menu/but_shape.png"));
        assertEquals(View.VISIBLE, find("gfx/game/down_menu/tools_menu/shapes/0.png").getVisibility());
        assertNotEquals(View.VISIBLE, find("gfx/game/down_menu/tools_menu/brushes/multi.png").getVisibility());

        tap(find("gfx/game/down_menu/but_up.png"));
        idle(500);
        assertEquals(dalleTia.DownMenuY.DownMenuState.CLOSED, draw.mDownMenuY.fGetState());
    }

    /** Picks sticker 0, lets it rise, drags it, then drops it on the bin. */
    private static void stickerRisesMovesAndIsBinned(GameSceneY scene) {
        tap(find("gfx/game/down_menu/choosetools_menu/but_shape.png"));
        tap(find("gfx/game/down_menu/tools_menu/shapes/0.png"));
        idle(500);
        tap(subMenuItem(scene, 0));
        idle(1000);
        // The sticker is sampled 80 px left of the point it is picked up by; 200 px below it stays
        // white.
        float x = SizeY.DISPLAY_WIDTH / 2f - 80, y = SizeY.DISPLAY_HEIGHT * 0.4f;
        int sticker = pixel(scene, x, y);
        assertNotEquals(Color.WHITE, sticker);
        assertEquals(Color.WHITE, pixel(scene, x, y + 200));

        // After the drag, the old spot is white and the sticker pixel appears at the same 80 px
        // offset from the drop point.
        stroke(scene.mViewFieldY, x + 80, y, 700, 900, 600, 1000);
        assertEquals(Color.WHITE, pixel(scene, x, y));
        assertEquals(sticker, pixel(scene, 600 - 80, 1000));

        // Dropped at 80, 130 the sticker disappears: both its last spot and the drop spot are
        // white.
        stroke(scene.mViewFieldY, 600, 1000, 300, 500, 80, 130);
        assertEquals(Color.WHITE, pixel(scene, 600 - 80, 1000));
        assertEquals(Color.WHITE, pixel(scene, 80 - 80, 130));

        // taking a placed sticker while another rises puts the rising one in its place at once
        pickSticker(scene, 0);
        idle(1000);
        pickSticker(scene, 1);
        stroke(scene.mViewFieldY, x + 80, y, 600, 1000);
        idle(1000);
        assertNotEquals(Color.WHITE, pixel(scene, 600 - 80, 1000));
        assertNotEquals(Color.WHITE, pixel(scene, x + 80, y));

        // a new back colour clears a sticker that is still rising
        pickSticker(scene, 2);
        tap(find(YELLOW_ROLLER));
        idle(1000);
        assertEquals(YELLOW, pixel(scene, x + 80, y));
    }

    /**
     * Expects the sticker tool set to be showing; the wait lets the sub-menu open before an item
     * is tapped.
     */
    private static void pickSticker(GameSceneY scene, int item) {
        tap(find("gfx/game/down_menu/tools_menu/shapes/0.png"));
        idle(500);
        tap(subMenuItem(scene, item));
    }

    @Test
    public void shapesRiseDragAndGoInTheBinInDraw() {
        stickerRisesMovesAndIsBinned(openFromMenu("gfx/menu/but_draw.png", 1));
    }

    @Test
    public void freeDrawIsBlankAndItsMultiToolsDrawInAPaletteColourAndShapesWork() {
        // Slot 0 opens free drawing, whose field starts white.
        GameSceneY free = openFromMenu("gfx/menu/but_draw.png", 0);
        assertEquals(Scenes.DRAW_FREE, manager().fGetCurrentScene());
        assertEquals(Color.WHITE, pixel(free, 540, 600));

        stroke(free.mViewFieldY, 100, 1200, 500, 1200);
        int drawn = pixel(free, 300, 1200);
        // The multi pencil chosen at the start draws some entry of ALL_COLORS, not one fixed
        // colour.
        assertTrue(Integer.toHexString(drawn), java.util.Arrays.stream(ColorsY.ALL_COLORS).anyMatch(c -> c == drawn));

        stickerRisesMovesAndIsBinned(free);
    }

    @Test
    public void paintFillsTheTappedPieceOnly() {
        GameSceneY paint = openFromMenu("gfx/menu/but_paint.png", 0);
        ImageManagerY picture = new ImageManagerY(0);
        // Paint scales a 711.5-unit-high picture to the screen, about 2.70 for 1920 px; a piece's
        // point is half its picture coordinate plus an offset, times that scale.
        float scale = SizeY.DISPLAY_HEIGHT / 711.5f;
        float x1 = (picture.fGetX(1) / 2 + 55) * scale, y1 = (picture.fGetY(1) / 2 + 100) * scale;
        float x2 = (picture.fGetX(2) / 2 + 50) * scale, y2 = (picture.fGetY(2) / 2 + 80) * scale;
        assertEquals(Color.WHITE, pixel(paint, x1, y1));

        tap(find("gfx/game/down_menu/tools_menu/tubes/0.png"));
        // The first tube colour fills only the tapped piece; piece 2 stays white.
        tap(paint.mViewFieldY, x1, y1);
        assertEquals(ColorsY.ALL_COLORS[1], pixel(paint, x1, y1));
        assertEquals(Color.WHITE, pixel(paint, x2, y2));
        assertNear(ColorsY.ALL_COLORS[1], savedPicture().getPixel((int) x1, (int) y1));

        idle(500);
        // Item 4 of family 0 is ALL_COLORS[4], the family's darkest shade; piece 1 keeps its
        // earlier colour.
        tap(subMenuItem(paint, 4));
        tap(paint.mViewFieldY, x2, y2);
        assertEquals(ColorsY.ALL_COLORS[4], pixel(paint, x2, y2));
        assertEquals(ColorsY.ALL_COLORS[1], pixel(paint, x1, y1));

        tap(find("gfx/game/down_menu/tools_menu/tubes/multi.png"));
        // The multi tube fills with the piece's own colour from the picture data.
        tap(paint.mViewFieldY, x1, y1);
        assertEquals(picture.fGetColor(1), pixel(paint, x1, y1));

        tap(find("gfx/game/down_menu/tools_menu/tubes/eraser.png"));
        tap(paint.mViewFieldY, x1, y1);
        assertEquals(Color.WHITE, pixel(paint, x1, y1));

        // the roller paints every piece in the new back colour, which the eraser then takes
        tap(find(YELLOW_ROLLER));
        // The roller repaints piece 2 too, though it held ALL_COLORS[4]; the eraser, still chosen,
        // then fills piece 1 with the yellow.
        assertEquals(YELLOW, pixel(paint, x2, y2));
        tap(paint.mViewFieldY, x1, y1);
        assertEquals(YELLOW, pixel(paint, x1, y1));

        // the cloud washes a painted piece back to the back colour
        tap(find("gfx/game/down_menu/tools_menu/tubes/0.png"));
        tap(paint.mViewFieldY, x1, y1);
        assertEquals(ColorsY.ALL_COLORS[1], pixel(paint, x1, y1));
        tap(find("gfx/up_panel/but_cloud.png"));
        // The wait lets the cloud's effect finish before the pixel is read.
        idle(1200);
        assertEquals(YELLOW, pixel(paint, x1, y1));
    }
}
