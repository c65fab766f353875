/*
 * Provides a drawing field for laser strokes. A touch gesture builds a Path that onDraw shows live
 * as a wide, blurred, coloured stroke under a thin white core, and on release the path is painted
 * into an offscreen back bitmap that holds the finished picture. mCurrentStatus selects the laser,
 * multi-colour laser, eraser or neon-shape behaviour; in neon mode NeonShapeY stamps shapes
 * straight into the back bitmap while the finger moves. Every tool setter goes through fSetStatus,
 * which also starts or stops the scene's shape animator, and then reconfigures the two paints.
 * fGetFieldBitmap returns a separate copy of the back bitmap.
 */
package gallaLor;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import dalleTia.DownMenuY;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.SizeY;

import resources.ColorsY;

import scenes.GameSceneY;
import scenes.ViewFieldY;

public class ViewFieldLazerY extends ViewFieldY {
    private Bitmap mBitmapBack;
    private Canvas mCanvasBack;
    /**
     * Starts as NO, which takes the default branches in onDraw and onTouchEvent until a tool
     * setter runs.
     */
    private ViewFieldTool mCurrentStatus = ViewFieldTool.NO;
    private int mCurrentColor;
    private int mCurrentBackColor;
    private Path mPath;
    private Paint mPaintMain, mPaintLazer, mPaintAdditional;
    private GameSceneY mGameSceneY;
    private NeonShapeY mNeonShapeY;

    @Override
    public void fUpdate(float deltaTime) {

    }

    public ViewFieldLazerY(GameSceneY gameSceneY) {
        // BlurMaskFilter is not supported on hardware-accelerated canvases, so the view is
        // switched to a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mGameSceneY = gameSceneY;
        // fCreateColor must run first because it creates mPath, which NeonShapeY, fOnStart and
        // fSetColor all use.
        fCreateColor();
        mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvasBack = new Canvas(mBitmapBack);
        mCanvasBack.drawColor(Color.BLUE);
        mNeonShapeY = new NeonShapeY(mPath);
        fOnStart();
        // fSetColor only sets the paint colour and clears the path; the tool status stays NO until
        // a tool setter is called.
        fSetColor(Color.BLACK);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (mCurrentStatus) {
            case NEON_SHAPE:
                // Stamping happens at draw time, so every invalidate from a move event adds stamps
                // for the newly added length of the path.
                mNeonShapeY.fDraw(mCanvasBack, mPath);
                canvas.drawBitmap(mBitmapBack, 0f, 0f, mPaintAdditional);
                break;
            default:
                canvas.drawBitmap(mBitmapBack, 0f, 0f, mPaintAdditional);
                // The wide blurred coloured stroke is drawn first and the thin white core on top
                // of it, which produces the glow.
                canvas.drawPath(mPath, mPaintMain);
                canvas.drawPath(mPath, mPaintLazer);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (AudioY.mSoundIsTurnedOn) {
                    AudioY.mMediaDrawing.start();
                }
                // Touching the field starts closing the down menu.
                mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:

                // Any finished stroke enables the done button.
                mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);
                if (AudioY.mMediaDrawing.isPlaying()) {
                    AudioY.mMediaDrawing.pause();
                    // The drawing sound is rewound so the next stroke plays it from the start.
                    AudioY.mMediaDrawing.seekTo(0);
                }
                switch (mCurrentStatus) {
                    case NEON_SHAPE:
                        // Neon stamps are already in the back bitmap, so only the stamp count, the
                        // colour and the live path need resetting.
                        mNeonShapeY.fReset();
                        mNeonShapeY.fChangeColor();
                        mPath.reset();
                        break;
                    default:
                        // Commits the stroke to the back bitmap; each setter below reaches
                        // fSetColor, which clears mPath so the live stroke is not drawn again, and
                        // the multi-colour laser picks a new random colour for each stroke.
                        fDrawPath(event);
                        if (mCurrentStatus == ViewFieldTool.MULTI_LAZER) {
                            fSetColorForMultiLazer();
                        } else if (mCurrentStatus == ViewFieldTool.LAZER) {
                            fSetColorForLazer(mCurrentColor);
                        } else if (mCurrentStatus == ViewFieldTool.ERASE) {
                            fSetColorForErase();
                        }
                }
                break;
        }

