/*
 * Covers the menu's sound, exit, rate and remove-ads buttons, activity pause and resume, deferred
 * scene building, asset errors, effect volumes and analytics events. Side effects are read back
 * through Robolectric. The SoundPool shadow records effect plays, ShadowLog holds messages logged
 * under the billing and analytics tags, and started activities come from the activity's shadow.
 * purchase() reports a purchase through the activity's billing listener, as the store would.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import myLib.AudioY;
import myLib.SceneY;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import sceneMenu.SceneMenuY;

import scenes.SceneManagerY.Scenes;

import set.YSDK;

/** The menu's sound, exit, rate and remove-ads buttons, the lifecycle and the analytics events. */
public class ShellTest extends AppTest {

    private static ShadowSoundPool effects() {
        return shadowOf(AudioY.mSoundPool);
    }

    private static List<String> logged(String tag) {
        // Only the message texts are kept, so tests can compare whole event strings.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void purchase(int state) throws Exception {
        // purchaseState comes from the argument and the token is token-<state>, so an
        // acknowledgement can be matched to its purchase. The 100 ms idle lets the activity react
        // before the caller asserts.
        Purchase purchase = new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token-" + state + "\",\"acknowledged\":false}", "signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        GameActivityY.SELF.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        idle(100);
    }

    @Test
    public void soundButtonsSwapAndSilenceMusicAndEffects() {
        // Muting stops the music and makes fPlayEffect return 0 without playing; unmuting restarts
        // both.
        tap(find("gfx/menu/but_sound_on.png"));
        assertFalse(AudioY.mSoundIsTurnedOn);
        assertEquals(View.VISIBLE, find("gfx/menu/but_sound_off.png").getVisibility());
        assertNotEquals(View.VISIBLE, find("gfx/menu/but_sound_on.png").getVisibility());
        assertFalse(AudioY.mMediaPlayer.isPlaying());
        effects().clearPlayed();
        assertEquals(0, AudioY.fPlayEffect(AudioY.AU_DELETE));
        assertFalse(effects().wasResourcePlayed(R.raw.delete));

        tap(find("gfx/menu/but_sound_off.png"));
        assertTrue(AudioY.mSoundIsTurnedOn);
        assertEquals(View.VISIBLE, find("gfx/menu/but_sound_on.png").getVisibility());
        assertTrue(AudioY.mMediaPlayer.isPlaying());
        AudioY.fPlayEffect(AudioY.AU_DELETE);
        assertTrue(effects().wasResourcePlayed(R.raw.delete));
    }

