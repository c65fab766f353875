/*
 * Taps and strokes the drawing scenes' up panel, the gallery and the single-image scene, then
 * checks the current scene, field pixels and the files in the images directory. Pictures are
 * seeded by writing JPEGs straight into that directory. saved() reads the directory back, and
 * thumbnails() reads the gallery's buttons for the current page by reflection. Static settings
 * such as NUM_BUT, FOR_SCENE, CURRENT_PAGE and GalsaDexY.PATH are assigned before the scene under
 * test is opened.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import braneRen.BraneRenY;
import braneRen.GroupButtonsGalleryY;
import braneRen.ViewButtonGalleryY;

import evdaRen.EvdaRenY;

import java.io.File;
import java.io.FileOutputStream;

import melbeRio.SceneMelbeRioY;

import myLib.FilesHelper;
import myLib.ViewY;

import org.junit.Test;

import scenes.GameSceneY;
import scenes.SceneManagerY.Scenes;

import sollaRix.SollaRixY;

/** The up menu of the drawing scenes, the gallery and a saved image. */
public class GalleryTest extends AppTest {

    /**
     * File.listFiles gives null when the directory is missing or is not a directory, as in the
     * failing-save case; an empty array keeps callers' length checks and indexing working. Its
     * order is not guaranteed, so saved()[0] is just some file.
     */
    private static File[] saved() {
        File[] files = FilesHelper.GetImagesDir().listFiles();
        return files == null ? new File[0] : files;
    }

    /** Saved pictures as the Done button leaves them: JPEGs in MY_IMAGES. */
    static void savePictures(int count) throws Exception {
        File dir = FilesHelper.GetImagesDir();
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int i = 0; i < count; i++) {
            // Names depend only on the index, so a later call overwrites picture 0 onward instead
            // of adding files; try-with-resources closes each stream before the next one opens.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "picture " + i + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private static ViewButtonGalleryY[] thumbnails() {
        // The cast fails unless the gallery scene is showing, and the array holds only the current
        // page's thumbnails, at most ten.
        ViewButtonGalleryY[] buttons = field(((BraneRenY) scene()).mGroupButtons, GroupButtonsGalleryY.class, "mButtons");
        return buttons;
    }

    private static void backTo(Scenes scene) throws InterruptedException {
        tap(find("gfx/up_panel/but_back.png"));
        waitForScene(scene);
        assertEquals(scene, manager().fGetCurrentScene());
    }

    @Test
    public void upMenuBackWaitsForTheInterstitialThenLeavesForEachScenesParent() throws Exception {
        SollaRixY.NUM_BUT = 2;
        EvdaRenY.FOR_SCENE = EvdaRenY.EvdaRenFor.DRAW_DRAWFREE;
        open(Scenes.DRAW);
        ViewY back = find("gfx/up_panel/but_back.png");
        // Two full presses in a row are expected to count one interstitial in the preferences and
        // make a single move to CHOOSE_IMAGE, so a repeat press while the first is pending must
        // not count again.
        for (int i = 0; i < 2; i++) {
            touch(back, MotionEvent.ACTION_DOWN, 10, 10);
            touch(back, MotionEvent.ACTION_UP, 10, 10);
        }
        waitForScene(Scenes.CHOOSE_IMAGE);
        assertEquals(Scenes.CHOOSE_IMAGE, manager().fGetCurrentScene());
        assertEquals(1, activity.getSharedPreferences("default", 0).getInt("show_inter_unique_count", 0));

        // Back leads from each drawing scene to its parent: DRAW_FREE and PAINT go to
        // CHOOSE_IMAGE, LAZER and FIRE_WORK to MENU, and neon teaching to CHOOSE_NEON_IMAGE.
        open(Scenes.DRAW_FREE);
        backTo(Scenes.CHOOSE_IMAGE);
        open(Scenes.PAINT);
        backTo(Scenes.CHOOSE_IMAGE);
        open(Scenes.LAZER);
        backTo(Scenes.MENU);
        open(Scenes.FIRE_WORK);
        backTo(Scenes.MENU);
        SceneMelbeRioY.NUM_BUT = 0;
        open(Scenes.TEACH_DRAW_NEON);
        backTo(Scenes.CHOOSE_NEON_IMAGE);
    }