        invalidate();
        return true;
    }

    @Override
    public void fSetBackColor(int color) {
        mCurrentBackColor = color;
        // A new background fills the whole back bitmap and so wipes the drawing.
        mCanvasBack.drawColor(color);
        mPath.reset();
        // The eraser paints with the background colour, so it is set up again with the new colour.
        if (mCurrentStatus == ViewFieldTool.ERASE) {
            fSetColorForErase();
        }
        invalidate();
    }

    public void fOnStart() {
        mCurrentBackColor = Color.BLACK;
        mCanvasBack.drawColor(mCurrentBackColor);
    }

    @Override
    public Bitmap fGetFieldBitmap() {
        // The picture is drawn into a new bitmap, so later strokes do not change what the caller
        // received.
        Bitmap bitmap = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(mBitmapBack, 0f, 0f, mPaintAdditional);
        return bitmap;
    }

    private void fCreateColor() {
        mPath = new Path();
        mPaintMain = new Paint();
        mPaintMain.setAntiAlias(true);
        // A CornerPathEffect radius of 100 rounds the sharp corners between the lineTo segments.
        mPaintMain.setPathEffect(new CornerPathEffect(100));
        mPaintMain.setStyle(Paint.Style.STROKE);
        mPaintMain.setStrokeJoin(Paint.Join.ROUND);
        mPaintMain.setStrokeCap(Paint.Cap.ROUND);
        // A blur radius of 17 spreads the coloured stroke into a glow around the core.
        mPaintMain.setMaskFilter(new BlurMaskFilter(17, BlurMaskFilter.Blur.NORMAL));

        mPaintLazer = new Paint();
        mPaintLazer.setAntiAlias(true);
        mPaintLazer.setPathEffect(new CornerPathEffect(100));
        mPaintLazer.setStyle(Paint.Style.STROKE);
        mPaintLazer.setStrokeJoin(Paint.Join.ROUND);
        mPaintLazer.setStrokeCap(Paint.Cap.ROUND);
        mPaintLazer.setColor(Color.WHITE);
        mPaintLazer.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
        // The white core is 1.2% of the display height wide, for example 23.04 px on a 1920 px
        // display.
        mPaintLazer.setStrokeWidth(SizeY.DISPLAY_HEIGHT * 0.012f);
    }

    @Override
    public void fSetColor(int color) {
        mCurrentColor = color;
        // Clearing the path keeps an unfinished stroke from being redrawn in the new colour.
        mPath.reset();
        mPaintMain.setColor(color);
        // SRC_OVER gives ordinary alpha blending; even the eraser paints the background colour
        // rather than clearing pixels.
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public void fSetColorForLazer(int color) {
        fSetStatus(ViewFieldTool.LAZER);
        fSetColor(color);
        mPaintLazer.setColor(Color.WHITE);
        mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
    }

    @Override
    public void fSetColorForMultiLazer() {
        fSetStatus(ViewFieldTool.MULTI_LAZER);
        mPaintLazer.setColor(Color.WHITE);
        int numColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
        fSetColor(ColorsY.LAZER_COLORS[numColor]);
        mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
    }

    @Override
    public void fSetStatus(ViewFieldTool status) {
        mCurrentStatus = status;
        // Only ANIMATION_SHAPE_ON_SCENE keeps the scene's animator running; every other tool stops
        // it.
        if (status == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            mGameSceneY.mIsShapeRunning = true;
            mGameSceneY.fAnimatorTryToRestart();
        } else {
            mGameSceneY.mIsShapeRunning = false;
            mGameSceneY.fAnimatorTryToStop();
        }
    }

    @Override
    public void fSetColorForErase() {
        fSetStatus(ViewFieldTool.ERASE);
        // The eraser draws both the main stroke and the core in the background colour, with the
        // thick stroke width.
        mCurrentColor = mCurrentBackColor;
        fSetColor(mCurrentColor);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
        mPaintLazer.setColor(mCurrentBackColor);
    }

    @Override
    public void fEraseByCloud() {
        // Fills the back bitmap with the background colour and drops the live path.
        mCanvasBack.drawColor(mCurrentBackColor);
        mPath.reset();
        invalidate();
    }

    @Override
    public void fSetNeonShape(int numNeonShape) {
        // The shape variants are built before switching status, so neon stamping never sees an
        // empty set.
        mNeonShapeY.fSetShape(numNeonShape);
        fSetStatus(ViewFieldTool.NEON_SHAPE);

    }

    private void fDrawPath(MotionEvent event) {
        mCanvasBack.drawPath(mPath, mPaintMain);
        mCanvasBack.drawPath(mPath, mPaintLazer);
    }
}
