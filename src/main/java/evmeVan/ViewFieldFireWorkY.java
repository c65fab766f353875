package evmeVan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import dalleTia.DownMenuY;

import java.util.ArrayList;
import java.util.List;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.SizeY;

import resources.ColorsY;

import scenes.GameSceneY;
import scenes.ViewFieldY;

/**
 * Отрисовывает поле, с которым может взаимодействовать пользователь (рисует, ириглает). Показываются только нарисовнные пользователем бенгальские огни.
 */ 
public class ViewFieldFireWorkY extends ViewFieldY
{
	private GameSceneY mGameSceneY;
	
	private boolean mIsPressed;               //мышка нажата на рисовальном столе или нет

	/**
	 * Persistent layer; burnt segments are drawn into it permanently.
	 */
	private Bitmap mBitmapBack;             //фоновый битмапа, на котором рисуются все нарисованные бенгальские огни, кроме того что пользователь только что рисует
	private Canvas mCanvasBack;             //canvas mBitmapBack

	private Paint mPaintMain;               //главная кисть

	private Paint mPaintAdditional;         //дополнительная кисть - при отрисовке mBitmapBack
	
	private Path mPath;             //путь, который только что рисует пользователь
	private boolean mIsMoved;

	public int mCurrentBackColor;
	private int mCurrentColor;
	
	private ViewFieldTool mCurrentStatus = ViewFieldTool.NO;  // текущий статус view            
	private FireY mFireY;
	private FireWorkY mFireWorkY[];
	private int mNum;
	
	public Canvas fGetCanvasBack(){return mCanvasBack;}

	/**
	 * Sparklers remove themselves from this list during fUpdate, and fSetBackColor and
	 * fEraseByCloud clear it.
	 */
	public List<SparklerY> mSparklers = new ArrayList<SparklerY>(20);        //огоньки - главный массив

	public List<SparklerY> fGetSparklers(){ return mSparklers;}
	
	//----------------------------------------------------------------------------------------------

    public ViewFieldFireWorkY(GameSceneY gameSceneY)
    {
    	mGameSceneY = gameSceneY;
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
    		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    	}             
    	
        fCreatePaint();
        