    @Test
    public void cloudClearsTheFieldAndTheRollerPoursItsColour() {
        SollaRixY.NUM_BUT = 2;
        GameSceneY draw = (GameSceneY) open(Scenes.DRAW);
        tap(find("gfx/game/down_menu/tools_menu/pencils/3.png"));
        stroke(draw.mViewFieldY, 100, 1200, 500, 1200);
        assertNotEquals(Color.WHITE, draw.mViewFieldY.fGetFieldBitmap().getPixel(300, 1200));

        // The cloud erase runs as an animation: the flag is set right after the tap. Only after
        // about 1200 ms of idling is the flag cleared and the sampled pixel white again.
        tap(find("gfx/up_panel/but_cloud.png"));
        assertTrue(draw.mIsCloudEraseRunning);
        idle(1200);
        assertFalse(draw.mIsCloudEraseRunning);
        assertEquals(Color.WHITE, draw.mViewFieldY.fGetFieldBitmap().getPixel(300, 1200));

        // The yellow roller fills the field at once, since the pixel is checked before any idling,
        // while its animation keeps running; the panel then offers blue in yellow's place.
        tap(find("gfx/up_panel/paint_roll/standart/but_yellow.png"));
        assertEquals(Color.argb(255, 255, 240, 100), draw.mViewFieldY.fGetFieldBitmap().getPixel(300, 1200));
        assertTrue(draw.mIsMagicRunning);
        assertEquals(View.VISIBLE, find("gfx/up_panel/paint_roll/standart/but_blue.png").getVisibility());
        assertNotEquals(View.VISIBLE, find("gfx/up_panel/paint_roll/standart/but_yellow.png").getVisibility());
        idle(1200);
        assertFalse(draw.mIsMagicRunning);
    }

    @Test
    public void doneSavesTheFieldAsAJpegAndTurnsIntoGalleryUntilTheNextTouch() throws Exception {
        tap(find("gfx/menu/but_draw.png"));
        EvdaRenY chooser = (EvdaRenY) scene();
        ViewY slot = ((evdaRen.ViewButtonImageY[]) field(chooser.mGroupButtons, evdaRen.GroupButtonsY.class, "mButtons"))[0];
        tapThrough(find("gfx/chooseimage/back.png"), slot);
        GameSceneY free = (GameSceneY) scene();
        tap(find("gfx/game/down_menu/tools_menu/pencils/4.png"));
        stroke(free.mViewFieldY, 100, 1000, 900, 1000);
        int color = free.mViewFieldY.fGetFieldBitmap().getPixel(500, 1000);

        // a save that fails keeps Done, not Gallery, on screen
        File folder = FilesHelper.GetImagesDir();
        // A plain file placed where the images directory belongs makes the save fail;
        // createNewFile returning true shows the directory really was replaced.
        folder.delete();
        assertTrue(folder.createNewFile());
        tap(find("gfx/up_panel/but_done.png"));
        assertEquals(View.VISIBLE, find("gfx/up_panel/but_done.png").getVisibility());
        assertNotEquals(View.VISIBLE, find("gfx/up_panel/but_gallery.png").getVisibility());
        assertTrue(folder.delete());

        Bitmap jpeg = savedPicture();
        assertNear(color, jpeg.getPixel(500, 1000));
        assertNear(Color.WHITE, jpeg.getPixel(500, 600));
        assertTrue(saved()[0].getName().endsWith(".jpg"));

        assertEquals(View.VISIBLE, find("gfx/up_panel/but_gallery.png").getVisibility());
        assertNotEquals(View.VISIBLE, find("gfx/up_panel/but_done.png").getVisibility());
        stroke(free.mViewFieldY, 100, 1100, 900, 1100);
        assertEquals(View.VISIBLE, find("gfx/up_panel/but_done.png").getVisibility());

        tap(find("gfx/up_panel/but_done.png"));
        // Eleven seeded pictures plus the app's own one or two saves make 12 or 13 files. Page 0
        // holds ten, so page 1 shows two or three.
        savePictures(11);
        tap(find("gfx/up_panel/but_gallery.png"));
        assertEquals(Scenes.GALLERY, manager().fGetCurrentScene());
        assertEquals(1, BraneRenY.CURRENT_PAGE);
        // names have one-second resolution, so the two saves leave one or two files
        assertEquals(saved().length - 10, thumbnails().length);
    }

