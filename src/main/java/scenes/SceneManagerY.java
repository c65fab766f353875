/*
 * Maps each value of the Scenes enum to a scene class and switches between them. fSetScene records
 * the requested enum at once and finalizes the active scene on the caller's thread. It then posts
 * a task to the activity's handler, and that task cleans assets, clears the frame layout and
 * builds the new scene. For the five drawing modes, the task also sends analytics events and
 * updates a selection counter kept in shared preferences and one kept in memory. Because of this
 * split, the enum and the scene object can briefly disagree, and fGetCurrentSceneY can return null
 * until the posted task has run.
 */
package scenes;

import android.content.Context;
import android.content.SharedPreferences;

import com.ElteTec.paintingvehicles.GameActivityY;

import java.util.Locale;

import myLib.SceneY;

import evdaRen.EvdaRenY;

import welbeVo.WelbeVoY;

import sollaRix.SollaRixY;

import telteRo.TelteRoY;

import evmeVan.EvmeVanY;

import braneRen.BraneRenY;

import galsaDex.GalsaDexY;

import gallaLor.GallaLorY;

import sceneMenu.SceneMenuY;

import telnoFen.TelnoFenY;

import talnoRex.TalnoRexY;

import melbeRio.SceneMelbeRioY;

public class SceneManagerY
{
    /** Store the scene which is actual now */
    private SceneY mCurrentScene;

    /** Declare all scenes which can working with manager */
    public enum Scenes
    {
        PRELOAD,
        MENU,
        GALLERY,
        IMAGE_IN_GALLERY,
        CHOOSE_IMAGE,
        DRAW_FREE,
        DRAW,
        PAINT,
        LAZER,
        FIRE_WORK,
        CHOOSE_NEON_IMAGE,
        TEACH_DRAW_NEON,
    }

    /**
     * Set synchronously at the start of fSetScene, so it names the requested scene even before
     * that scene exists.
     */
    private Scenes mEnumScene;

    /**
     * Lives only as long as this manager instance, unlike the persisted counter, so the
     * five-selection event can fire once per instance.
     */
    private int selectContentDrawModeCountSession = 0;

    /**
     * Construction already requests PRELOAD, so the activity's handler must be available when the
     * manager is created.
     */
    public SceneManagerY()
    {
        fInit();
    }

    public void fInit()
    {
        fSetScene(Scenes.PRELOAD);
    }

    /** @return current scene enum */
    public Scenes fGetCurrentScene()
    {
        // While a posted task is still pending, this already returns the new value but
        // fGetCurrentSceneY still returns null.
        return mEnumScene;
    }

    /** @return current scene */
    public SceneY fGetCurrentSceneY()
    {
        // Null between an fSetScene call and the run of its posted task.
        return mCurrentScene;
    }

