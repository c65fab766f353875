/*
 * Scatters randomly scaled, rotated and tinted shape bitmaps along a growing path. fSetShape loads
 * three image pairs for a shape number and builds ten random variants from them, each a pair whose
 * second bitmap is tinted with a random laser colour. fDraw then stamps one variant at every fixed
 * distance along the path and remembers how many it has placed, so calling it again on a longer
 * path adds only the new stamps. fReset restarts that count for a new stroke and fChangeColor
 * retints the existing variants. fSetShape must run before fDraw, because mShapes starts out
 * empty.
 */
package gallaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.SizeY;

import resources.ColorsY;

public class NeonShapeY {
    /**
     * Ten variants; index 1 holds the tinted layer and index 0 the untinted image drawn over it.
     */
    private Bitmap[][] mShapes = new Bitmap[10][2];
    private Matrix mMatrix = new Matrix();
    /**
     * mCounterDist is the number of stamps already placed on the current path.
     */
    private int mCounter, mCounterDist;
    int mNumColor;
    private Paint mPaint = new Paint();
    private PathMeasure mPathMeasure;
    /**
     * Gap between stamps, 7.5% of the display height; on a 1000 px tall display that is 75 px.
     */
    private float mDistance = SizeY.DISPLAY_HEIGHT * 0.075f;
    //temp
    float[] mPos = new float[2];
    float[] mTan = new float[2];

    public NeonShapeY(Path path) {
        mPathMeasure = new PathMeasure(path, false);
    }

    public void fDraw(Canvas canvas, Path path) {
        mPathMeasure.setPath(path, false);
        // Example with a 75 px gap and a 200 px path starting from count 0: it stamps at 75 and at
        // 150, stops because 225 > 200, and a second call on the same path stamps nothing.
        while (mPathMeasure.getLength() > (mCounterDist + 1) * mDistance) {
            mCounterDist++;
            mPathMeasure.getPosTan(mCounterDist * mDistance, mPos, mTan);
            mCounter++;
            int i = SizeY.fNextInt(mShapes.length);
            int size = SizeY.fGetCurrentSize(30);
            // Each stamp is shifted by a random offset of up to plus or minus size in x and y, and
            // both layers share that offset.
            float x = SizeY.fNextInt(-size, size);
            float y = SizeY.fNextInt(-size, size);
            Bitmap shape = mShapes[i][1];
            canvas.drawBitmap(shape, mPos[0] - shape.getWidth() / 2 + x, mPos[1] - shape.getHeight() / 2 + y, mPaint);
            shape = mShapes[i][0];
            canvas.drawBitmap(shape, mPos[0] - shape.getWidth() / 2 + x, mPos[1] - shape.getHeight() / 2 + y, mPaint);
        }
    }

    public void fReset() {
        mCounterDist = 0;
    }

    public void fSetShape(int numNeonShape) {
        Matrix matrix = new Matrix();
        mNumColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
        int myColor = ColorsY.LAZER_COLORS[mNumColor];
        Bitmap[][] bitmaps = new Bitmap[3][2];
        for (int i = 0; i < bitmaps.length; i++) {
            // The two files per image are "i.png" and "ii.png"; shape 4, image 2 gives
            // gfx/neon/4/2.png and gfx/neon/4/22.png.
            bitmaps[i][0] = GameActivityY.fGetAssetManager().fGetBitmap("gfx/neon/" + String.valueOf(numNeonShape) + "/" + String.valueOf(i) + ".png", true);
            bitmaps[i][1] = GameActivityY.fGetAssetManager().fGetBitmap("gfx/neon/" + String.valueOf(numNeonShape) + "/" + String.valueOf(i) + String.valueOf(i) + ".png", true);
        }
        for (int i = 0; i < mShapes.length; i++) {
            float scale = SizeY.fNextFloat(0.5f, 1.3f);
            // setScale replaces the whole matrix, so each variant's rotation starts fresh instead
            // of adding to the previous one.
            matrix.setScale(scale, scale);
            matrix.postRotate(SizeY.fNextInt(360));
            int imageNum = SizeY.fNextInt(3);
            mShapes[i][0] = Bitmap.createBitmap(bitmaps[imageNum][0], 0, 0, bitmaps[imageNum][0].getWidth(), bitmaps[imageNum][0].getHeight(), matrix, true);
            mShapes[i][1] = Bitmap.createBitmap(bitmaps[imageNum][1], 0, 0, bitmaps[imageNum][1].getWidth(), bitmaps[imageNum][1].getHeight(), matrix, true);
            Canvas canvas = new Canvas(mShapes[i][1]);
            // SRC_IN keeps the bitmap's alpha and replaces its colour, so the shape's outline is
            // filled with the laser colour.
            canvas.drawColor(myColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public void fChangeColor() {
        int numColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
        // The new colour always differs from the current one: with 5 colours, current 4 and a draw
        // of 4, it becomes (4+1)%5 = 0.
        if (numColor != mNumColor) {
            mNumColor = numColor;
        } else {
            mNumColor = (numColor + 1) % ColorsY.LAZER_COLORS.length;
        }
        int myColor = ColorsY.LAZER_COLORS[mNumColor];
        for (int i = 0; i < mShapes.length; i++) {
            Canvas canvas = new Canvas(mShapes[i][1]);
            canvas.drawColor(myColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
