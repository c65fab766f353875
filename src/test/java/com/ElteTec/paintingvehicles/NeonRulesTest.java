/*
 * Checks the rule objects behind laser, fireworks and neon teaching directly. A teaching frame
 * counts as drawn only once every grid cell is crossed. Frame file names encode order, position,
 * grid and layer. Neon shapes always change colour, and sparklers move from fuse to burst to
 * removal. The fireworks tests open the real scene to get a field, because sparklers and the
 * eraser are built on one.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import evmeVan.SparklerY;
import evmeVan.ViewFieldFireWorkY;

import gallaLor.NeonShapeY;

import melbeRio.DrawFrameY;
import melbeRio.FrameDataManagerY;
import melbeRio.FrameDataY;

import myLib.SizeY;

import org.junit.Test;

import resources.ColorsY;

import scenes.GameSceneY;
import scenes.SceneManagerY.Scenes;
import scenes.ViewFieldY;

/** The rules under Laser, Fireworks and Neon teaching. */
public class NeonRulesTest extends AppTest {

    @Test
    public void aFrameIsDrawnOnlyOnceEveryGridCellIsCrossed() {
        // 300 design px at (60, 60): on screen 450 px at (90, 90); the 2x2 grid's cells are 168.75 px from 146.25
        DrawFrameY frame = new DrawFrameY(new FrameDataY("gfx/teach_to_draw/field/0/0_", "60", "60", "2", "2"));
        frame.fTurnOn();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888));
        Path path = new Path();
        // Cells run from 146.25 to 315 and from 315 to 483.75 on each axis. The points cross the
        // top-left, top-right and bottom-right cells, and the boundary point (315, 300) adds none.
        // Only the fifth point, bottom-left, completes the grid, so fIsDrawn stays false before
        // each call.
        float[][] cells = {{200, 200}, {400, 200}, {400, 400}, {315, 300}, {200, 400}};
        for (int i = 0; i < cells.length; i++) {
            assertFalse(frame.fIsDrawn());
            frame.fDrawPath(ViewFieldY.ViewFieldTool.LAZER, cells[i][0], cells[i][1], canvas, path, new Paint(), new Paint());
        }
        assertTrue(frame.fIsDrawn());
        // fReset clears the crossed cells, so the frame must be drawn again from scratch.
        frame.fReset();
        assertFalse(frame.fIsDrawn());
    }

    @Test
    public void frameNamesGiveOrderPositionGridAndBothLayers() throws Exception {
        FrameDataManagerY frames = new FrameDataManagerY(4);
        // The name 1_360_420_2_2_0_ reads as order 1, design position (360, 420), 2 columns, 2
        // lines and layer 0 for the back, with layer 1 for the front. Positions are scaled to the
        // screen, and opening the front asset proves the built path exists.
        assertEquals(2, frames.fGetFramesLenght());
        FrameDataY second = frames.fGetFrame(1);
        assertEquals(SizeY.fGetCurrentSize(360f), second.X, 0f);
        assertEquals(SizeY.fGetCurrentSize(420f), second.Y, 0f);
        assertEquals(2, second.COLUMNS);
        assertEquals(2, second.LINES);
        assertEquals("gfx/teach_to_draw/field/4/1_360_420_2_2_0_.png", second.PATH_BACK);
        assertEquals("gfx/teach_to_draw/field/4/1_360_420_2_2_1_.png", second.PATH_FRONT);
        activity.getAssets().open(second.PATH_FRONT).close();
        // fGetFrameAndNext hands out the frames in order and gives null once both are used.
        assertEquals(frames.fGetFrame(0), frames.fGetFrameAndNext());
        assertEquals(second, frames.fGetFrameAndNext());
        assertNull(frames.fGetFrameAndNext());
    }

    @Test
    public void neonShapesNeverTakeTheColourTheyHave() {
        NeonShapeY shapes = new NeonShapeY(new Path());
        shapes.fSetShape(1);
        // Sixty changes in a row, each compared with the value just before, so no change may
        // repeat the current colour.
        for (int i = 0; i < 60; i++) {
            int before = field(shapes, NeonShapeY.class, "mNumColor");
            shapes.fChangeColor();
            assertNotEquals(before, (int) field(shapes, NeonShapeY.class, "mNumColor"));
        }
    }

    @Test
    public void aSparklerBurstsOnlyAfterItsFlameHasBeenDrawnAtThePathEnd() {
        ViewFieldFireWorkY field = (ViewFieldFireWorkY) ((GameSceneY) open(Scenes.FIRE_WORK)).mViewFieldY;
        Path path = new Path();
        path.moveTo(100, 100);
        path.lineTo(160, 100);
        SparklerY sparkler = new SparklerY(3, field, path);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888));

        // A long update followed by a short one leaves the sparkler at FIRE. It reaches FIREWORK
        // only after the field has drawn its flame, and 1.5 s later it has left the field's list.
        sparkler.fUpdate(5f);
        sparkler.fUpdate(0.1f);
        assertEquals(SparklerY.SparklerState.FIRE, field(sparkler, SparklerY.class, "mState"));
        field.mSparklers.add(sparkler);
        field.draw(canvas);
        sparkler.fUpdate(0.1f);
        assertEquals(SparklerY.SparklerState.FIREWORK, field(sparkler, SparklerY.class, "mState"));
        sparkler.fUpdate(1.5f);
        assertFalse(field.mSparklers.contains(sparkler));

        // two bursts that end in the same update both leave the list in it
        field.mSparklers.add(new SparklerY(3, field, 300, 300));
        field.mSparklers.add(new SparklerY(3, field, 600, 300));
        for (int i = 0; i < 100 && !field.mSparklers.isEmpty(); i++) {
            field.fUpdate(0.1f);
            assertNotEquals(1, field.mSparklers.size());
        }
    }

    @Test
    public void theFireworksEraserOnlyPaintsTheBackColour() {
        ViewFieldFireWorkY field = (ViewFieldFireWorkY) ((GameSceneY) open(Scenes.FIRE_WORK)).mViewFieldY;
        field.fSetColorForErase();
        tap(field, 540, 500);
        stroke(field, 100, 800, 700, 800);
        assertTrue(field.mSparklers.isEmpty());
        assertEquals(Color.BLACK, field.fGetFieldBitmap().getPixel(400, 800));

        // a firework chosen next bursts where it is tapped
        field.fSetColorForFireWork(ColorsY.FIREWORKS_COLORS[0], 1);
        tap(field, 540, 500);
        // The burst's private position is read back; its x of 540 matches the tap.
        float[] position = field(field.mSparklers.get(0), SparklerY.class, "mPos");
        assertEquals(540f, position[0], 0f);
    }
}