    /** Load new scene */
    public void fSetScene(final Scenes scene)
    {
        // Stored before anything else, so a caller reading fGetCurrentScene right after this call
        // sees the new request.
        mEnumScene = scene;

        // If a scene is active
        if (mCurrentScene != null)
        {
            // Scene finishing and cleaning by itself content
            mCurrentScene.fFinilize();
            // Clearing the field keeps the posted task's own finalize check from finalizing this
            // scene a second time.
            mCurrentScene = null;
        }

        // Clearing assets and views and constructing the scene are deferred to the handler's
        // thread. Several quick calls each post a task, the tasks run in posting order, and the
        // last one wins.
        GameActivityY.fGetHandlerY().post(new Runnable()
        {
            public void run()
            {
                // A scene that an earlier task built for a request asked again since is finished
                // before it is replaced.
                if (mCurrentScene != null) mCurrentScene.fFinilize();

                // Clean assets before new scene loading
                GameActivityY.fGetAssetManager().fClean();

                // Clean all views
                GameActivityY.fGetFrameLayout().removeAllViews();

                // Every enum constant has a case, so mCurrentScene is non-null after this switch;
                // a new constant without a case would leave it null.
                switch (scene)
                {
                    case PRELOAD:
                            mCurrentScene = new TalnoRexY();
                    break;
                    case MENU:
                        mCurrentScene = new SceneMenuY();
                        break;
                    case GALLERY:
                        mCurrentScene = new BraneRenY();
                        break;
                    case IMAGE_IN_GALLERY:
                        mCurrentScene = new GalsaDexY();
                        break;
                    case CHOOSE_IMAGE:
                        mCurrentScene = new EvdaRenY();
                        break;
                    // Each drawing mode logs its numeric id and name before its scene is
                    // constructed.
                    case DRAW_FREE:
                        // Firebase analytics event
                        GameActivityY.SELF.fFirebaseAnalyticsLogUserSelectDrawingModeEvent("0", "draw_free");
                        mCurrentScene = new TelteRoY();
                        break;
                    case DRAW:
                        // Firebase analytics event
                        GameActivityY.SELF.fFirebaseAnalyticsLogUserSelectDrawingModeEvent("1", "draw");
                        mCurrentScene = new SollaRixY();
                        break;
                    case PAINT:
                        // Firebase analytics event
                        GameActivityY.SELF.fFirebaseAnalyticsLogUserSelectDrawingModeEvent("2", "paint");
                        mCurrentScene = new TelnoFenY();
                        break;
                    case LAZER:
                        // Firebase analytics event
                        GameActivityY.SELF.fFirebaseAnalyticsLogUserSelectDrawingModeEvent("3", "lazer");
                        mCurrentScene = new GallaLorY();
                        break;
                    case FIRE_WORK:
                        // Firebase analytics event
                        GameActivityY.SELF.fFirebaseAnalyticsLogUserSelectDrawingModeEvent("4", "firework");
                        mCurrentScene = new EvmeVanY();
                        break;
                    case CHOOSE_NEON_IMAGE:
                        mCurrentScene = new WelbeVoY();
                        break;
                    case TEACH_DRAW_NEON:
                        mCurrentScene = new SceneMelbeRioY();
                        break;
                }

                // Analytics events for draw modes
                switch (scene) {
                    // Only these five modes fall into the counting block; with no default branch,
                    // every other scene skips it.
                    case DRAW_FREE:
                    case DRAW:
                    case PAINT:
                    case LAZER:
                    case FIRE_WORK:
                        // Private preferences file named "default", shared with any other code
                        // that opens the same name.
                        SharedPreferences prefs = GameActivityY.SELF.getApplicationContext().getSharedPreferences("default", Context.MODE_PRIVATE);
                        // Counts selections of any of the five modes across launches, not one
                        // count per mode; it reads 0 when the key is absent.
                        int countSelect = prefs.getInt("select_content_unique_draw_mode_count", 0);

                        // Update pref. count
                        ++countSelect;

                        // The enum name is lowercased, whatever the device's language, so FIRE_WORK
                        // gives "fire_work", not the "firework" sent above.
                        final String MODE = scene.toString().toLowerCase(Locale.ROOT);
                        // Example: the very first selection ever gives 1 and sends the "one"
                        // event, and the fifth gives the "five" event. From the sixth on, no
                        // unique event is sent, but the counter still grows and is saved.
                        if(countSelect == 1)
                            GameActivityY.SELF.fAnalyticsLogUserSelectContentUniqueOne(MODE);
                        else if(countSelect == 2)
                            GameActivityY.SELF.fAnalyticsLogUserSelectContentUniqueTwo(MODE);
                        else if(countSelect == 3)
                            GameActivityY.SELF.fAnalyticsLogUserSelectContentUniqueThree(MODE);
                        else if(countSelect == 4)
                            GameActivityY.SELF.fAnalyticsLogUserSelectContentUniqueFour(MODE);
                        else if(countSelect == 5)
                            GameActivityY.SELF.fAnalyticsLogUserSelectContentUniqueFive(MODE);

                        // Save pref. count
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("select_content_unique_draw_mode_count", countSelect);
                        // apply() commits the edit asynchronously, so the write does not block the
                        // handler thread.
                        editor.apply();

                        // Example: the fifth draw-mode selection since this manager was created
                        // fires the event below; the sixth and later selections never match again.
                        ++selectContentDrawModeCountSession;

                        // Analytics event - user select 5 draw modes - one time / session
                        if(selectContentDrawModeCountSession == 5)
                            GameActivityY.SELF.fAnalyticsLogUserSelectContentFive(MODE);
                }
            }
        });
    }
}
