/*
 * Drives the laser, fireworks and neon-teaching scenes with touch events and frame callbacks. It
 * checks the field bitmap, the shared AudioY fuse players and the teaching buttons. pixel()
 * samples the field, and glowsIn() matches a glow by hue and brightness rather than by exact
 * value. tracedStroke() feeds one move and 16 ms of frames per point, so per-frame drawing keeps
 * up with the finger.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import evmeVan.SparklerY;
import evmeVan.ViewFieldFireWorkY;

import gallaLor.ViewFieldLazerY;

import java.util.Arrays;

import melbeRio.SceneMelbeRioY;

import myLib.AudioY;

import org.junit.Test;

import resources.ColorsY;

import scenes.GameSceneY;
import scenes.SceneManagerY.Scenes;

/** Laser, Fireworks and Neon teaching, driven by touch. */
public class NeonTest extends AppTest {

    private static int pixel(GameSceneY scene, float x, float y) {
        return scene.mViewFieldY.fGetFieldBitmap().getPixel((int) x, (int) y);
    }

    /** True where the colour is mostly the given one's hue, as a glow over black is. */
    private static boolean glowsIn(int pixel, int color) {
        float[] a = new float[3], b = new float[3];
        Color.colorToHSV(pixel, a);
        Color.colorToHSV(color, b);
        // Hue is in degrees from 0 to 360. A pixel within 15 of the target hue and brighter than
        // 0.3 counts as glow, so black never matches.
        return Math.abs(a[0] - b[0]) < 15 && a[2] > 0.3f;
    }

    @Test
    public void laserDrawsGlowingLinesErasesStampsNeonShapesAndCyclesNeonBackgrounds() {
        tap(find("gfx/menu/but_lazer.png"));
        GameSceneY laser = (GameSceneY) scene();
        assertEquals(Color.BLACK, pixel(laser, 540, 700));

        tap(find("gfx/game/down_menu/tools_menu/lazers/0.png"));
        // Laser 0 leaves a white core on the stroke row, colour-0 glow 20 px off it and untouched
        // black 200 px away.
        stroke(laser.mViewFieldY, 100, 700, 500, 700);
        assertEquals(Color.WHITE, pixel(laser, 300, 700));
        assertTrue(glowsIn(pixel(laser, 300, 700 + 20), ColorsY.LAZER_COLORS[0]));
        assertEquals(Color.BLACK, pixel(laser, 300, 900));

        tap(find("gfx/game/down_menu/tools_menu/lazers/multi.png"));
        // With the multi laser each stroke may use any laser colour, so only membership in
        // LAZER_COLORS is checked.
        for (int i = 0; i < 3; i++) {
            stroke(laser.mViewFieldY, 600, 300 + 100 * i, 900, 300 + 100 * i);
            int color = field(laser.mViewFieldY, ViewFieldLazerY.class, "mCurrentColor");
            assertTrue(Arrays.stream(ColorsY.LAZER_COLORS).anyMatch(c -> c == color));
        }

        tap(find("gfx/game/down_menu/tools_menu/lazers/eraser.png"));
        stroke(laser.mViewFieldY, 100, 700, 500, 700);
        assertEquals(Color.BLACK, pixel(laser, 300, 700));

        tap(find("gfx/game/down_menu/choosetools_menu/but_neon_shapes.png"));
        touch(laser.mViewFieldY, MotionEvent.ACTION_DOWN, 100, 1100);
        // The finger moves in 50 px steps with 16 ms of frames between them. The band from row
        // 1000 to 1200 is then scanned every fourth row for pure white and for an exact laser
        // colour.
        for (int x = 150; x <= 1000; x += 50) {
            touch(laser.mViewFieldY, MotionEvent.ACTION_MOVE, x, 1100);
            frames(laser.mViewFieldY, 16);
        }
        touch(laser.mViewFieldY, MotionEvent.ACTION_UP, 1000, 1100);
        Bitmap stamped = laser.mViewFieldY.fGetFieldBitmap();
        boolean white = false, glow = false;
        for (int x = 100; x < 1000; x++) {
            for (int y = 1000; y < 1200; y += 4) {
                int p = stamped.getPixel(x, y);
                white |= p == Color.WHITE;
                for (int c : ColorsY.LAZER_COLORS) glow |= p == c;
            }
        }
        assertTrue(white && glow);

        // Each neon roller fills the background with its own dark colour, sampled mid-field.
        int[] neon = {Color.argb(255, 0, 30, 0), Color.argb(255, 40, 0, 50), Color.argb(255, 15, 15, 15), Color.argb(255, 0, 0, 50)};
        String[] shown = {"but_green", "but_purple", "but_black", "but_blue"};
        for (int i = 0; i < 4; i++) {
            tap(find("gfx/up_panel/paint_roll/neon/" + shown[i] + ".png"));
            assertEquals(neon[i], pixel(laser, 540, 700));
        }
    }

