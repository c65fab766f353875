/*
 * Builds the gallery scene at full display size: a scrolling background, one page of image
 * buttons, a top panel, a back button, an ad-area image and previous/next paging controls. The
 * static page number and both visibility flags are shared with GroupButtonsGalleryY, which clamps
 * CURRENT_PAGE and sets the flags while it is built. The group must therefore be created before
 * the paging controls read those flags. Paging changes CURRENT_PAGE and then asks the scene
 * manager for the GALLERY scene again.
 */
package braneRen;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.AudioY;
import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewSingleY;

import evdaRen.EvdaRenY;

import sceneMenu.ViewButtonMenuY;

import scenes.SceneManagerY;

public class BraneRenY extends SceneY {

    public static EvdaRenY.EvdaRenFor FOR_SCENE;
    /**
     * Page shown by the button group. A value of -1 makes the group jump to the last page, and a
     * value past the last page is stepped back by one.
     */
    public static int CURRENT_PAGE;
    public static boolean BUT_PREV_VISIBLE, BUT_NEXT_VISIBLE;

    public static int CURRENT_IMAGE_NUM;

    /**
     * ViewChooseScrollGalleryY reads this on each touch and fling frame, but it is assigned in
     * fCreateViews only after the scroll view has been made.
     */
    public GroupButtonsGalleryY mGroupButtons;

    public BraneRenY() {
        super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);

        fCreateViews();

        fAnimatorRun();
    }

    private void fCreateViews() {
        ViewChooseScrollGalleryY scroll = new ViewChooseScrollGalleryY("gfx/chooseimage/back.png", this);
        fAddView(scroll);
        scroll.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

        mGroupButtons = new GroupButtonsGalleryY();
        fAddView(mGroupButtons);

        ViewSingleY topPanel = new ViewSingleY("gfx/chooseimage/top_panel.png", false);
        fAddView(topPanel);
        topPanel.setY(0);
        topPanel.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);

        ViewButtonMenuY butBack = new ViewButtonMenuY("gfx/up_panel/but_back.png") {
            @Override
            public void fAction() {
                GameActivityY.SELF.fShowInterstitional();
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.MENU);
            }
        };

        fAddView(butBack);
        butBack.fSetXYCenter(SizeY.fGetPositionX(0.14f), SizeY.fGetPositionY(0.045f));

        // ADMOB
        ViewSingleY admob = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(admob);
        admob.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
        admob.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // END ADMOB

        ViewSingleY gallery = new ViewSingleY("gfx/gallery/back.png", false);
        fAddView(gallery);
        gallery.fSetXYCenter(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.95f) - GameActivityY.fGetViewHeight());
        // The bar behind the arrows is shown when either direction is open, and hidden on a single
        // page where both flags are false.
        gallery.fSetVisible(BraneRenY.BUT_NEXT_VISIBLE || BraneRenY.BUT_PREV_VISIBLE);

        ViewButtonScaleY prev = new ViewButtonScaleY("gfx/gallery/left.png") {
            @Override
            protected void fActionTouchDown() {
                super.fActionTouchDown();
                AudioY.fPlayEffect(AudioY.AU_SLIDE);
            }

            @Override
            public void fAction() {
                // No lower bound is checked here because the prev button is only shown when the
                // page is above 0.
                CURRENT_PAGE--;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
            }
        };
        fAddView(prev);
        prev.fSetXYCenter(SizeY.fGetPositionX(0.5f) - SizeY.fGetCurrentSize(90), SizeY.fGetPositionY(0.95f) - GameActivityY.fGetViewHeight());
        prev.fSetVisible(BraneRenY.BUT_PREV_VISIBLE);

        ViewButtonScaleY next = new ViewButtonScaleY("gfx/gallery/right.png") {
            @Override
            protected void fActionTouchDown() {
                super.fActionTouchDown();
                AudioY.fPlayEffect(AudioY.AU_SLIDE);
            }

            @Override
            public void fAction() {
                CURRENT_PAGE++;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
            }
        };
        fAddView(next);
        next.fSetXYCenter(SizeY.fGetPositionX(0.5f) + SizeY.fGetCurrentSize(90), SizeY.fGetPositionY(0.95f) - GameActivityY.fGetViewHeight());
        next.fSetVisible(BraneRenY.BUT_NEXT_VISIBLE);
    }
}
