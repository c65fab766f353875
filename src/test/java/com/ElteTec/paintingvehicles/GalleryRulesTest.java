/*
 * Checks the rules under the gallery and the ads. Paging is read by building a button group for a
 * chosen page and counting its buttons, with the arrows' flags. The JPG filter, the interstitial
 * wrapper's waiting state in YSDK, and a stopped banner group's retry are each checked through the
 * calls shown.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import braneRen.BraneRenY;
import braneRen.GroupButtonsGalleryY;
import braneRen.ViewButtonGalleryY;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.Arrays;

import myLib.FilesHelper;

import org.junit.Test;

import set.BannerGroupY;
import set.BannerY;
import set.InterY;
import set.YSDK;

/** The rules under the gallery: pages, which files count, and the interstitial's state. */
public class GalleryRulesTest extends AppTest {

    /**
     * The group's constructor reads CURRENT_PAGE and can rewrite it and the arrow flags; the count
     * of its buttons is what the page shows.
     */
    private static int pageOf(int page) {
        BraneRenY.CURRENT_PAGE = page;
        GroupButtonsGalleryY group = new GroupButtonsGalleryY();
        ViewButtonGalleryY[] buttons = field(group, GroupButtonsGalleryY.class, "mButtons");
        return buttons.length;
    }

    @Test
    public void pagesHoldTenTheLastIsMinusOneAndOnePastTheEndStepsBack() throws Exception {
        // With no pictures, page -1 shows nothing, settles on page 0 and shows neither arrow.
        assertEquals(0, pageOf(-1));
        assertEquals(0, BraneRenY.CURRENT_PAGE);
        assertFalse(BraneRenY.BUT_PREV_VISIBLE || BraneRenY.BUT_NEXT_VISIBLE);

        GalleryTest.savePictures(21);
        // 21 pictures in pages of ten give pages 0, 1 and 2 holding 10, 10 and 1; page -1 means
        // the last, page 2.
        assertEquals(1, pageOf(-1));
        assertEquals(2, BraneRenY.CURRENT_PAGE);
        assertTrue(BraneRenY.BUT_PREV_VISIBLE);
        assertFalse(BraneRenY.BUT_NEXT_VISIBLE);

        // Page 3, one past the end, steps back to page 2.
        assertEquals(1, pageOf(3));
        assertEquals(2, BraneRenY.CURRENT_PAGE);

        // A middle page shows both arrows, the first only the next one.
        assertEquals(10, pageOf(1));
        assertTrue(BraneRenY.BUT_PREV_VISIBLE && BraneRenY.BUT_NEXT_VISIBLE);
        assertEquals(10, pageOf(0));
        assertFalse(BraneRenY.BUT_PREV_VISIBLE);
        assertTrue(BraneRenY.BUT_NEXT_VISIBLE);
    }

    @Test
    public void onlyFilesEndingInLowerCaseJpgCount() throws Exception {
        File dir = FilesHelper.GetImagesDir();
        dir.mkdirs();
        // Only a.jpg passes: an upper-case extension, a png, a file named just jpg, a folder named
        // d.jpg and a missing file all fail.
        File jpg = new File(dir, "a.jpg"), upper = new File(dir, "b.JPG"), png = new File(dir, "c.png"), bare = new File(dir, "jpg");
        for (File file : new File[] {jpg, upper, png, bare}) assertTrue(file.createNewFile());
        File folder = new File(dir, "d.jpg");
        assertTrue(folder.mkdir());

        assertTrue(FilesHelper.IsFileJPG(jpg));
        assertFalse(FilesHelper.IsFileJPG(upper));
        assertFalse(FilesHelper.IsFileJPG(png));
        assertFalse(FilesHelper.IsFileJPG(bare));
        assertFalse(FilesHelper.IsFileJPG(folder));
        assertFalse(FilesHelper.IsFileJPG(new File(dir, "gone.jpg")));
    }

    @Test
    public void theWaitingSideIsReleasedWhenNoAdIsShown() {
        InterY inter = new InterY(activity, "low", "medium", "high", 35);
        YSDK.setInterState(YSDK.IS_WAITED);
        // With no ad loaded yet, showing releases the waiting side at once.
        inter.fShow();
        assertEquals("none loaded yet", YSDK.IS_DONE, YSDK.getInterState());

        idle(100);
        // The ad and its callback are read by reflection and their callbacks called directly: the
        // state stays waiting while the ad is on screen and turns done on dismissal.
        InterstitialAd ad = field(inter, InterY.class, "interstitialHigh");
        FullScreenContentCallback screen = field(ad, InterstitialAd.class, "mCallback");
        YSDK.setInterState(YSDK.IS_WAITED);
        screen.onAdShowedFullScreenContent();
        assertEquals("on screen", YSDK.IS_WAITED, YSDK.getInterState());
        screen.onAdDismissedFullScreenContent();
        assertEquals("dismissed", YSDK.IS_DONE, YSDK.getInterState());

        idle(100);
        YSDK.setInterState(YSDK.IS_WAITED);
        // A real show leaves the waiting state, which turns done once the looper runs.
        inter.fShow();
        assertEquals("shown: done only once the ad is over", YSDK.IS_WAITED, YSDK.getInterState());
        idle(100);
        assertEquals(YSDK.IS_DONE, YSDK.getInterState());

        YSDK.setInterState(YSDK.IS_WAITED);
        // A second show straight after falls within the interval of 35 given to the wrapper, so
        // nothing shows and it is done at once.
        inter.fShow();
        assertEquals("within the show interval", YSDK.IS_DONE, YSDK.getInterState());

        InterY stopped = new InterY(activity, "low", "medium", "high", 0);
        idle(100);
        // Even with an interval of 0, a stopped wrapper releases the waiting side at once.
        stopped.fStop();
        YSDK.setInterState(YSDK.IS_WAITED);
        stopped.fShow();
        assertEquals("after fStop", YSDK.IS_DONE, YSDK.getInterState());
    }

    @Test
    public void aStoppedBannerGroupLoadsNothingMoreAfterAFailure() throws Exception {
        BannerGroupY group = new BannerGroupY(activity, 0, new String[] {"first", "second"});
        idle(100);
        BannerY[] banners = field(group, BannerGroupY.class, "mAdViews");
        // After loading, the first banner is opened and the second still empty.
        assertEquals(BannerY.LoadState.OPENED, banners[0].fGetState());
        AdListener listener = field(field(banners[0], BannerY.class, "mAdView"), AdView.class, "mAdListener");
        // The failure is reported through the listener taken from the banner's view; the group is
        // stopped afterwards.
        listener.onAdFailedToLoad(new LoadAdError("no fill"));
        group.fStop();

        // the retry waits 15 s; an interrupted wait retries at once
        boolean woken = false;
        // Polls for up to about a second for a thread whose stack mentions BannerGroupY, then
        // interrupts it so the retry runs at once.
        for (int i = 0; i < 100 && !woken; i++) {
            Thread.sleep(10);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (Arrays.toString(thread.getStackTrace()).contains("BannerGroupY")) {
                    thread.interrupt();
                    woken = true;
                }
            }
        }
        assertTrue(woken);
        Thread.sleep(200);
        idle(100);
        // After the retry both states are unchanged, so the stopped group loaded no further
        // banner.
        assertEquals(BannerY.LoadState.OPENED, banners[0].fGetState());
        assertEquals(BannerY.LoadState.EMPTY, banners[1].fGetState());
    }
}
