/*
 * Builds the main menu scene: a background, buttons that switch the shared scene manager to
 * drawing, painting, laser, firework or gallery scenes, buttons that open store pages or exit the
 * process, and a pair of sound toggles. Each button carries its behaviour in an anonymous fAction
 * override. Several actions set static fields on other classes before calling fSetScene, so the
 * next scene can read them. Sound state lives in the static AudioY.mSoundIsTurnedOn flag.
 * fSetSound turns that flag into which toggle is visible and whether the music player runs, and it
 * is called at build time and from fShowButtons.
 */
package sceneMenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.AudioY;
import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewSingleY;

import evdaRen.EvdaRenY;

import braneRen.BraneRenY;

import scenes.SceneManagerY;

public class SceneMenuY extends SceneY {

    // les buttons du menu
    public ViewButtonScaleY getMenuNoAds() {
        return menuNoAds;
    }

    /**
     * Kept as a field so getMenuNoAds can hand it to other code; its visibility is set from
     * preferences only once, when the views are built.
     */
    private ViewButtonScaleY menuNoAds;
    /**
     * Held as fields because fSetSound and fShowButtons change their visibility after
     * construction.
     */
    private ViewButtonMenuY mMenuRate, mMenuSoundOn, mMenuSoundOff, mMenuLogo;

