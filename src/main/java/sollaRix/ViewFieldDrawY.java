package sollaRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import com.ElteTec.paintingvehicles.GameActivityY;

import dalleTia.DownMenuY;

import garroNor.SubDownMenuY;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.SizeY;

import resources.ImageManagerY;

import scenes.GameSceneY;
import scenes.SceneManagerY;
import scenes.SpriteY;
import scenes.ViewFieldY;

/**
 * Painting field with three layers. The back bitmap holds the coloured picture, the middle bitmap
 * holds strokes, and the front bitmap holds the frame. Loose shape sprites are drawn on top of all
 * three.
 */
public class ViewFieldDrawY extends ViewFieldY{
	
	// -----------------------------------------------------------------------------------------
	// PRIVATE VARIABLES
	// -----------------------------------------------------------------------------------------
	
	private ViewFieldTool mCurrentStatus = ViewFieldTool.NO;
	private ViewFieldTool mPrevStatus = ViewFieldTool.NO;
		
	private Paint mPaintMain; // main brush
	private Paint mPaintAdditional; // additional brush
	
	private Path  mPath; // interpolated path
	
	private int   mCurrentColor; // current drawing color		
	private int   mCurrentBackColor;   // current background color
		
	// bitmap
	private Bitmap mBitmapBack;
	private Bitmap mBitmapMidle;
	private Bitmap mBitmapFront;
	
	// canvas
	private Canvas mCanvasMidle;
	private Canvas mCanvasBack;
	
	// shape variables
	private List<SpriteY> mShapes;
	private SpriteY mRefSpriteShape; // reference to current used shape
	private SpriteY mSpriteForClone; // sprite for copy on scene
	private float mCurrentTimeDelta = 0;
	private float mAnimationSpeed;	
	private SceneManagerY.Scenes mCurrentScene;
	
	// bin for shape elements
	private int mBinStatus;
	private SpriteY mSpriteSmallBin;
	
	private GameSceneY mGameSceneY;
	private boolean mIsPressed;	
	
	ImageManagerY mResourceManagerY;
	
	// -----------------------------------------------------------------------------------------
	// CONSTRUCTORS
	// -----------------------------------------------------------------------------------------
	
	public ViewFieldDrawY(GameSceneY gameSceneY) {
		// fCreateColor must run before fOnStart and fSetColor, because they use mPath and
		// mPaintMain. mPaintAdditional must also exist before fOnStart, which draws with it.
		super();
		mAnimationSpeed = SizeY.fGetCurrentSize(2500.0f);
		mGameSceneY = gameSceneY;
		mCurrentScene = GameActivityY.fGetSceneManagerY().fGetCurrentScene();		
		fCreateColor();		
		
		mSpriteSmallBin = new SpriteY("gfx/game/field_draw/bin.png");
		
		mSpriteSmallBin.fSetXYInPixelsStandart(SizeY.fGetCurrentSize(10.0f), SizeY.fGetCurrentSize(15.0f));
		
		mPaintAdditional = new Paint();
		
		mShapes = new ArrayList<SpriteY>(15);
						
		fOnStart();		
		
		// set default color
		fSetColor(Color.BLACK);
		invalidate();
	}
	
	// -----------------------------------------------------------------------------------------
	// PUBLIC FUNCTIONS
	// -----------------------------------------------------------------------------------------
	