    @Test
    public void galleryPagesTenThumbnailsScrollsAndOpensTheTappedImage() throws Exception {
        open(Scenes.GALLERY);
        assertEquals(0, thumbnails().length);

        // Twelve pictures split into ten on page 0 and two on page 1. CURRENT_PAGE is static, so
        // it is reset before opening.
        savePictures(12);
        BraneRenY.CURRENT_PAGE = 0;
        open(Scenes.GALLERY);
        assertEquals(10, thumbnails().length);
        assertNotEquals(View.VISIBLE, find("gfx/gallery/left.png").getVisibility());
        tap(find("gfx/gallery/right.png"));
        assertEquals(1, BraneRenY.CURRENT_PAGE);
        assertEquals(2, thumbnails().length);
        assertNotEquals(View.VISIBLE, find("gfx/gallery/right.png").getVisibility());
        tap(find("gfx/gallery/left.png"));
        assertEquals(0, BraneRenY.CURRENT_PAGE);

        BraneRenY gallery = (BraneRenY) scene();
        ViewY back = find("gfx/chooseimage/back.png");
        // Dragging the background up 500 px moves the thumbnail group to -500, and dragging down
        // the same distance brings it back to 0: the group follows the finger one to one.
        stroke(back, 500, 1500, 500, 1000);
        assertEquals(-500f, gallery.mGroupButtons.fGetY(), 0.01f);
        stroke(back, 500, 1000, 500, 1500);
        assertEquals(0f, gallery.mGroupButtons.fGetY(), 0.01f);
        assertSlowFrameStopsFling(back, gallery.mGroupButtons);
        ViewButtonGalleryY third = thumbnails()[2];
        // The third thumbnail's private path is read before the tap, so the check can confirm that
        // the image scene receives exactly that path.
        String path = field(third, ViewButtonGalleryY.class, "mFilePath");
        tapThrough(back, third);
        assertEquals(Scenes.IMAGE_IN_GALLERY, manager().fGetCurrentScene());
        assertEquals(path, galsaDex.GalsaDexY.PATH);

        backTo(Scenes.GALLERY);
        backTo(Scenes.MENU);
    }

    @Test
    public void aSavedImageShowsCanBeSharedThroughTheProviderAndDeleted() throws Exception {
        savePictures(3);
        File file = saved()[1];
        galsaDex.GalsaDexY.PATH = file.getPath();
        open(Scenes.IMAGE_IN_GALLERY);
        // The frame layout's third child is taken as the image view; a width of 400 means the
        // seeded bitmap is shown at its stored size.
        Bitmap shown = (Bitmap) ((android.graphics.drawable.BitmapDrawable) ((ViewY) GameActivityY.fGetFrameLayout().getChildAt(2)).getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());

        tap(find("gfx/image_in_gallery/but_share.png"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.ElteTec.paintingvehicles.provider", uri.getAuthority());
        // Seeded names contain a space, so the path may hold it encoded; for example, Uri.encode
        // turns "picture 1.jpg" into "picture%201.jpg". Either form is accepted.
        assertTrue(uri.getPath().endsWith(Uri.encode(file.getName())) || uri.getPath().endsWith(file.getName()));

        tap(find("gfx/image_in_gallery/but_remove.png"));
        assertFalse(file.exists());
        assertEquals(Scenes.GALLERY, manager().fGetCurrentScene());
        assertEquals(2, thumbnails().length);
    }
}
