package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import braneRen.BraneRenY;

import evdaRen.EvdaRenY;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import melbeRio.SceneMelbeRioY;

import myLib.AudioY;
import myLib.FilesHelper;
import myLib.SceneY;
import myLib.ViewY;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import scenes.SceneManagerY;

import sollaRix.SollaRixY;

/** Starts the app as its launcher does, on a 1080x1920 screen, and drives it by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {

    protected ActivityController<GameActivityY> controller;
    protected GameActivityY activity;

    @Before
    public void startApp() {
        // Frames come as the clock advances, as on a device, rather than one after another at once.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // the app's statics outlive a test: back to their values in a new process
        AudioY.mSoundIsTurnedOn = true;
        Arrays.fill(AudioY.mMediaFuses, null);
        SollaRixY.NUM_BUT = 1;
        SceneMelbeRioY.NUM_BUT = 1;
        BraneRenY.CURRENT_PAGE = 0;
        EvdaRenY.FOR_SCENE = null;
        controller = Robolectric.buildActivity(GameActivityY.class).setup();
        activity = controller.get();
        idle(1500);
        // the saved pictures outlive a test
        File[] saved = FilesHelper.GetImagesDir().listFiles();
        for (File file : saved == null ? new File[0] : saved) file.delete();
    }

    /** Lets the main looper run for the given time, animators and posted scenes included. */
    protected static void idle(long millis) {
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Lets time pass as the display does: a drawn frame of the view every 16 ms. */
    protected static void frames(View view, long millis) {
        Canvas screen = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (long time = 0; time < millis; time += 16) {
            idle(16);
            view.draw(screen);
        }
    }

    /** Waits until the scene changes or a second has passed; the up menu's back waits on a thread. */
    protected static void waitForScene(SceneManagerY.Scenes scene) throws InterruptedException {
        for (int i = 0; i < 50 && manager().fGetCurrentScene() != scene; i++) {
            Thread.sleep(20);
            idle(20);
        }
        idle(100);
    }

    /** The picture that the up menu's Done button saves. */
    protected static Bitmap savedPicture() {
        tap(find("gfx/up_panel/but_done.png"));
        File[] files = FilesHelper.GetImagesDir().listFiles();
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    /** Colours equal but for a JPEG's small error. */
    protected static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    protected static SceneManagerY manager() {
        return GameActivityY.fGetSceneManagerY();
    }

    protected static SceneY scene() {
        return manager().fGetCurrentSceneY();
    }

    /** Opens a scene as the code does, and lets it build. */
    protected static SceneY open(SceneManagerY.Scenes scene) {
        manager().fSetScene(scene);
        idle(100);
        return scene();
    }

    /** The view on screen that shows the given asset; a visible one where there are several. */
    protected static ViewY find(String asset) {
        FrameLayout frame = GameActivityY.fGetFrameLayout();
        ViewY found = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            View view = frame.getChildAt(i);
            if (view instanceof ViewY && asset.equals(field(view, ViewY.class, "resourceName"))) {
                if (view.getVisibility() == View.VISIBLE) return (ViewY) view;
                if (found == null) found = (ViewY) view;
            }
        }
        if (found == null) throw new AssertionError("not on screen: " + asset);
        return found;
    }

    /** A private field of the app's own code, read as the view or scene holds it. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, Class<?> declaring, String name) {
        try {
            Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap in the middle of a button. */
    protected static void tap(ViewY button) {
        tap(button, button.getWidth() / 2f, button.getHeight() / 2f);
    }

    /** A tap at a point of a view, in its coordinates. */
    protected static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle(100);
    }

    /** Taps a list item where the list's background, which takes the list's touches, has it. */
    protected static void tapThrough(ViewY background, ViewY item) {
        tap(background, item.fGetGlobalCenterX() - background.fGetX(), item.fGetGlobalCenterY() - background.fGetY());
    }

    /** A 200 px drag up a list's background starts a fling; a frame slow enough stops it there. */
    protected static void assertSlowFrameStopsFling(ViewY back, ViewY list) {
        stroke(back, 500, 1500, 500, 1300);
        back.fUpdate(0.3f);
        assertEquals(-200f, list.fGetY(), 0.01f);
    }

    /** A stroke through the given view-coordinate points: down, moves, up. */
    protected static void stroke(View view, float... xy) {
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }
}