	@Override
	protected void onDraw(Canvas canvas) {			
	    
		// draw background		
		canvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
		
		// check brushes		
		if(mCurrentStatus == ViewFieldTool.MULTI_PENCIL || mCurrentStatus == ViewFieldTool.MULTI_BRUSH){
			
			// MODE BRUSH					
			mCanvasMidle.drawPath(mPath, mPaintMain);		
			
			canvas.drawBitmap(mBitmapMidle, 0, 0, mPaintAdditional);		
						
		}else{
			
			// MODE PENCIL			
			canvas.drawBitmap(mBitmapMidle, 0, 0, mPaintAdditional);
			// The pencil path is only shown on screen here. It reaches the middle bitmap on
			// ACTION_UP.
			canvas.drawPath(mPath, mPaintMain);		
			
		}
		
		// draw transparent frame
		canvas.drawBitmap(mBitmapFront, 0, 0, mPaintAdditional);
		
		// draw shapes
		if(mShapes.size()>0){
			// Shapes are drawn after the frame, so they appear above it.
			for(int i=0;i<mShapes.size();i++)
				mShapes.get(i).fDrawSprite(canvas, mPaintAdditional);
		}
		
		// draw small bin in shape mode
		if(mBinStatus == BIN_STATUS_DRAW_SMALL)
			mSpriteSmallBin.fDrawSprite(canvas, mPaintAdditional);
		
		// draw current shape for moving and scaling
		if(mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE){
			if(mRefSpriteShape!=null)
				mRefSpriteShape.fDrawSprite(canvas, mPaintAdditional);
		}					
	}	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// interpolate path
		switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN: 
				if(AudioY.mSoundIsTurnedOn)
					AudioY.mMediaDrawing.start();					
				mIsPressed = true;
				mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
				mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);				
				
				// Shapes are hit-tested before any path starts. Touching a shape picks it up
				// instead of drawing.
				if(!fCheckOnShapeHitting(event.getX(),event.getY()))
					mPath.moveTo(event.getX(),event.getY());
				break;
			case MotionEvent.ACTION_MOVE: 
				if(mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE){	
					if(mRefSpriteShape!=null)
						mRefSpriteShape.fSetXYInPixelsInCenter(event.getX(),event.getY());	
				}else
					mPath.lineTo(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP: 
				// turn on up menu button
				mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);	
				// The sound is rewound so the next stroke plays it from the start.
				if(AudioY.mMediaDrawing.isPlaying()){
					AudioY.mMediaDrawing.pause();
					AudioY.mMediaDrawing.seekTo(0);
				}
				mIsPressed = false;
				
				switch(mCurrentStatus){
					case PENCIL:						
						
						// The stroke is committed to the middle bitmap. The fSetColorFor call that
						// follows resets the path through fSetColor.
						fDrawPath(event);														
						
						// reset path
						fSetColorForPencil(mCurrentColor);
						
						break;
					case MULTI_PENCIL:						
						
						fDrawPath(event);
						
						fSetColorForMultiPencil();
						
						break;
					case BRUSH:						
						
						fDrawPath(event);
												
						// reset path
						fSetColorForBrush(mCurrentColor);
						
						break;
					case MULTI_BRUSH:					
						
						fDrawPath(event);		
						
						fSetColorForMultiBrush();
						
						break;
					case ERASE:
						
						fDrawPath(event);
						
						// reset path
						fSetColorForErase();
						
						break;
					case SHAPE:		
						mRefSpriteShape = null;						
						mBinStatus = BIN_STATUS_NO_DRAW;
						break;
					case MOVE_SHAPE:
												
						// Releasing over the bin drops the shape, since it was taken out of
						// mShapes when picked up. Otherwise it is added back at the end, on top.
						if(!mSpriteSmallBin.fCheckOnHitting(event.getX(), event.getY())){
							mShapes.add(mRefSpriteShape);							
						}else
							AudioY.fPlayEffect(AudioY.AU_DELETE);							
						
						fSetStatus(mPrevStatus);
						mRefSpriteShape = null;						
						mBinStatus = BIN_STATUS_NO_DRAW;						
						break;
				}
				break;
		 }
		
		// redraw current frame
		invalidate();
		return true;
	}
	
	
	// -----------------------------------------------------------------------------------------
	// OVERRIDE FUNCTION
	// -----------------------------------------------------------------------------------------	
		
	@Override	
	public void fSetBackColor(int color){
		// Filling the middle bitmap wipes all strokes. The back picture is not touched.
		mCanvasMidle.drawColor(color);
		mCurrentBackColor = color;	
		
		// clear shape
		mShapes.clear();
		mRefSpriteShape = null;	
		// A shape still rising is cleared with the rest, so its rise ends too.
		if(mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE)
			fSetStatus(ViewFieldTool.SHAPE);
		
		// set canvas for Erase
		if(mCurrentStatus == ViewFieldTool.ERASE){
			fSetColorForErase();
		}
		
		// clear path
		mPath.reset();		
		invalidate();
	}		
	
	/**
	 * function start ones when bitmap is create;  
	 */
	public void fOnStart(){
		
		// set default white color for background canvas
		mCurrentBackColor = Color.WHITE;
		
		// create background bitmap		
		mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);		
		
		// define canvas for background
		mCanvasBack = new Canvas(mBitmapBack);
		
		// fill canvas by white
		mCanvasBack.drawColor(mCurrentBackColor);
		
		// create midle bitmap
		mBitmapMidle = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);		
		mCanvasMidle = new Canvas(mBitmapMidle);		
		mCanvasMidle.drawColor(Color.WHITE);	
		
		// set bin = 0 
		mBinStatus = BIN_STATUS_NO_DRAW;	
		
		fCreateSpritePieces(SollaRixY.NUM_BUT);		
		mBitmapFront = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(mResourceManagerY.fGetLenght() - 1), true);
		mBitmapFront = fGetScaledBitmap(mBitmapFront, true);
		// The scaled frame is cropped around the horizontal centre. With a scaled width of 1150
		// and a display 800 wide, the crop starts at x = 175. fCreateSpritePieces must run first,
		// because it creates mResourceManagerY.
		mBitmapFront = Bitmap.createBitmap(mBitmapFront, (SizeY.fGetCurrentSize(IMAGE_NATIVE_WIDTH)-SizeY.DISPLAY_WIDTH)/2, 0,
									 FIELD_WIDTH, 
									 FIELD_HEIGHT);
	}
	
	@Override	
	public void fUpdate(float delta) {
		mCurrentTimeDelta+=delta;			
		if(mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE){
			// The shape rises by mAnimationSpeed per unit of delta. With a speed of 2500 and delta
			// 0.016, it moves 40 pixels. It stops with its centre at 40% of the display height,
			// then joins mShapes.
			float rY = mRefSpriteShape.fGetCenterY() - mAnimationSpeed*delta;			
			if(rY > SizeY.DISPLAY_HEIGHT * 0.4f)
				mRefSpriteShape.fSetYInPixelsInCenter(rY);
			else{
				mRefSpriteShape.fSetYInPixelsInCenter(SizeY.DISPLAY_HEIGHT * 0.4f);
				mShapes.add(mRefSpriteShape);
				mRefSpriteShape = null;							
				mBinStatus = BIN_STATUS_NO_DRAW;
				fSetStatus(ViewFieldTool.SHAPE);
			}
			// frendly update (when not touch to screen)
			if(!mIsPressed)
				invalidate();
		}	
	}
	
	
	// get bitmap frame
	@Override
	public Bitmap fGetFieldBitmap(){
		// This builds the same layer order as onDraw. It leaves out the unfinished path and the
		// bin.
		Bitmap result = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(result);		
		// draw background
		resultCanvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
		// draw midle
		if(mBitmapMidle != null)
			resultCanvas.drawBitmap(mBitmapMidle, 0, 0, mPaintAdditional);
		
		// draw front
		if(mBitmapFront != null)
			resultCanvas.drawBitmap(mBitmapFront, 0, 0, mPaintAdditional);
		
		// draw shapes
		if(mShapes!= null){
			if(mShapes.size()>0){
				for(int i=0;i<mShapes.size();i++)
					mShapes.get(i).fDrawSprite(resultCanvas, mPaintAdditional);
			}
		}				
		
		// draw current shape for moving and scaling
		if(mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE){
			if(mRefSpriteShape!=null)
				mRefSpriteShape.fDrawSprite(resultCanvas, mPaintAdditional);
		}		
		
		return result;
		
	}
	
	// -----------------------------------------------------------------------------------------
	// PRIVATE FUNCTIONS 
	// -----------------------------------------------------------------------------------------
	
	/*    
	   USE ONES
	   set default color for path field 
	*/
	private void fCreateColor(){
				
		// create path	
		mPath = new Path();
		
		// Main settings for Pencils
		mPaintMain = new Paint();
		
		mPaintMain.setAntiAlias(true);
		
		// The radius of 100 rounds the corners between lineTo segments. The 0.7 blur softens
		// stroke edges.
		mPaintMain.setPathEffect(new CornerPathEffect(100));
		mPaintMain.setStyle(Paint.Style.STROKE);
		mPaintMain.setStrokeJoin(Paint.Join.ROUND);
		mPaintMain.setStrokeCap(Paint.Cap.ROUND);
		mPaintMain.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));	    
	}    
			
	/**
	 * set independent path color;
	 * @param currentSelectedColor
	 */
	@Override
	public void fSetColor(int currentSelectedColor){
		mCurrentColor = currentSelectedColor;				
		 // Every colour change drops the stroke in progress. It also restores SRC_OVER, so the
		 // multi tools must set SRC_OUT after calling this.
		 mPath.reset();		 		
		 mPaintMain.setColor(currentSelectedColor);		
		 mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
	}
	
	@Override
	public void fSetColorForBrush(int currentSelectedColor) {	
		fSetStatus(ViewFieldTool.BRUSH);
		fSetColor(currentSelectedColor);
		mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);		
	}
	
	@Override
	public void fSetColorForMultiBrush() {	
		 fSetStatus(ViewFieldTool.MULTI_BRUSH);
		 fSetColor(Color.TRANSPARENT);
		 mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		 mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);		 
	}
	
	/**
	 * Function set brush for pencil;
	 * @param currentSelectedColor - set current selected color;
	 */
	@Override
	public void fSetColorForPencil(int currentSelectedColor){
		 fSetStatus(ViewFieldTool.PENCIL);
		 fSetColor(currentSelectedColor);		    
		 mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
		 
	}	
	
	/**
	 * Function set brush for multi pencil;
	 */
	@Override
	public void fSetColorForMultiPencil(){
		 fSetStatus(ViewFieldTool.MULTI_PENCIL);
		 fSetColor(Color.TRANSPARENT);		   
		 mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		 mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
	}
	
	/**
	 * set status for 
	 * @param status
	 */
	@Override
	public void fSetStatus(ViewFieldTool status){
		mCurrentStatus = status;
		// The animator runs only for the rising shape. Every other status stops it.
		if(status == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE){
			mGameSceneY.mIsShapeRunning = true;
			mGameSceneY.fAnimatorTryToRestart();
		}else{
			mGameSceneY.mIsShapeRunning = false;
			mGameSceneY.fAnimatorTryToStop();
		}
	}
	
	
	@Override
	public void fSetColorForErase(){
		// Erase is a thick brush in the background colour, with ERASE status, so a back colour
		// change and the up event set that colour again.
		fSetStatus(ViewFieldTool.ERASE);
		mCurrentColor = mCurrentBackColor;
		fSetColor(mCurrentBackColor);		
		mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);					
	}
	
	@Override
	public void fSetShape(int numShape){				
		// create current shape
		mSpriteForClone = 		
			new SpriteY("gfx/game/field_draw/field_images/"+String.valueOf(numShape)+".png");
		
		mRefSpriteShape = fGetCloneSpriteY();
		// The shape starts centred horizontally at the bottom edge, then rises in fUpdate.
		mRefSpriteShape.fSetXYRelativeInCenter(0.5f, 1.0f);	
		fSetStatus(ViewFieldTool.ANIMATION_SHAPE_ON_SCENE);
	}	
	
	@Override
	public void fEraseByCloud(){
		// clear from shapes
		mCanvasMidle.drawColor(mCurrentBackColor);
		mShapes.clear();
		mRefSpriteShape = null;
		if(mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE)
			fSetStatus(ViewFieldTool.SHAPE);
		mPath.reset();
		invalidate();
		
	}
		
	// copy line path in canvas
	private void fDrawPath(MotionEvent event) {
				
		// draw line path
		 mCanvasMidle.drawPath(mPath, mPaintMain);
	}
	
	// copy current Shape Sprite and return it;
	private SpriteY fGetCloneSpriteY(){		
		Bitmap source;
		if(mSpriteForClone!=null){
			source = mSpriteForClone.fGetBitmap();			
			return new SpriteY(Bitmap.createBitmap(source));
		}
		return null;
		
	}	
	
	public boolean fCheckOnShapeHitting(float pX,float pY){
		if(mShapes.size()>0){
			int length = mShapes.size()-1;
			// The search runs from the end of the list. The last drawn, topmost shape wins when
			// shapes overlap.
			for(int i=length;i>=0;i--){
				if(mShapes.get(i).fCheckOnHitting(pX, pY)){
					// A shape still rising takes its place at once, so it is not lost.
					if(mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE){
						mRefSpriteShape.fSetYInPixelsInCenter(SizeY.DISPLAY_HEIGHT * 0.4f);
						mShapes.add(mRefSpriteShape);
						mCurrentStatus = ViewFieldTool.SHAPE;
					}
					mRefSpriteShape = mShapes.get(i);
					// Removed while dragged. It is drawn through mRefSpriteShape until ACTION_UP.
					mShapes.remove(i);
					if(mPrevStatus != ViewFieldTool.MOVE_SHAPE){
						// The status before dragging is kept so ACTION_UP can restore it.
						mPrevStatus= mCurrentStatus;
						fSetStatus(ViewFieldTool.MOVE_SHAPE);
					}
					mBinStatus = BIN_STATUS_DRAW_SMALL;					
					return true;
				}
			}			
		}
		return false;
	}
	
	/**
	 * Function draws colored pieces of the image on the background canvas;
	 * @param numImage
	 */
	public void fCreateSpritePieces(int numImage){
		
		// load image resources		
		mResourceManagerY = new ImageManagerY(numImage);	
		
		// create new bitmap for draw all sprites
		Bitmap resultBitmap = Bitmap.createBitmap(575, 515, Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(resultBitmap);
		
		// Background color reference on first color;
		resultCanvas.drawColor(mResourceManagerY.fGetColor(0));
	    
		// Index 0 is the background colour and the last index is the frame, so only 1 to length-2
		// are pieces.
		for(int i=1; i<mResourceManagerY.fGetLenght()-1; i++){
			// get bitmap with same size
			Bitmap bitmapMask = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(i),true);
			Canvas maskCanvas = new Canvas(bitmapMask);
			
			// paint canvas for color reference;
			maskCanvas.drawColor(mResourceManagerY.fGetColor(i), PorterDuff.Mode.SRC_IN);
			
			// paint on result canvas
			resultCanvas.drawBitmap(bitmapMask, mResourceManagerY.fGetX(i)/2.0f, mResourceManagerY.fGetY(i)/2.0f, mPaintAdditional);
		}	    
	    
		Matrix concatM = new Matrix();
		// Pieces are composed at half size, with their coordinates halved. This matrix scales them
		// back by 2 × indexScale. The translation centres them horizontally and is negative when
		// the scaled width is wider than the display.
		concatM.setScale(SizeY.indexScale*2.0f, SizeY.indexScale*2.0f);
		concatM.postTranslate((SizeY.DISPLAY_WIDTH-SizeY.fGetCurrentSize(IMAGE_NATIVE_WIDTH))/2, 0);
	    
		// draw on canvas 
	    mCanvasBack.drawBitmap(resultBitmap, concatM, mPaintAdditional);
	}
	
	
	public Bitmap fGetNotCashedOriginalBitmap(String imSource, boolean mutable){
		Bitmap temp = null;
			 BitmapFactory.Options options = new BitmapFactory.Options();
			 options.inSampleSize = 1; 			 
			 options.inMutable = mutable;
		 
		 try {
			InputStream is = GameActivityY.fGetAssetManager().fGetAssetManager().open(imSource); 
			// inSampleSize 1 decodes at full resolution. If the asset cannot be opened, null is
			// returned.
			temp = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {		
			
		}
		 
		return temp;
	}	
	
	private Bitmap fGetScaledBitmap(Bitmap b, boolean mutable) {
		float scale = SizeY.indexScale;
		return Bitmap.createScaledBitmap(b,
				(int) (b.getWidth() * scale),
				(int) (b.getHeight() * scale), true);
	}
}
