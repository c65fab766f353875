/*
 * Runs a touch-driven drawing field. Strokes collect in one shared Path and pass through a
 * FrameDrawManagerY until it reports finished, and then get burned into an offscreen bitmap.
 * onTouchEvent builds the path on down and move. On up it hands the stroke to the manager or
 * commits it, and then re-applies the current tool, which clears the path. onDraw shows either the
 * manager's frames or the committed bitmap with the live path on top. Background, clear and tool
 * setters reset the path, the manager or both, so later strokes start fresh.
 */
package melbeRio;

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

import gallaLor.NeonShapeY;

import scenes.GameSceneY;
import scenes.ViewFieldY;

/**
 * View-поле, где будет происходить рисование линий.
 */
public class ViewFieldMelbeRioY extends ViewFieldY {
    private Path mPath;
    private Paint mPaintLazer, mPaintMain;
    private Paint mPaintAdditional;
    private Canvas mCanvasBack;
    private Bitmap mBitmapBack;

    private int mCurrentColor;
    private int mCurrentBackColor;

    private boolean mIsFinished; // рисование завершено

    private ViewFieldTool mCurrentStatus = ViewFieldTool.NO; // Текущий статус View-поля

    private GameSceneY mGameSceneY;
    
    private float mTouchX, mTouchY; //координаты прикосновения к экрану
    
    /**
     * Управляет покадровой отрисовкой контура
     */
    private FrameDrawManagerY mFrameDrawManager;

