/*
 * Checks the app as AppTest leaves it: a 1920-pixel display height, a SceneMenuY scene, playing
 * music, a set mYovoSDK, and a view height equal to the banner's.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import myLib.AudioY;
import myLib.SizeY;

import org.junit.Test;

import sceneMenu.SceneMenuY;

import set.DataY;

public class StartTest extends AppTest {

    @Test
    public void preloadLeadsToTheMenuWithMusicAndUnpaidAds() {
        assertEquals(1920, SizeY.DISPLAY_HEIGHT);
        assertTrue(scene() instanceof SceneMenuY);
        assertTrue(AudioY.mMediaPlayer.isPlaying());
        assertNotNull(activity.mYovoSDK);
        assertEquals(DataY.BANNER_HEIGHT_PX, GameActivityY.fGetViewHeight());
        // This also rules out a zero or negative banner height.
        assertTrue(GameActivityY.fGetViewHeight() > 0);
    }
}