    @Test
    @SuppressWarnings("removal")
    public void exitEndsTheProcessWithStatusZero() {
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        // checkExit records the status and throws, so the test JVM keeps running, and
        // checkPermission allows everything else. status starts at -1, so the assertion fails if
        // exit is never asked for. The previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
            @Override public void checkPermission(java.security.Permission permission) { }
        });
        try {
            tap(find("gfx/menu/but_exit.png"));
        } catch (SecurityException expected) {
            // the exit was asked for
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void rateOpensTheStorePageOnlyWhereAnAppTakesIt() {
        // With no app resolving the store intent, rate starts nothing. Once one is registered,
        // rate opens the store page for this package.
        tap(find("gfx/menu/but_rate.png"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri market = Uri.parse("market://details?id=com.ElteTec.paintingvehicles");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        tap(find("gfx/menu/but_rate.png"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market, started.getData());
    }

    @Test
    public void noAdsOpensTheFlowWhichStaysUnpaidUntilAPurchaseIsReported() throws Exception {
        tap(find("gfx/menu/but_no_ads.png"));
        // Tapping only launches the flow; the ads and the button stay until a purchase is
        // reported.
        assertTrue(logged("BillingClient").contains("launchBillingFlow remove_ads"));
        assertNotNull(activity.mYovoSDK);
        assertEquals(View.VISIBLE, find("gfx/menu/but_no_ads.png").getVisibility());

        // A purchase with state 2 changes nothing. State 1 removes the ads SDK and its view
        // height, hides the button, stores noads and acknowledges token-1.
        purchase(2);
        assertNotNull(activity.mYovoSDK);
        assertEquals(View.VISIBLE, find("gfx/menu/but_no_ads.png").getVisibility());

        purchase(1);
        assertNull(activity.mYovoSDK);
        assertEquals(0, GameActivityY.fGetViewHeight());
        assertNotEquals(View.VISIBLE, find("gfx/menu/but_no_ads.png").getVisibility());
        assertTrue(activity.getSharedPreferences("default", 0).getBoolean("noads", false));
        assertTrue(logged("BillingClient").contains("acknowledgePurchase token-1"));
        // With ads removed, an interstitial request goes straight to IS_DONE.
        YSDK.setInterState(YSDK.IS_WAITED);
        activity.fShowInterstitional();
        assertEquals(YSDK.IS_DONE, YSDK.getInterState());

        // A freshly built activity still hides the button, because the flag persists in
        // preferences.
        Robolectric.buildActivity(GameActivityY.class).setup();
        idle(1500);
        assertTrue(scene() instanceof SceneMenuY);
        assertNotEquals(View.VISIBLE, find("gfx/menu/but_no_ads.png").getVisibility());
    }

    @Test
    public void pauseStopsMusicDrawingAndFusesResumeStartsThemAndBackIsKept() {
        MediaPlayer fuse = MediaPlayer.create(activity, R.raw.fuse);
        // Slot 3 is used to show that pause and resume reach fuse slots other than 0.
        AudioY.mMediaFuses[3] = fuse;
        fuse.start();
        AudioY.mMediaDrawing.start();

        controller.pause();
        assertFalse(AudioY.mMediaPlayer.isPlaying());
        assertFalse(AudioY.mMediaDrawing.isPlaying());
        assertFalse(fuse.isPlaying());

        controller.resume();
        assertTrue(AudioY.mMediaPlayer.isPlaying());
        assertTrue(fuse.isPlaying());

        // With sound off, a pause and resume leaves both the music and the fuses silent.
        AudioY.mSoundIsTurnedOn = false;
        controller.pause().resume();
        assertFalse(AudioY.mMediaPlayer.isPlaying());
        assertFalse(fuse.isPlaying());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void drawingModesAndInterstitialsAreCountedInAnalytics() {
        // Six openings of three modes, so the unique events can be seen to stop after five.
        Scenes[] modes = {Scenes.LAZER, Scenes.FIRE_WORK, Scenes.DRAW_FREE, Scenes.LAZER, Scenes.FIRE_WORK, Scenes.LAZER};
        Locale locale = Locale.getDefault();
        // Turkish lowercases I to a dotless i
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            for (Scenes mode : modes) {
                open(mode);
                open(Scenes.MENU);
            }
        } finally {
            Locale.setDefault(locale);
        }
        List<String> events = logged("FirebaseAnalytics");
        assertTrue(events.stream().anyMatch(e -> e.startsWith("select_content ") && e.contains("item_name=lazer")
                && e.contains("content_type=drawing_mode")));
        String[] unique = {"one", "two", "three", "four", "five"};
        for (int i = 0; i < 5; i++) {
            // Expected names are lowercased with Locale.ROOT, so under the Turkish default the
            // app's names must still read fire_work and draw_free.
            String name = "select_content_unique_" + unique[i] + " item_id=" + modes[i].toString().toLowerCase(Locale.ROOT);
            assertEquals(name, 1, Collections.frequency(events, name));
        }
        // Six openings give five unique events, one per ordinal word. select_content_five is
        // logged once, for the fifth opening, fire_work.
        assertEquals(5, events.stream().filter(e -> e.startsWith("select_content_unique_")).count());
        assertEquals(Collections.singletonList("select_content_five item_id=fire_work"),
                events.stream().filter(e -> e.startsWith("select_content_five")).collect(Collectors.toList()));

        // Twelve requests log milestones at the 5th and 10th only.
        for (int i = 0; i < 12; i++) activity.fShowInterstitional();
        assertEquals(List.of("show_inter_5", "show_inter_10"),
                logged("FirebaseAnalytics").stream().filter(e -> e.startsWith("show_inter")).collect(Collectors.toList()));
    }

    @Test
    public void aSceneIsBuiltOnlyWhenThePostedTaskRunsOnACleanedFrame() {
        android.widget.FrameLayout frame = GameActivityY.fGetFrameLayout();
        View menuView = scene();
        // fSetScene changes the current enum at once. The scene object stays null and the menu
        // view stays attached until the posted build runs.
        manager().fSetScene(Scenes.LAZER);
        assertEquals(Scenes.LAZER, manager().fGetCurrentScene());
        assertNull(manager().fGetCurrentSceneY());
        assertEquals(frame, menuView.getParent());

        // After 16 ms the laser scene is attached and no menu view is left in the frame.
        idle(16);
        assertTrue(scene() instanceof gallaLor.GallaLorY);
        assertEquals(frame, scene().getParent());
        assertNull(menuView.getParent());
        for (int i = 0; i < frame.getChildCount(); i++) {
            assertFalse(frame.getChildAt(i) instanceof SceneMenuY);
        }

        // asked twice before the first build runs: the scene built first is finished
        manager().fSetScene(Scenes.MENU);
        manager().fSetScene(Scenes.GALLERY);
        // runOneTask runs only the first build, the menu, whose animator is then running; the
        // second build then stops that animator.
        shadowOf(Looper.getMainLooper()).runOneTask();
        SceneY first = scene();
        assertTrue(((ValueAnimator) field(first, SceneY.class, "mAnimator")).isRunning());
        idle(16);
        assertTrue(scene() instanceof braneRen.BraneRenY);
        assertFalse(((ValueAnimator) field(first, SceneY.class, "mAnimator")).isRunning());
    }

    @Test
    public void aMissingAssetFailsNamingIt() {
        // Both the scaled and the non-scaled loader must throw IllegalArgumentException with a
        // message naming the path. The AssertionError thrown when loading succeeds is not caught
        // by the catch.
        for (Runnable load : new Runnable[] {
                () -> GameActivityY.fGetAssetManager().fGetScaledBitmap("gfx/none.png", android.graphics.Bitmap.Config.ARGB_8888, false),
                () -> GameActivityY.fGetAssetManager().fGetNonScaledBitmap("gfx/none.png", false)}) {
            try {
                load.run();
                throw new AssertionError("loaded");
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("gfx/none.png"));
            }
        }
    }

    @Test
    public void effectsFromTrackThreeOnPlayAtHalfVolumeButTheBang() {
        int[] sounds = {R.raw.but_click, R.raw.delete, R.raw.up_buttons, R.raw.pat0, R.raw.pat1, R.raw.pat2, R.raw.bum0, R.raw.camera, R.raw.btn_slide};
        // Tracks 0 to 2 play at full volume and later ones at half, except track 6, bum0, which
        // stays at full volume.
        float[] volumes = {1f, 1f, 1f, 0.5f, 0.5f, 0.5f, 1f, 0.5f, 0.5f};
        effects().clearPlayed();
        for (int track = 0; track < sounds.length; track++) {
            AudioY.fPlayEffect(track);
            ShadowSoundPool.Playback played = effects().getResourcePlaybacks(sounds[track]).get(0);
            assertEquals(volumes[track], played.leftVolume, 0f);
            assertEquals(volumes[track], played.rightVolume, 0f);
        }
    }
}