    /**
     * The order matters here. fCreateColor must run before NeonShapeY is built, because it creates
     * the mPath that the shape receives. The blue fill is only temporary, since fOnStart paints
     * over it.
     */
    public ViewFieldMelbeRioY(GameSceneY aGameSceneY) {
        super();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Both paints use BlurMaskFilter, which the software layer renders.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null); // Отключаем аппаратное ускорение
        }

        mFrameDrawManager = new FrameDrawManagerY(
                aGameSceneY, 
                SceneMelbeRioY.NUM_BUT);
        mGameSceneY = aGameSceneY;

        fCreateColor();

        mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvasBack = new Canvas(mBitmapBack);

        mCanvasBack.drawColor(Color.BLUE);

        mNeonShapeY = new NeonShapeY(mPath);

        // This needs mCanvasBack, so it has to come after its creation. It covers the initial
        // fill with the near-black background.
        fOnStart();
        // Sets the starting brush to the same near-black as the background and empties the path.
        fSetColor(Color.argb(255, 5, 5, 5));

        invalidate();
    }

    // Отрисовка холста
    // ----------------------------------------------------------------------------------
    @Override
    protected void onDraw(Canvas aCanvas) {
        // The whole view is cleared to the background colour on every frame, so stale strokes
        // never linger on screen.
        aCanvas.drawColor(mCurrentBackColor);

        if (!mIsFinished) {
            // While unfinished, the manager draws onto the view's canvas using the live touch
            // point and the current tool.
            mFrameDrawManager.fDrawFramesOnCanvas(
                    mCurrentStatus, 
                    mTouchX, 
                    mTouchY, 
                    aCanvas,
                    mPath, 
                    mPaintLazer, 
                    mPaintMain);

            // показываем нарисованный контур, если отрисовка контуров завершена с помощью FrameDrawManager
            if (mFrameDrawManager.fIsFinished()) {
                aCanvas.drawPath(mPath, mPaintMain);
                aCanvas.drawPath(mPath, mPaintLazer);
            }
        } else {
            // если рисование завершено
            aCanvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
            aCanvas.drawPath(mPath, mPaintMain);
            aCanvas.drawPath(mPath, mPaintLazer);
        }
    }

    // обработчик прикосновения на View-поле
    // -------------------------------------------------------------------
    @Override
    public boolean onTouchEvent(MotionEvent aEvent) {
        // The touch point is stored for every action because onDraw and the finish step pass it on
        // to the manager.
        mTouchX = aEvent.getX();
        mTouchY = aEvent.getY();

        switch (aEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (AudioY.mSoundIsTurnedOn) { AudioY.mMediaDrawing.start(); }
                mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                mPath.moveTo(aEvent.getX(), aEvent.getY());

                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(aEvent.getX(), aEvent.getY());

                break;
            case MotionEvent.ACTION_UP:
                mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);

                // fTouchUp runs before the finished check below, so a touch-up that completes the
                // manager also marks the field finished in this same event.
                if (!mFrameDrawManager.fIsFinished()) { 
                    mFrameDrawManager.fTouchUp(mPath, mPaintLazer, mPaintMain);
                }
                
                if (mIsFinished == false) {
                    if (mFrameDrawManager.fIsFinished()) {
                        mIsFinished = true;
                        // On finishing, the manager's frames are rendered once into mCanvasBack,
                        // which onDraw then shows instead of drawing the frames live.
                        mFrameDrawManager.fDrawFramesOnCanvas(mCurrentStatus,
                                mTouchX, mTouchY, mCanvasBack, mPath, mPaintLazer, mPaintMain);
                        mGameSceneY.mButtonLeft.fSetVisible(false);
                        mGameSceneY.mButtonOk.fSetVisible(false);
                    }
                }

                if (AudioY.mMediaDrawing.isPlaying()) { 
                    AudioY.mMediaDrawing.pause();
                    AudioY.mMediaDrawing.seekTo(0);
                }

                // If the field just finished above, this also draws the current stroke onto the
                // backing bitmap.
                fDrawPath(aEvent);

                // Re-applying the tool calls fSetColor, which resets mPath. The stroke therefore
                // survives only where it was committed to the bitmap. In multi-laser mode each
                // stroke also gets a new random colour. Other statuses leave the path untouched.
                if (mCurrentStatus == ViewFieldTool.MULTI_LAZER) {
                    fSetColorForMultiLazer();
                } else if (mCurrentStatus == ViewFieldTool.LAZER) {
                    fSetColorForLazer(mCurrentColor);
                } else if (mCurrentStatus == ViewFieldTool.ERASE) {
                    fSetColorForErase();
                }
                break;
        } 

        invalidate();

        // Returning true keeps the move and up events coming for this gesture.
        return true;
    }

    // изменение цвета фона на View-поле
    @Override
    public void fSetBackColor(int aColor) {
        mCurrentBackColor = aColor;
        // The backing bitmap is flooded with the new colour, so every committed stroke is wiped
        // and drawing restarts from the first frame.
        mCanvasBack.drawColor(aColor);

        mPath.reset();

        if (mCurrentStatus == ViewFieldTool.ERASE) {
            // The eraser paints with the background colour, so it has to pick up the new one.
            fSetColorForErase();
        }

        mFrameDrawManager.fReset();
        mIsFinished = false;

        invalidate();
    }
    
    public void fOnStart() {
        mCurrentBackColor = Color.argb(255, 5, 5, 5);
        mCanvasBack.drawColor(mCurrentBackColor);
    }

    @Override
    public void fUpdate(float TPF) {
    }

    @Override
    public Bitmap fGetFieldBitmap() {
        // Returns a fresh copy of the committed bitmap only. A path still being drawn is not
        // included.
        Bitmap aBitmap = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas aCanvas = new Canvas(aBitmap);
        aCanvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
	return aBitmap;
    }

    private void fCreateColor() {
        // создаём путь и кисти
        mPath = new Path();

        mPaintMain = new Paint();
        mPaintMain.setAntiAlias(true);
        mPaintMain.setPathEffect(new CornerPathEffect(100));
        mPaintMain.setStyle(Paint.Style.STROKE);
        mPaintMain.setStrokeJoin(Paint.Join.ROUND);
        mPaintMain.setStrokeCap(Paint.Cap.ROUND);
        // No stroke width is set here. Each tool setter supplies it, as TOOL_SIZE_MIDDLE or
        // TOOL_SIZE_THICK.
        mPaintMain.setMaskFilter(new BlurMaskFilter(17, BlurMaskFilter.Blur.NORMAL));

        mPaintLazer = new Paint();
        mPaintLazer.setAntiAlias(true);
        mPaintLazer.setPathEffect(new CornerPathEffect(100));
        mPaintLazer.setStyle(Paint.Style.STROKE);
        mPaintLazer.setStrokeJoin(Paint.Join.ROUND);
        mPaintLazer.setStrokeCap(Paint.Cap.ROUND);
        mPaintLazer.setColor(Color.WHITE);
        mPaintLazer.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
        // The core width scales with screen height. For example, 1920 × 0.012 gives a 23.04 px
        // line.
        mPaintLazer.setStrokeWidth(SizeY.DISPLAY_HEIGHT * 0.012f);
    }


    // добавляет цвет к кисти
    // --------------------------------------------------------------------------
    @Override
    public void fSetColor(int aColor) {
        mCurrentColor = aColor;
        // Every colour change drops the current path, so any uncommitted stroke disappears.
        mPath.reset();
        mPaintMain.setColor(aColor);
        // A new SRC_OVER xfermode object is set on each call, so the main stroke always blends
        // normally over what is below.
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    // ustanovka ligazera
    // --------------------------------------------------------------------
    @Override
    public void fSetColorForLazer(int aColor) {
        fSetStatus(ViewFieldTool.LAZER);
        fSetColor(aColor);
        mPaintLazer.setColor(Color.WHITE);
        mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
    }

    @Override
    public void fSetColorForMultiLazer() {
        fSetStatus(ViewFieldY.ViewFieldTool.MULTI_LAZER);
        mPaintLazer.setColor(Color.WHITE);
        // The random index is bounded by the palette length and selects one of the LAZER_COLORS.
        int aIndex = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
        fSetColor(ColorsY.LAZER_COLORS[aIndex]);
        mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
    }

    @Override
    public void fSetStatus(ViewFieldTool aStatus) {
        mCurrentStatus = aStatus;
        // Only the shape-animation status starts the scene animator. Every other status stops it.
        if (aStatus == ViewFieldY.ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            mGameSceneY.mIsShapeRunning = true;
            mGameSceneY.fAnimatorTryToRestart();
        } else {
            mGameSceneY.mIsShapeRunning = false;
            mGameSceneY.fAnimatorTryToStop();
        }
    }

    // ustanovka lastika
    // -----------------------------------------------------------------
    @Override
    public void fSetColorForErase() {
        fSetStatus(ViewFieldTool.ERASE);
        // Erasing just paints the background colour with the thick brush. The core is recoloured
        // too, so no white line shows.
        mCurrentColor = mCurrentBackColor;
        fSetColor(mCurrentColor);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
        mPaintLazer.setColor(mCurrentBackColor);
    }

    // очищает фон и сбрасывает рисование
    @Override
    public void fEraseByCloud() {
        // Does the same reset as fSetBackColor but keeps the current background and tool.
        mCanvasBack.drawColor(mCurrentBackColor);
        mPath.reset();
        mFrameDrawManager.fReset();
        mIsFinished = false;
        invalidate();
    }

    private NeonShapeY mNeonShapeY;

    @Override
    public void fSetNeonShape(int aNumNeonShape) {
        mNeonShapeY.fSetShape(aNumNeonShape);
        fSetStatus(ViewFieldTool.NEON_SHAPE);
    }

    // Метод для рисования кривой
    private void fDrawPath(MotionEvent aEvent) {
        // Until the manager finishes, a touch-up only moves to the next frame, and only if the
        // current one has been drawn. After that, strokes are committed to the backing bitmap.
        if (!mFrameDrawManager.fIsFinished()) {
            if (mFrameDrawManager.fIsDrawn()) {
                mFrameDrawManager.fShowNextFrame();
            }
        } else {
            mCanvasBack.drawPath(mPath, mPaintMain);
            mCanvasBack.drawPath(mPath, mPaintLazer);
        }
    }

    @Override
    public void fClickLeft() {
        // Steps the manager back one frame and redraws.
        mFrameDrawManager.fShowPrevFrame();
        invalidate();
    }

    @Override
    public void fClickOk() {
        // The buttons are hidden even when the manager has not finished, so nothing further
        // happens on that path.
        mGameSceneY.mButtonLeft.fSetVisible(false);
        mGameSceneY.mButtonOk.fSetVisible(false);

        // Applies the same finish step as a touch-up, rendering the frames into the backing bitmap
        // once.
        if (mIsFinished == false) {
            if (mFrameDrawManager.fIsFinished()) {
                mIsFinished = true;
                mFrameDrawManager.fDrawFramesOnCanvas(
                        mCurrentStatus,
                        mTouchX,
                        mTouchY,
                        mCanvasBack,
                        mPath,
                        mPaintLazer,
                        mPaintMain);

                mGameSceneY.mButtonLeft.fSetVisible(false);
                mGameSceneY.mButtonOk.fSetVisible(false);
            }
        }
    }
} //public class ViewFieldMelbeRioY