    public SceneMenuY() {
        super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);
        // All views are created and added before the animator starts.
        fCreateViews();
        fAnimatorRun();


    }

    private void fCreateViews() {
        // fond d'image
        ViewSingleY viewBack = new ViewSingleY("gfx/menu/back.png", false);
        fAddView(viewBack);
        viewBack.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

        // button dessiner
        ViewButtonMenuY buttonDraw = new ViewButtonMenuY("gfx/menu/but_draw.png") {
            @Override
            public void fAction() {
                // Draw and paint both open CHOOSE_IMAGE; the static FOR_SCENE value set just
                // before the switch is what tells the two paths apart.
                EvdaRenY.FOR_SCENE = EvdaRenY.EvdaRenFor.DRAW_DRAWFREE;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.CHOOSE_IMAGE);
            }
        };
        fAddView(buttonDraw);
        // The buttons form a two-column grid centred on the screen: if fGetCurrentSize(155) gave
        // 155 on a 1280-pixel-wide display, the left column sits at x 485 and the right at 795,
        // with rows at 31.5% and about 63.5% of the height.
        buttonDraw.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(155), SizeY.fGetPositionY(0.315f));

        // button peindre
        ViewButtonMenuY buttonPaint = new ViewButtonMenuY("gfx/menu/but_paint.png") {
            @Override
            public void fAction() {
                EvdaRenY.FOR_SCENE = EvdaRenY.EvdaRenFor.PAINT;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.CHOOSE_IMAGE);
            }
        };
        fAddView(buttonPaint);
        buttonPaint.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(155), SizeY.fGetPositionY(0.315f));

        // button lazer
        ViewButtonMenuY buttonLazer = new ViewButtonMenuY("gfx/menu/but_lazer.png") {
            @Override
            public void fAction() {
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.LAZER);
            }
        };
        fAddView(buttonLazer);
        buttonLazer.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(155), SizeY.fGetPositionY(0.634f));

        // button firework
        ViewButtonMenuY buttonFirework = new ViewButtonMenuY("gfx/menu/but_firework.png") {
            @Override
            public void fAction() {
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.FIRE_WORK);
            }
        };
        fAddView(buttonFirework);
        buttonFirework.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(155), SizeY.fGetPositionY(0.639f));

        // button exit
        ViewButtonScaleY buttonExit = new ViewButtonScaleY("gfx/menu/but_exit.png") {
            @Override
            public void fAction() {
                // Ends the whole process with status 0 rather than finishing the activity.
                System.exit(0);
            }
        };
        fAddView(buttonExit);
        buttonExit.fSetXYCenter(SizeY.fGetCurrentSize(50), SizeY.fGetCurrentSize(50));

        // button logo 'more games'
        mMenuLogo = new ViewButtonMenuY("gfx/menu/but_more_games.png") {
            @Override
            public void fAction() {
                Uri uri = Uri.parse("http://studio.example/game/com.ElteTec.paintingvehicles");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app can open the link, so the tap
                // then does nothing instead of throwing.
                if (intent.resolveActivity(GameActivityY.SELF.getPackageManager()) != null) {
                    GameActivityY.SELF.startActivity(intent);
                }
            }
        };
        mMenuLogo.fSetXYCenter(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.085f));

        // allez a google play pour aimer le jeu
        mMenuRate = new ViewButtonMenuY("gfx/menu/but_rate.png") {
            @Override
            public void fAction() {
                // The market link targets the store app; if starting it throws, the catch retries
                // with the web store page, which a browser can open.
                try {
                    Uri uri = Uri.parse("market://details?id=com.ElteTec.paintingvehicles");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(GameActivityY.SELF.getPackageManager()) != null) {
                        GameActivityY.SELF.startActivity(intent);
                    }
                } catch (Exception e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ElteTec.paintingvehicles");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(GameActivityY.SELF.getPackageManager()) != null) {
                        GameActivityY.SELF.startActivity(intent);
                    }
                }
            }
        };
        fAddView(mMenuRate);
        mMenuRate.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(100), SizeY.fGetPositionY(0.085f));

        // button sound off
        mMenuSoundOff = new ViewButtonMenuY("gfx/menu/but_sound_off.png") {
            @Override
            public void fAction() {
                // The off image is shown while sound is off, so tapping it turns sound on;
                // fSetSound then swaps the two buttons and resumes the music.
                AudioY.mSoundIsTurnedOn = true;
                fSetSound();
            }
        };
        fAddView(mMenuSoundOff);
        // Both sound buttons share one position, and fSetSound keeps exactly one of them visible.
        mMenuSoundOff.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(100), SizeY.fGetPositionY(0.085f));

        // button sound on
        mMenuSoundOn = new ViewButtonMenuY("gfx/menu/but_sound_on.png") {
            @Override
            public void fAction() {
                AudioY.mSoundIsTurnedOn = false;
                fSetSound();
            }
        };
        fAddView(mMenuSoundOn);
        mMenuSoundOn.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(100), SizeY.fGetPositionY(0.085f));

        // button galerie
        ViewButtonMenuY buttonGallery = new ViewButtonMenuY("gfx/menu/but_gallery.png") {
            @Override
            public void fAction() {
                // Sets the shared gallery page to 0, whereas the panel gallery button in
                // fAddButGallery sets -1.
                BraneRenY.CURRENT_PAGE = 0;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);

            }
        };
        buttonGallery.fSetXYCenter(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.085f));


        menuNoAds = new ViewButtonScaleY("gfx/menu/but_no_ads.png") {
            @Override
            public void fAction() {
                GameActivityY.SELF.removeAds();
            }
        };
        fAddView(menuNoAds);
        // Only the horizontal centre is set here; the vertical position stays wherever the view
        // starts.
        menuNoAds.fSetXCenter(SizeY.DISPLAY_WIDTH - SizeY.fGetCurrentSize(100));

        // A missing "noads" key reads as false, so the button is shown.
        SharedPreferences prefs = getContext().getSharedPreferences("default", Context.MODE_PRIVATE);
        boolean noads = prefs.getBoolean("noads", false);

        menuNoAds.fSetVisible(!noads);

        fAddButGallery();

        // Syncs toggle visibility and music with the current sound flag once all buttons exist,
        // since fSetSound uses both sound buttons.
        fSetSound();

    }

    private void fAddButGallery() {
        final ViewButtonScaleY button = new ViewButtonScaleY("gfx/up_panel/but_gallery.png") {

            @Override
            protected void fActionTouchDown() {
                // Runs the base touch-down handling first and then plays the AU_BUT effect,
                // matching ViewButtonMenuY.
                super.fActionTouchDown();
                AudioY.fPlayEffect(AudioY.AU_BUT);
            }

            @Override
            public void fAction() {
                // arrêt et libération des médias des fusées
                if (AudioY.mMediaFuses != null) {
                    // Each non-null fuse player is stopped, released and its slot cleared, so no
                    // released player is left in the array.
                    for (int i = 0; i < AudioY.mMediaFuses.length; i++) {
                        if (AudioY.mMediaFuses[i] != null) {
                            AudioY.mMediaFuses[i].stop();
                            AudioY.mMediaFuses[i].release();
                            AudioY.mMediaFuses[i] = null;
                        }
                    }
                }
                BraneRenY.CURRENT_PAGE = -1;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);


            }
        };
        button.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.fGetPositionY(0.85F));
        fAddView(button);
    }

    /**
     * Called from outside the scene to show the logo and rate buttons again and to re-sync the
     * sound toggles with the current flag.
     */
    public void fShowButtons() {
        mMenuLogo.fSetVisible(true);
        mMenuRate.fSetVisible(true);
        fSetSound();
    }

    /**
     * Shows the toggle that matches AudioY.mSoundIsTurnedOn and brings the music player in line.
     * It starts the player only if it exists and is not already playing, and pauses it only if it
     * exists and is playing, so repeated calls change nothing.
     */
    private void fSetSound() {
        if (AudioY.mSoundIsTurnedOn) {
            mMenuSoundOff.fSetVisible(false);
            mMenuSoundOn.fSetVisible(true);
            if (AudioY.mMediaPlayer != null) {
                if (!AudioY.mMediaPlayer.isPlaying())
                    AudioY.mMediaPlayer.start();
            }
        } else {
            mMenuSoundOff.fSetVisible(true);
            mMenuSoundOn.fSetVisible(false);
            if (AudioY.mMediaPlayer != null) {
                if (AudioY.mMediaPlayer.isPlaying())
                    AudioY.mMediaPlayer.pause();
            }

        }
    }

}