        mPaintAdditional = new Paint();
        mFireY = new FireY();
        mFireWorkY = new FireWorkY[6];
        for (int i = 0; i<mFireWorkY.length; i++){
        	mFireWorkY[i] = new FireWorkY(i);
        }
        fOnStart();
    }
    
    @Override
    public void fUpdate(float deltatime)
    {
        //обновляем все данные всех анимаций; from the end, as a finished burst removes itself
        for (int i = mSparklers.size() - 1; i >= 0; i--){
            mSparklers.get(i).fUpdate(deltatime);
        }                
        invalidate();                    
    }
    
    @Override
    protected void onDraw (Canvas canvas)
    {
        //сначала рисуем fDrawPath на mCanvasBack, потом рисуем mBitmapBack    
        for (int i = 0; i< mSparklers.size(); i++){
            mSparklers.get(i).fDrawPath(mCanvasBack);
        }
        canvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
        
        //рисуем огни с огоньками
        for (int i = 0; i< mSparklers.size(); i++){
            mSparklers.get(i).fDrawFire(canvas);
        }
        
   }
    
    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                //закрываем нижнее меню
                mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                // mPath is created by fSetColor, so a color must be chosen before the first touch.
                mPath.moveTo(event.getX(), event.getY());
                //рисуем стартовую точку
                fDrawPath(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move marks this gesture as a drag (a sparkler path) rather than a tap,
                // and starts the drawing sound only once.
                if (!mIsMoved) {mIsMoved = true; 
                if(AudioY.mSoundIsTurnedOn) AudioY.mMediaDrawing.start();}
                mPath.lineTo(event.getX(),event.getY());
                //рисуем текущий путь
                fDrawPath(event);
                

                break;
            case MotionEvent.ACTION_UP:
                //включаем кнопку 3 верхнего меню
                mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);
                
                //останавливаем звук рисования
                if (AudioY.mMediaDrawing.isPlaying())
                { 
                    AudioY.mMediaDrawing.pause();
                    AudioY.mMediaDrawing.seekTo(0); //перемматываем в исходное положение
                }
                fDrawPath(event);
                //запускаем анимацию (после этого путь создается заново); the eraser only paints
                if (mCurrentStatus != ViewFieldTool.ERASE)
                	fRunAnimation(event.getX(),event.getY());
                else
                	mIsMoved = false;
                
                // Re-selecting the tool starts a new path; multi-firework also picks a new random
                // color and firework.
                if (mCurrentStatus == ViewFieldTool.MULTI_FIREWORK){
                	fSetColorForMultiFireWork();
                } else if (mCurrentStatus == ViewFieldTool.FIREWORK) {
                	fSetColorForFireWork(mCurrentColor, mNum);
                } else if (mCurrentStatus == ViewFieldTool.ERASE){
                	fSetColorForErase();
                }

                mGameSceneY.fAnimatorTryToRestart();
                break;
        }
        mIsPressed = true;
        invalidate();
        return true;
    }

    @Override
    public void fSetStatus(ViewFieldTool status)
    {    	
		mCurrentStatus = status;
	}
	
	/**
     * Запускает бенгальский огонь по нарисованному пути или фейерверк в точке касания.
     */
    public void fRunAnimation(float x, float y)
    {
        // A drag creates a sparkler that follows the drawn path; a tap creates a firework at the
        // release point.
        if (mIsMoved){
            mSparklers.add (new SparklerY(mNum, this, mPath));
            
        } else {
            mSparklers.add (new SparklerY(mNum, this, x, y));
        }
        // Reset so the next gesture starts as a tap until it moves.
        mIsMoved = false;
    }
    
    /**
     * Создает фоновый битмап и заливает его черным цветом
     */
    public void fOnStart()
    {
        //канвас
        mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvasBack = new Canvas(mBitmapBack);
        fSetBackColor(Color.BLACK);
    }
    
    private void fCreatePaint()
    {
        // кисть для рисования текущего пути
        mPaintMain = new Paint();
        mPaintMain.setAntiAlias(true);                        
        mPaintMain.setPathEffect(new CornerPathEffect(70));
        mPaintMain.setStyle(Paint.Style.STROKE);
        mPaintMain.setStrokeJoin(Paint.Join.ROUND);
        mPaintMain.setStrokeCap(Paint.Cap.ROUND);
        // Thin stroke, so the thicker burnt trail (1.2 × the thick size) fully covers it.
        mPaintMain.setStrokeWidth(ViewFieldY.TOOL_SIZE_THIN*0.7f);
    }
    
    /**
     * Задает цвет кисти рисования и начинает новый путь.
     * @param color цвет
     */
    @Override
    public void fSetColor(int color)
    {                        
    	mCurrentColor = color;
        // Each color change starts a new path; the old Path object stays with any sparkler that
        // holds it.
        mPath = new Path();
        mPaintMain.setColor(color);
    }
    
    @Override
    public void fSetColorForFireWork (int color, int num){
    	mNum = num;
    	fSetStatus(ViewFieldTool.FIREWORK);
    	fSetColor(color);
	}
    
    @Override
    public void fSetColorForMultiFireWork (){
    	fSetStatus(ViewFieldTool.MULTI_FIREWORK);
		int rand = SizeY.fNextInt(ColorsY.FIREWORKS_COLORS.length);
		// mNum is 1-based because SparklerY subtracts 1; for example, rand 0 gives mNum 1, which
		// selects firework folder 0.
		mNum = rand +  1;
    	fSetColor(ColorsY.FIREWORKS_COLORS[rand]);
	}
    
    @Override
    public void fSetColorForErase()
    {
		fSetStatus(ViewFieldTool.ERASE);
		// Erasing draws in the current background color.
		mCurrentColor = mCurrentBackColor;
		fSetColor(mCurrentColor);
	}
    
    /** Таким образом заливаем всё поле определенным цветом.
     * @param color цвет
     */
    @Override
    public void fSetBackColor(int color)
    {
        mCurrentBackColor = color;
        mCanvasBack.drawColor(color);
        // Keeps the eraser color in step with the new background.
        if (mCurrentStatus == ViewFieldTool.ERASE)
        	fSetColorForErase();
    	//останавливаем звуки
		for (int i = 0; i< mSparklers.size(); i++){
            // The trails under the running sparklers are painted over, so their sounds are stopped
            // and the sparklers dropped.
            mSparklers.get(i).fStopSound();
        } 
        mSparklers.clear();      
        invalidate();
    }

    /** Метод уничтожает все бенгальские огоньки с экрана и закрашивает mBitmapBack.
     */
    @Override
    public void fEraseByCloud()
    {
    	//останавливаем звуки
		for (int i = 0; i< mSparklers.size(); i++){
            mSparklers.get(i).fStopSound();
        } 
    	mSparklers.clear();
        mCanvasBack.drawColor(mCurrentBackColor);
        invalidate();
    }
    
    @Override
    public Bitmap fGetFieldBitmap()
    {
        // Drawn as on screen: the sparklers' newly burnt segments go on the back layer first, then
        // the snapshot takes it with their flames and bursts.
        Bitmap bitmap = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        return bitmap;
    }
    
    private void fDrawPath(MotionEvent event)
    {
        mCanvasBack.drawPath (mPath, mPaintMain);  
    }
    
	

}