    @Test
    public void aDrawnLineBurnsAwayAsASparklerAndBurstsWhileATapBurstsAtOnce() {
        tap(find("gfx/menu/but_firework.png"));
        GameSceneY fireworks = (GameSceneY) scene();
        ViewFieldFireWorkY field = (ViewFieldFireWorkY) fireworks.mViewFieldY;
        tap(find("gfx/game/down_menu/tools_menu/fireworks/2.png"));
        assertEquals(ColorsY.FIREWORKS_COLORS[1], (int) field(field, ViewFieldFireWorkY.class, "mCurrentColor"));

        // Drawing a line lays it down in colour, starts a fuse sound in slot 0 and sets the
        // scene's update running.
        stroke(field, 100, 800, 300, 800, 500, 800, 700, 800);
        assertEquals(ColorsY.FIREWORKS_COLORS[1], pixel(fireworks, 650, 800));
        assertNotNull(AudioY.mMediaFuses[0]);
        assertTrue(AudioY.mMediaFuses[0].isPlaying());
        assertTrue(fireworks.mIsUpdateRunning);

        // Half a second in, the sparkler has burned the start of the line to black while the end
        // keeps its colour.
        frames(field, 500);
        assertEquals(Color.BLACK, pixel(fireworks, 150, 800));
        assertEquals(ColorsY.FIREWORKS_COLORS[1], pixel(fireworks, 650, 800));
        SparklerY sparkler = field.mSparklers.get(0);
        assertEquals(SparklerY.SparklerState.FIRE, field(sparkler, SparklerY.class, "mState"));
        // a snapshot, as Done takes, between two frames
        idle(300);
        pixel(fireworks, 0, 0);

        // 700 ms later the sparkler bursts and its fuse slot is cleared. After another 1600 ms all
        // sparklers are gone and the whole line is black.
        frames(field, 700);
        assertEquals(SparklerY.SparklerState.FIREWORK, field(sparkler, SparklerY.class, "mState"));
        assertNull(AudioY.mMediaFuses[0]);
        assertEquals(ColorsY.FIREWORKS_COLORS[1], pixel(fireworks, 700 - 60, 800));
        frames(field, 1600);
        assertTrue(field.mSparklers.isEmpty());
        for (int x = 100; x <= 700; x += 10) assertEquals(Color.BLACK, pixel(fireworks, x, 800));

        tap(find("gfx/game/down_menu/tools_menu/fireworks/0.png"));
        int num = field(field, ViewFieldFireWorkY.class, "mNum");
        // Button 0 picks the colour at index mNum minus 1, with mNum read from the field.
        assertEquals(ColorsY.FIREWORKS_COLORS[num - 1], (int) field(field, ViewFieldFireWorkY.class, "mCurrentColor"));
        tap(field, 540, 500);
        assertEquals(SparklerY.SparklerState.FIREWORK, field(field.mSparklers.get(0), SparklerY.class, "mState"));
        assertNull(AudioY.mMediaFuses[0]);

        // With sound off, a drawn line creates no fuse player.
        AudioY.mSoundIsTurnedOn = false;
        stroke(field, 100, 1000, 700, 1000);
        assertNull(AudioY.mMediaFuses[0]);
    }

