/*
 * Shows one gallery JPG as a thumbnail button and opens it in the IMAGE_IN_GALLERY scene. Its own
 * onTouchEvent ignores touches. Selection comes through fCheckOnHitting, which the button group
 * calls with a tap point from the scroll view.
 */
package braneRen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.AudioY;
import myLib.ViewButtonScaleY;

import galsaDex.GalsaDexY;

import scenes.SceneManagerY;

public class ViewButtonGalleryY extends ViewButtonScaleY {

    private int mImageNum;
    private String mFilePath;

    public ViewButtonGalleryY(String pathStr) {
        super(fGetScaledBitmap(pathStr));
        mFilePath = pathStr;
    }

    @Override
    public void fAction() {
        AudioY.fPlayEffect(AudioY.AU_BUT);
        // PATH is set before the scene switch so the path is in place when the scene changes.
        GalsaDexY.PATH = mFilePath;
        GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.IMAGE_IN_GALLERY);
    }

    public boolean fCheckOnHitting(float pX, float pY) {
        if (pX > fGetGlobalX() && pX < fGetGlobalX() + mWidth && pY > fGetGlobalY() && pY < fGetGlobalY() + mHeight) {
            fAction();
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touches are handled by the scroll view
        return false;
    }

    private static Bitmap fGetScaledBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inMutable = false;
        // inSampleSize 2 halves each side, then the 0.7 scale is applied. For example, 1000x800
        // decodes to 500x400 and ends at 350x280.
        final Bitmap b = BitmapFactory.decodeFile(filePath, options);

        return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * 0.7f),
                (int) (b.getHeight() * 0.7f), true);
    }
}
