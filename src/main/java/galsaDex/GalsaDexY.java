/*
 * Shows one saved picture full-screen with back, delete and share buttons. The static PATH must be
 * set before this scene is constructed, because the constructor decodes the image from it once;
 * the delete and share actions read the same PATH again when pressed. Back and delete both return
 * to the gallery scene, and share passes the file to another app through a content URI.
 */
package galsaDex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ElteTec.paintingvehicles.GameActivityY;

import java.io.File;

import myLib.AudioY;
import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewSingleY;

import scenes.SceneManagerY;

public class GalsaDexY extends SceneY {
    public GalsaDexY() {
        super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);
        fCreateViews();
    }

    /**
     * Holds the file path of the picture to show, and is shared by every instance.
     */
    public static String PATH;

    private void fCreateViews() {
        ViewSingleY backViewY = new ViewSingleY("gfx/chooseimage/back.png", false);
        fAddView(backViewY);
        backViewY.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

        // The picture is centred horizontally with its top at 10.5% of the display height.
        ViewSingleY viewImage = new ViewSingleY(fGetBitmap(PATH));
        fAddView(viewImage);
        viewImage.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        viewImage.fSetY(SizeY.fGetPositionY(0.105f));

        ViewButtonScaleY buttonBack = new ViewButtonScaleY("gfx/up_panel/but_back.png") {
            @Override
            protected void fActionTouchDown() {
                super.fActionTouchDown();
                // The sound plays on touch down, while the scene change happens later in fAction.
                AudioY.fPlayEffect(AudioY.AU_BUT);
            }

            @Override
            public void fAction() {
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
            }
        };
        // The three buttons sit along the top at 14%, 50% and 86% of the display width, 5% of its
        // height down.
        buttonBack.fSetXYCenter(SizeY.fGetPositionX(0.14f), SizeY.fGetPositionY(0.05f));
        fAddView(buttonBack);

        ViewButtonScaleY buttonRemove = new ViewButtonScaleY("gfx/image_in_gallery/but_remove.png") {
            @Override
            protected void fActionTouchDown() {
                super.fActionTouchDown();
                AudioY.fPlayEffect(AudioY.AU_DELETE);
            }

            @Override
            public void fAction() {
                File fileImage = new File(PATH);
                if (fileImage.exists()) {
                    // The result of delete is ignored, so the scene returns to the gallery whether
                    // or not the file was removed.
                    fileImage.delete();
                }
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
            }
        };

        buttonRemove.fSetXYCenter(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.05f));
        fAddView(buttonRemove);

        ViewButtonScaleY buttonShare = new ViewButtonScaleY("gfx/image_in_gallery/but_share.png") {
            @Override
            protected void fActionTouchDown() {
                super.fActionTouchDown();
                AudioY.fPlayEffect(AudioY.AU_BUT);
            }

            @Override
            public void fAction() {
                GameActivityY.SELF.fFirebaseAnalyticsLogUserPictureSharing();
                try {
                    File fileImage = new File(PATH);
                    if (fileImage.exists()) {
                        // The authority string must match a FileProvider declared in the app
                        // manifest; a content URI is used because other apps cannot be handed a
                        // raw file path.
                        Uri uri = FileProvider.getUriForFile(GameActivityY.SELF, "com.ElteTec.paintingvehicles.provider", fileImage);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        // The type is always JPEG, whatever the file actually contains.
                        share.setType("image/jpeg");
                        // The chooser lets the user pick which app receives the image.
                        getContext().startActivity(Intent.createChooser(share, "Send to"));
                    }
                } catch (Exception e) {
                    System.out.println("Error while send image file: " + e);
                }
            }
        };
        buttonShare.fSetXYCenter(SizeY.fGetPositionX(0.86f), SizeY.fGetPositionY(0.05f));
        fAddView(buttonShare);

        ViewSingleY view = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(view);
        view.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        view.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
    }

    private Bitmap fGetBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the picture at full resolution into an immutable bitmap.
        options.inSampleSize = 1;
        options.inMutable = false;
        options.inPreferQualityOverSpeed = true;
        return BitmapFactory.decodeFile(path, options);
    }
}
