/*
 * Models one sparkler. When it is built from a drawn path it starts in FIRE: fUpdate moves a flame
 * along the path, and fDrawPath paints each newly passed segment onto the canvas it gets, in the
 * background colour. After fDrawPath sees the end, the next fUpdate switches to FIREWORK, swaps
 * the looping fuse sound for a bang, and grows the burst until the sparkler removes itself from
 * the field's list. A tap builds one directly in FIREWORK.
 */
package evmeVan;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;

import com.ElteTec.paintingvehicles.GameActivityY;
import com.ElteTec.paintingvehicles.R;

import myLib.AudioY;
import myLib.SizeY;

import scenes.ViewFieldY;

/**
 * Хранит все данные, которые относятся к 1 бенгальскому огню.
 * 
 */
public class SparklerY
{
    public enum SparklerState
    {
        FIRE, FIREWORK
    }

    private int mIDFuse = -1;   //id дорожки (горящего фитиля) в AudioY.mMediaFuses

	private int mIDEffect;  //эффект, проигрываемый при взрыве фейеверка

    private ViewFieldFireWorkY mViewFieldFireWorkY; //главный View, он хранит все данные о нарисованных бенгальских огнях, используется тут для доступа к его данным

    private Path mMainPath; //главный путь, по которому движется огонь
    private FireY mFire;
    private FireWorkY mFireWorkY;

    private Path mOverPath = new Path();        //текущий отрезок главного пути
    private Paint mOverPaint = new Paint();
    
    private SparklerState mState = SparklerState.FIRE;
    private boolean mIsFinished;

    private PathMeasure mPathMeasure;
    private float mLenghtPath;
    private float mDistance;
    /**
     * Path distance per second. At 0.02 s per update the flame moves 0.02 × this value along the
     * path.
     */
    private float mSpeed = SizeY.fGetCurrentSize(400);
    float mPos[] = new float[2];
    float mTan[] = new float[2];
    /**
     * Distance already burnt; fDrawPath draws only from here to mDistance, then moves it forward.
     */
    private float mPrevPos;
    
    public SparklerY(int numFireWork, ViewFieldFireWorkY viewFieldFireWorkY, Path mainPath)
    {

        mViewFieldFireWorkY = viewFieldFireWorkY;
        mMainPath = mainPath;
        // The burning stroke uses the background colour, so the traced line is painted over as the
        // flame passes.
        fSetColor(mViewFieldFireWorkY.mCurrentBackColor);

        mPathMeasure = new PathMeasure (mMainPath, false);
        mLenghtPath = mPathMeasure.getLength();
        mFire = new FireY();
        // The field's number is 1-based (a random index plus one), while FireWorkY takes the
        // 0-based asset folder.
        mFireWorkY = new FireWorkY(numFireWork-1);
        // Places the flame at the start of the path before the first draw.
        fUpdate(0);

        //запускаем звук
        //ищем первую свободную дорожку
        for (int i = 0; i<AudioY.mMediaFuses.length; i++)
        {
            // Takes only the first empty slot in the shared fuse array. The break also runs when
            // sound is off, so no slot is taken and mIDFuse stays -1, as it does when every slot
            // is in use.
            if (AudioY.mMediaFuses[i] == null)
            {
                if (AudioY.mSoundIsTurnedOn)
                {
                    mIDFuse = i;
                    AudioY.mMediaFuses[i] = MediaPlayer.create(GameActivityY.SELF, R.raw.fuse);
                    AudioY.mMediaFuses[i].setVolume(1,1);
                    AudioY.mMediaFuses[i].setLooping(true);
                    AudioY.mMediaFuses[i].start();
                }
                break;
            }
        }
    }

    /**
     * Tap variant: no path, flame or PathMeasure is made, so it starts in FIREWORK with the bang
     * at (x, y).
     */
    public SparklerY(int numFireWork, ViewFieldFireWorkY viewFieldFireWorkY, float x, float y)
    {
        mViewFieldFireWorkY = viewFieldFireWorkY;
        mFireWorkY = new FireWorkY(numFireWork-1);
        mFireWorkY.fUpdate(0);
        mPos[0] = x;
        mPos[1] = y;                
        mFireWorkY.fSetPosition(mPos[0], mPos[1]);
        mState = SparklerState.FIREWORK;
     //запускаем звук
      mIDEffect = AudioY.fPlayEffect (AudioY.AU_BUM_0);
    }