    /** A stroke through the points, drawn frame by frame as the display would. */
    private static void tracedStroke(View field, float... xy) {
        touch(field, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        frames(field, 16);
        for (int i = 2; i < xy.length; i += 2) {
            touch(field, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
            frames(field, 16);
        }
        // Idles 100 ms after the lift, so the caller asserts on a settled scene.
        touch(field, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        idle(100);
    }

    @Test
    public void teachingFramesCompleteOneByOneAndTheOutlineIsBakedIn() throws Exception {
        open(Scenes.CHOOSE_NEON_IMAGE);
        welbeVo.ViewButtonNeonImageY[] slots = field(((welbeVo.WelbeVoY) scene()).mGroupButtons, welbeVo.GroupButtonsNeonImageY.class, "mButtons");
        assertSlowFrameStopsFling(find("gfx/chooseimage/back.png"), ((welbeVo.WelbeVoY) scene()).mGroupButtons);
        // Slot 0 opens free laser drawing; slot 3 opens teaching, after which NUM_BUT is 2.
        tapThrough(find("gfx/chooseimage/back.png"), slots[0]);
        assertEquals(Scenes.LAZER, manager().fGetCurrentScene());

        open(Scenes.CHOOSE_NEON_IMAGE);
        slots = field(((welbeVo.WelbeVoY) scene()).mGroupButtons, welbeVo.GroupButtonsNeonImageY.class, "mButtons");
        tapThrough(find("gfx/chooseimage/back.png"), slots[3]);
        assertEquals(Scenes.TEACH_DRAW_NEON, manager().fGetCurrentScene());
        assertEquals(2, SceneMelbeRioY.NUM_BUT);
        GameSceneY teach = (GameSceneY) scene();
        View field = teach.mViewFieldY;

        // frame 0 lies at (60, 60) design px, 300 wide: its 2x2 grid covers 146..484 on screen
        tracedStroke(field, 200, 200, 400, 200, 400, 400);
        assertNotEquals(View.VISIBLE, teach.mButtonLeft.getVisibility());
        // Crossing the fourth cell completes frame 0 and shows the left button.
        tracedStroke(field, 400, 400, 200, 400);
        assertEquals(View.VISIBLE, teach.mButtonLeft.getVisibility());

        // Left hides the button again; all four cells must be crossed anew before it returns.
        tap(teach.mButtonLeft);
        assertNotEquals(View.VISIBLE, teach.mButtonLeft.getVisibility());
        tracedStroke(field, 200, 200, 400, 200, 400, 400, 200, 400);
        assertEquals(View.VISIBLE, teach.mButtonLeft.getVisibility());

        // frame 1 lies at (360, 420): its grid covers 596..934 by 686..1024
        tracedStroke(field, 650, 750, 850, 750, 850, 950, 650, 950);
        // OK appears only once frame 1 is complete as well.
        assertEquals(View.VISIBLE, teach.mButtonOk.getVisibility());
        int background = Color.argb(255, 5, 5, 5);
        assertEquals(background, pixel(teach, 300, 200));
        tap(teach.mButtonOk);
        assertNotEquals(background, pixel(teach, 300, 200));
        // Tapping OK bakes the outline in, so frame 0's area at (300, 200) and frame 1's centre
        // both change. At the 1.5 screen scale, frame 1 at (360, 420) design px starts at (540,
        // 630) and is 450 px wide, so its centre is 225 px further on each axis.
        assertNotEquals(background, pixel(teach, 540 + 225, 630 + 225));
        assertNotEquals(View.VISIBLE, teach.mButtonOk.getVisibility());

        tap(find("gfx/up_panel/but_back.png"));
        waitForScene(Scenes.CHOOSE_NEON_IMAGE);
        assertEquals(Scenes.CHOOSE_NEON_IMAGE, manager().fGetCurrentScene());
    }
}
