/*
 * Opens each scene the manager knows and checks the class of the scene it builds. Statics set
 * before an open pick what is built: the chooser mode, pictures 0 to 20 for Draw and Paint, and
 * outlines 0 to 5 for the neon lesson. The preload scene moves on to the menu by itself; the
 * gallery gets one saved picture first, and the single-image view shows the first saved file.
 */
package com.ElteTec.paintingvehicles;

import static org.junit.Assert.assertEquals;

import evdaRen.EvdaRenY;

import galsaDex.GalsaDexY;

import melbeRio.SceneMelbeRioY;

import myLib.FilesHelper;

import org.junit.Test;

import scenes.SceneManagerY.Scenes;

import sollaRix.SollaRixY;

/** Every screen the scene manager can open is built from its art, every picture and outline included. */
public class EveryScreenTest extends AppTest {

    private static void opens(Scenes scene, String sceneClass) {
        // The message names the scene, so a failure shows which one failed.
        assertEquals(scene + "", sceneClass, open(scene).getClass().getName());
    }

    @Test
    public void everySceneOpens() throws Exception {
        opens(Scenes.PRELOAD, "talnoRex.TalnoRexY");
        // Within 1.5 s the preload scene passes on to the menu by itself.
        idle(1500);
        assertEquals(Scenes.MENU, manager().fGetCurrentScene());
        opens(Scenes.MENU, "sceneMenu.SceneMenuY");
        for (EvdaRenY.EvdaRenFor mode : EvdaRenY.EvdaRenFor.values()) {
            EvdaRenY.FOR_SCENE = mode;
            opens(Scenes.CHOOSE_IMAGE, "evdaRen.EvdaRenY");
        }
        for (int picture = 0; picture <= 20; picture++) {
            SollaRixY.NUM_BUT = picture;
            opens(Scenes.DRAW, "sollaRix.SollaRixY");
            opens(Scenes.PAINT, "telnoFen.TelnoFenY");
        }
        SollaRixY.NUM_BUT = 21;
        opens(Scenes.DRAW_FREE, "telteRo.TelteRoY");
        opens(Scenes.LAZER, "gallaLor.GallaLorY");
        opens(Scenes.FIRE_WORK, "evmeVan.EvmeVanY");
        opens(Scenes.CHOOSE_NEON_IMAGE, "welbeVo.WelbeVoY");
        for (int outline = 0; outline <= 5; outline++) {
            SceneMelbeRioY.NUM_BUT = outline;
            opens(Scenes.TEACH_DRAW_NEON, "melbeRio.SceneMelbeRioY");
        }
        GalleryTest.savePictures(1);
        opens(Scenes.GALLERY, "braneRen.BraneRenY");
        // The path must be set before the scene opens.
        GalsaDexY.PATH = FilesHelper.GetImagesDir().listFiles()[0].getPath();
        opens(Scenes.IMAGE_IN_GALLERY, "galsaDex.GalsaDexY");
    }
}