    public void fUpdate(float deltatime)
    {
        switch (mState)
        {
            case FIRE:
                if (!mIsFinished)
                {
                    // PathMeasure pins distances past the end to the path length, so the flame
                    // waits at the end until fDrawPath marks the sparkler finished.
                    mDistance+=mSpeed*deltatime;
                    mPathMeasure.getPosTan(mDistance, mPos, mTan);
                    mFire.fUpdate(deltatime);
                    mFire.fSetPosition(mPos[0], mPos[1]);
                } else
                {
                    // Reached on the first update after fDrawPath set mIsFinished, so the burst
                    // appears where the flame stopped.
                    mFireWorkY.fUpdate(deltatime);
                    mFireWorkY.fSetPosition(mPos[0], mPos[1]);
                    mState = SparklerState.FIREWORK;
                    
                    //стоп звук загорающегося бенгальского огня
                    if (mIDFuse != -1)
                    {
                        // Frees the fuse slot for other sparklers; this is skipped if the fuse is
                        // no longer playing.
                        if (AudioY.mMediaFuses[mIDFuse] != null && AudioY.mMediaFuses[mIDFuse].isPlaying())
                        {
                            AudioY.mMediaFuses[mIDFuse].stop();
                            AudioY.mMediaFuses[mIDFuse].release();
                            AudioY.mMediaFuses[mIDFuse] = null;
                        } 
                    }
                    //запускаем звук
                    mIDEffect = AudioY.fPlayEffect (AudioY.AU_BUM_0);
                    
                }
                break;
            case FIREWORK:
                mFireWorkY.fUpdate(deltatime);
                mFireWorkY.fSetPosition(mPos[0], mPos[1]);
                // Starting at 1.1 and growing 0.4 per second, the burst is removed about 1.5 s
                // after the switch. The field updates its list from the end so that this removal
                // skips no other sparkler.
                if (mFireWorkY.fGetScale()>1.7f)
                {
                    mViewFieldFireWorkY.mSparklers.remove(this);
                }
                break;
        }
    }
    
    protected void fDrawPath(Canvas canvas)
    {

        switch (mState)
        {
            case FIRE:
                if (!mIsFinished){
                    // Once the distance reaches the length it is clamped and the sparkler is
                    // flagged finished; the last segment is still drawn below.
                    if (!(mDistance<mLenghtPath)){
                        mIsFinished = true;
                        mDistance = mLenghtPath;
                    }
                    //рисуем от предыдущей позиции до текущей
                    mPathMeasure.getSegment(mPrevPos,mDistance,mOverPath, true);
                    mPrevPos = mDistance;
                    canvas.drawPath(mOverPath, mOverPaint);
                    mOverPath.reset();
                }
                break;
            case FIREWORK:
                break;
        }
    }
    
    protected void fDrawFire (Canvas canvas)
    {
        switch (mState)
        {
            case FIRE:
                mFire.fDraw(canvas);
                break;
            case FIREWORK:
                mFireWorkY.fDraw(canvas);
                break;
        }
    }
    
    public void fSetColor(int color)
    {
        mOverPaint = new Paint();
        mOverPaint.setAntiAlias(true);

        mOverPaint.setPathEffect(new CornerPathEffect(100));

        mOverPaint.setStyle(Paint.Style.STROKE);
        mOverPaint.setStrokeJoin(Paint.Join.ROUND);
        mOverPaint.setStrokeCap(Paint.Cap.ROUND);
        mOverPaint.setColor(color);
        // SRC replaces the pixels outright instead of blending with what lies under them.
        mOverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mOverPaint.setStrokeWidth(ViewFieldY.TOOL_SIZE_THICK*1.2f);
    }

    //стоп звук загорающегося бенгальского огня
    public void fStopSound ()
    {
        // The fuse is stopped and released only while it still plays; the bang is stopped by its
        // id either way.
        if (mIDFuse != -1)
        {
            if (AudioY.mMediaFuses[mIDFuse] != null && AudioY.mMediaFuses[mIDFuse].isPlaying())
            {
                AudioY.mMediaFuses[mIDFuse].stop();
                AudioY.mMediaFuses[mIDFuse].release();
                AudioY.mMediaFuses[mIDFuse] = null;
            } 
        }
        //стоп звук взрыва
        AudioY.fStopEffect (mIDEffect);
        
    }
    
    
}
