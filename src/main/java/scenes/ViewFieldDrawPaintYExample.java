/*
 * Runs a finger-painting field in four scene modes, DRAW_FREE, LAZER, DRAW and PAINT, with the
 * mode read once from the scene manager at construction. Touch events grow a Path that onDraw
 * previews and ACTION_UP commits to an off-screen layer: the back bitmap, or in DRAW a middle
 * bitmap that covers a coloured picture, with a front outline bitmap on top. In PAINT there is no
 * path; a tap recolours the picture piece under the finger and recomposes all pieces onto the back
 * bitmap. Sprites added with fSetShape rise in fUpdate, and can then be picked up, dragged, and
 * dropped on a small bin to discard them. The constructor must build the canvases, lists and scale
 * matrix before fOnStart uses them.
 */
package scenes;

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
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.ElteTec.paintingvehicles.GameActivityY;

import dalleTia.DownMenuY;

import garroNor.SubDownMenuY;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lorviVan.UpMenuY;

import myLib.SizeY;

import resources.ColorsY;
import resources.ImageManagerY;

import sollaRix.SollaRixY;

public class ViewFieldDrawPaintYExample extends ViewFieldY {

	/**
	 * mPaintMain strokes every path; mPaintLazer exists only in LAZER and draws a thin core over
	 * the blurred main stroke; mPaintAdditional is a default paint for all bitmap and sprite
	 * draws.
	 */
	private Paint mPaintMain, mPaintLazer, mPaintAdditional;

	/**
	 * Colour the current tool paints with; the erase tool sets it to mCurrentBackColor.
	 */
	private int mCurrentColor;
	private int mCurrentBackColor;
	private Path mPath;

	private GameSceneY mGameSceneY;

	private ViewFieldTool mCurrentStatus = ViewFieldTool.NO;
	/**
	 * Holds the tool that was in use when a placed shape was picked up, so releasing the shape can
	 * restore it.
	 */
	private ViewFieldTool mPrevStatus = ViewFieldTool.NO;


	/**
	 * BIN_STATUS_DRAW_SMALL while a picked-up shape is held, which shows the small bin;
	 * BIN_STATUS_NO_DRAW otherwise.
	 */
	private int mBinStatus;
	/**
	 * Placed shapes, drawn in list order so later entries sit on top; mRefSpriteShape is the shape
	 * rising or being dragged, and it is kept out of this list meanwhile.
	 */
	private List<SpriteY> mShapes;
	private SpriteY mRefSpriteShape;
	private SpriteY mSpriteForClone;
	private SceneManagerY.Scenes mCurrentScene;

	/**
	 * Layers from bottom to top: back in every scene, middle only in DRAW as a white cover that
	 * the multi tools wipe away, and front as the outline image in DRAW and PAINT.
	 */
	private Bitmap mBitmapMidle;
	private Canvas mCanvasMidle;
	private Bitmap mBitmapBack;
	private Canvas mCanvasBack;
	private Bitmap mBitmapFront;
	/**
	 * Maps the 475x500 compose space of the pieces onto the field; set in the constructor.
	 */
	private Matrix mMatrixPP = new Matrix();
	private boolean mIsPressed;
	private float mAnimationSpeed;
	/**
	 * Time accumulated by fUpdate since test pieces were last spawned.
	 */
	private float mCurrentTimeDelta;
	private SpritePieceY[] mSpritePieceItems;
	private SpritePieceTestY[] mSpritesTest;
	private SpriteY mSpriteSmallBin;
	ImageManagerY mResourceManagerY;

	public ViewFieldDrawPaintYExample(GameSceneY gameSceneY) {

		// BlurMaskFilter, used by both stroke paints, is not drawn by hardware-accelerated
		// canvases, so the view renders in software.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);


		mGameSceneY = gameSceneY;
		// get fCurrentScene
		mCurrentScene = GameActivityY.fGetSceneManagerY().fGetCurrentScene();

		// create color and set style
		fCreateColor();

		mBitmapBack = Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.fGetCurrentSize(1000), Bitmap.Config.ARGB_8888);
		mCanvasBack = new Canvas(mBitmapBack);
		// The blue fill is temporary; fOnStart, called below, repaints the back with the scene's
		// back colour.
		mCanvasBack.drawColor(Color.BLUE);


		mAnimationSpeed = SizeY.fGetCurrentSize(2500);
		mSpriteSmallBin = new SpriteY("gfx/game/field_draw/bin.png");
		mSpriteSmallBin.fSetXYInPixelsStandart(SizeY.fGetCurrentSize(10), SizeY.fGetCurrentSize(50));

		mPaintAdditional = new Paint();

		mShapes = new ArrayList<SpriteY>(15);

		fCreateSpritePieceFields();

		// scale for the piece bitmaps drawn on the back canvas
		float scale = (SizeY.DISPLAY_HEIGHT / 1423f) * 950f / 475f;
		// The factor works out to DISPLAY_HEIGHT / 711.5, the same one fGetScaledBitmap uses for
		// the front layer; with a height of 1423 it is 2, so the 475x500 compose bitmap covers
		// 950x1000 pixels.
		mMatrixPP.setScale(scale, scale);

		// fOnStart needs mCanvasBack, mShapes, mSpritesTest and mMatrixPP, which are all created
		// above.
		fOnStart();

		// In PAINT this only stores the colour, because there is no path or main paint.
		fSetColor(Color.BLACK);
		invalidate();
	}

	/**
	 * Draws the back layer, then the live path for DRAW_FREE and LAZER, then the DRAW or PAINT
	 * layers, placed shapes, the bin and the held shape, in that order so each covers the one
	 * before.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// back
		canvas.drawBitmap(mBitmapBack, 0f, 0f, mPaintAdditional);

		// main draw Path
		switch (mCurrentScene) {
			case DRAW_FREE:
				canvas.drawPath(mPath, mPaintMain);
				break;
			case LAZER:
				// The blurred main stroke gives the glow, and the lazer stroke drawn over it gives
				// the core.
				canvas.drawPath(mPath, mPaintMain);
				canvas.drawPath(mPath, mPaintLazer);
				break;
			default:
				break;
		}

		// additinal draw
		switch (mCurrentScene) {

			case DRAW:

				if (mCurrentStatus == ViewFieldTool.MULTI_PENCIL
						|| mCurrentStatus == ViewFieldTool.MULTI_BRUSH) {

					// The multi tools stroke with a transparent colour in SRC_OUT mode, which
					// clears pixels instead of painting them, so the growing path goes straight
					// into the middle layer on each frame and uncovers the back layer beneath.
					mCanvasMidle.drawPath(mPath, mPaintMain);
					canvas.drawBitmap(mBitmapMidle, 0f, 0f, mPaintAdditional);
					canvas.drawBitmap(mBitmapFront, 0f, 0f, mPaintAdditional);

				} else {
					// Other tools preview the path between the middle and front layers, so the
					// outline stays above the stroke.
					canvas.drawBitmap(mBitmapMidle, 0f, 0f, mPaintAdditional);
					canvas.drawPath(mPath, mPaintMain);
					canvas.drawBitmap(mBitmapFront, 0f, 0f, mPaintAdditional);
				}
				break;
			case PAINT:

				canvas.drawBitmap(mBitmapFront, 0f, 0f, mPaintAdditional);
				break;

			default:
				break;
		}

		// draw shapes
		if (mShapes.size() > 0) {
			for (int i = 0; i < mShapes.size(); i++) {
				mShapes.get(i).fDrawSprite(canvas, mPaintAdditional);
			}
		}
		// draw bin
		if(mBinStatus == BIN_STATUS_DRAW_SMALL){
			mSpriteSmallBin.fDrawSprite(canvas, mPaintAdditional);
		}

		// shape on canvas
		if (mCurrentStatus == ViewFieldTool.SHAPE 
			|| mCurrentStatus == ViewFieldTool.MOVE_SHAPE
			|| mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
				
				if (mRefSpriteShape != null) {
					mRefSpriteShape.fDrawSprite(canvas, mPaintAdditional);
				}
		}
	}

	/**
	 * Spawns a small burst of test pieces at the touch point at most once per 0.03 of accumulated
	 * fUpdate time. Idle pieces are taken in array order, and the loop stops once the count from
	 * SizeY.fNextInt(1, 4) is used up or the pool ends.
	 */
	private void fRunSpritePiecesTest(MotionEvent event) {
		if (mCurrentTimeDelta > 0.03f) {
			mCurrentTimeDelta = 0f;
			int numR = SizeY.fNextInt(1, 4);
			for (int i = 0; i < mSpritesTest.length; i++) {
				//find free and change
				if (!mSpritesTest[i].fGetIsAnimationMoving()) {
					mSpritesTest[i].fTurnOn(event.getX(), event.getY());
					numR--;
					if(numR <= 0){
						break;
					}
				}
			}

		}

	}

	/**
	 * Every action invalidates, and the method returns true for every event, so the view keeps
	 * receiving the rest of the gesture after ACTION_DOWN.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// down
			case MotionEvent.ACTION_DOWN:

				// A press stops the animator and closes both bottom menus; ACTION_UP runs the
				// animator again.
				mGameSceneY.fAnimatorStop();
				mIsPressed = true;
				mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
				mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
				fRunSpritePiecesTest(event);

				// A touch on a placed shape picks that shape up instead of starting a stroke or a
				// fill.
				if (!fCheckOnShapeHitting(event.getX(), event.getY())) {

					if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
						switch (mCurrentStatus) {
							case CLOUD_ERASE:
								mPath.moveTo(event.getX(), event.getY());
								break;
							default:
								mPath.moveTo(event.getX(), event.getY());
								break;
						}
					} else {
						// In PAINT a tap fills a piece at once, and ACTION_MOVE adds nothing in
						// this scene.
						fPaintAfterHittingOn(event.getX(), event.getY());
					}
				}
				break;

			// move
			case MotionEvent.ACTION_MOVE:
				fRunSpritePiecesTest(event);
				// A held shape follows the finger by its centre; otherwise the stroke is extended.
				if (mCurrentStatus == ViewFieldTool.SHAPE 
					|| mCurrentStatus == ViewFieldTool.MOVE_SHAPE) {
						
						if (mRefSpriteShape != null)
							mRefSpriteShape.fSetXYInPixelsInCenter(event.getX(), event.getY());
				
				} else {
					if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
						mPath.lineTo(event.getX(), event.getY());
					}
				}

				break;

			// up
			case MotionEvent.ACTION_UP:
				// turn on up menu button
				mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);
				mGameSceneY.fAnimatorRun();
				mIsPressed = false;
				fRunSpritePiecesTest(event);
				// Each tool commits its stroke and then calls its own setter again. Through
				// fSetColor this resets the path for the next stroke, and the multi tools in
				// DRAW_FREE, like the multi pencil in LAZER, pick a new random colour.
				switch (mCurrentStatus) {
					case PENCIL:
						fDrawPath(event);
						fSetColorForPencil(mCurrentColor);
						break;

					case BRUSH:
						fDrawPath(event);
						fSetColorForBrush(mCurrentColor);
						break;

					case SHAPE:
						mRefSpriteShape = null;
						mBinStatus = BIN_STATUS_NO_DRAW;
						break;

					case MOVE_SHAPE:
						// A shape released over the small bin is not put back, so it is discarded.
						if(!mSpriteSmallBin.fCheckOnHitting(event.getX(), event.getY())){
							mShapes.add(mRefSpriteShape);
						}
						
						fSetStatus(mPrevStatus);
						mRefSpriteShape = null;
						mBinStatus = BIN_STATUS_NO_DRAW;
						break;
				
					case MULTI_BRUSH:
						fDrawPath(event);
						fSetColorForMultiBrush();
						break;
				
					case MULTI_PENCIL:
						fDrawPath(event);
						fSetColorForMultiPencil();
						break;

					case ERASE:
						fDrawPath(event);
						fSetColorForErase();
						break;

					default:
						break;
				}
				break;
		}
		invalidate();
		return true;
	}

	@Override
	public void fSetBackColor(int color) {
		// Fills the layer that strokes are committed to with the new colour, which wipes every
		// stroke, and in PAINT blanks every piece to that colour. Placed and held shapes are
		// dropped as well.
		switch (mCurrentScene) {
			case DRAW_FREE:
				mCanvasBack.drawColor(color);
				break;
			case LAZER:
				mCanvasBack.drawColor(color);
				break;
			case DRAW:
				mCanvasMidle.drawColor(color);
				break;
			case PAINT:
				if (mCanvasBack != null)
					mCanvasBack.drawColor(color);
				// change color in items
				mSpritePieceItems[0].fSetColor(color);
				// Slot 0 is the background held only as a colour; the other slots are image pieces
				// recoloured one by one.
				for (int i = mSpritePieceItems.length - 1; i >= 1; i--) {
					mSpritePieceItems[i].fPaintByColor(color);
				}
				break;
		}
		mCurrentBackColor = color;
		mShapes.clear();
		mRefSpriteShape = null;
		// A shape still rising is cleared with the rest, so its rise ends too.
		if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE)
			fSetStatus(ViewFieldTool.SHAPE);
		if (mCurrentStatus == ViewFieldTool.ERASE)
			fSetColorForErase();

		// PAINT has no path.
		if (mCurrentScene != SceneManagerY.Scenes.PAINT)
			mPath.reset();
		invalidate();
	}

	/**
	 * Resets the field: test pieces, the back colour (black in LAZER, white elsewhere), the DRAW
	 * middle cover, shapes and bin, and then the picture for DRAW and PAINT. Each DRAW start
	 * allocates a new middle bitmap.
	 */
	public void fOnStart() {
		for (int i = 0; i < mSpritesTest.length; i++) {
			mSpritesTest[i].fOnStart();
		}

		if (mCurrentScene == SceneManagerY.Scenes.LAZER) {
			mCurrentBackColor = Color.BLACK;
		} else {
			mCurrentBackColor = Color.WHITE;
		}
		mCanvasBack.drawColor(mCurrentBackColor);

		if (mCurrentScene == SceneManagerY.Scenes.DRAW) {
			mBitmapMidle = Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.fGetCurrentSize(1000), Bitmap.Config.ARGB_8888);
			mCanvasMidle = new Canvas(mBitmapMidle);
			// The white cover hides the coloured picture that fCreateSpritePieces draws into the
			// back layer.
			mCanvasMidle.drawColor(Color.WHITE);
		}

		fSetVisible(true);

		mBinStatus = BIN_STATUS_NO_DRAW;
		mShapes.clear();
		mRefSpriteShape = null;
		if (mCurrentScene == SceneManagerY.Scenes.DRAW || mCurrentScene == SceneManagerY.Scenes.PAINT) {
			fCreateSpritePieces(SollaRixY.NUM_BUT);
		}
	}

	/**
	 * Advances the test pieces and, while a shape is rising, moves it up by mAnimationSpeed *
	 * delta until its centre reaches 40% of the display height. There it joins the placed shapes
	 * and the tool returns to SHAPE.
	 */
	@Override
	public void fUpdate(float delta) {

		mCurrentTimeDelta += delta;

		for (int i = 0; i < mSpritesTest.length; i++) {
			mSpritesTest[i].fOnUpdate(delta);
		}

		if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
			float yPos = mRefSpriteShape.fGetCenterY();

			// Example: with mAnimationSpeed at 2500 and delta at 0.02 the centre rises 50 pixels
			// in one step; on a display 1423 pixels high it stops at 569.2.
			yPos -= mAnimationSpeed * delta;
			if (yPos > SizeY.DISPLAY_HEIGHT * 0.4f) {
				mRefSpriteShape.fSetYInPixelsInCenter(yPos);
			} else {
				mRefSpriteShape.fSetYInPixelsInCenter(SizeY.DISPLAY_HEIGHT * 0.4f);
				mShapes.add(mRefSpriteShape);
				mRefSpriteShape = null;
				mBinStatus = BIN_STATUS_NO_DRAW;
				fSetStatus(ViewFieldTool.SHAPE);
			}
			
			// While the finger is down, onTouchEvent already invalidates on each event.
			if(!mIsPressed){
				invalidate();
			}
		}
	}

	/**
	 * Composes the picture into a new bitmap: back, middle in DRAW, front in DRAW and PAINT, the
	 * placed shapes and the held or rising shape. The live path and the bin are left out, and its
	 * height is fGetCurrentSize(980) against the layers' fGetCurrentSize(1000), so the bottom
	 * strip of the layers is cut off.
	 */
	@Override
	public Bitmap fGetFieldBitmap() {
		// create bitmap
		Bitmap bitmap = Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.fGetCurrentSize(980), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// back
		canvas.drawBitmap(mBitmapBack, 0f, 0f, mPaintAdditional);

		// midle
		if (mCurrentScene == SceneManagerY.Scenes.DRAW) {
			if (mBitmapMidle != null) {
				canvas.drawBitmap(mBitmapMidle, 0f, 0f, mPaintAdditional);
			}
		}

		// front
		if (mCurrentScene != SceneManagerY.Scenes.DRAW_FREE && mCurrentScene != SceneManagerY.Scenes.LAZER) {

			if (mBitmapFront != null) {
				canvas.drawBitmap(mBitmapFront, 0f, 0f, mPaintAdditional);
			}
		}

		// shapes
		if (mShapes != null) {
			if (mShapes.size() > 0) {

				for (int i = 0; i < mShapes.size(); i++) {
					mShapes.get(i).fDrawSprite(canvas, mPaintAdditional);
				}
			}
		}

		// shape on canvas
		if (mCurrentStatus == ViewFieldTool.SHAPE 
			|| mCurrentStatus == ViewFieldTool.MOVE_SHAPE
			|| mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
			
				if (mRefSpriteShape != null)
					mRefSpriteShape.fDrawSprite(canvas, mPaintAdditional);
		}

		return bitmap;
	}

	// //////////////////////////////////module: paint//////////////////////////
	private void fCreateColor() {

		// create
		if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
			// CornerPathEffect(100) rounds the sharp corners of the finger path, and round joins
			// and caps keep thick strokes smooth; the 0.7 blur only softens the edge.
			mPath = new Path();
			mPaintMain = new Paint();
			mPaintMain.setAntiAlias(true);
			mPaintMain.setPathEffect(new CornerPathEffect(100));
			mPaintMain.setStyle(Paint.Style.STROKE);
			mPaintMain.setStrokeJoin(Paint.Join.ROUND);
			mPaintMain.setStrokeCap(Paint.Cap.ROUND);
			mPaintMain.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
			mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		}

		if (mCurrentScene == SceneManagerY.Scenes.LAZER) {
			// In LAZER the main stroke gets a wide blur of 17 to act as the glow. The core width
			// scales with the display, for example 20.52 pixels on a display 1080 pixels wide.
			mPaintMain.setMaskFilter(new BlurMaskFilter(17, BlurMaskFilter.Blur.NORMAL));

			mPaintLazer = new Paint();
			mPaintLazer.setAntiAlias(true);
			mPaintLazer.setPathEffect(new CornerPathEffect(100));
			mPaintLazer.setStyle(Paint.Style.STROKE);
			mPaintLazer.setStrokeJoin(Paint.Join.ROUND);
			mPaintLazer.setStrokeCap(Paint.Cap.ROUND);
			mPaintLazer.setColor(Color.WHITE);
			mPaintLazer.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
			mPaintLazer.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			mPaintLazer.setStrokeWidth(SizeY.DISPLAY_WIDTH * 0.019f);
		}
	}

	@Override
	public void fSetColor(int color) {
		// set
		mCurrentColor = color;
		// Resetting the path drops any stroke in progress on a colour change. Resetting the mode
		// to SRC_OVER undoes the SRC_OUT mode that the DRAW multi tools set after calling this.
		if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
			mPath.reset();
			mPaintMain.setColor(color);
			mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

		}
	}

	@Override
	public void fSetColorForBrush(int color) {
		fSetStatus(ViewFieldY.ViewFieldTool.BRUSH);
		fSetColor(color);

		if (mCurrentScene != SceneManagerY.Scenes.PAINT)
			mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
	}

	// In PAINT a tube fills a tapped piece as the brush does.
	@Override
	public void fSetColorForTube(int color) {
		fSetColorForBrush(color);
	}

	/**
	 * Only the tool changes here; no colour or width is set.
	 */
	@Override
	public void fSetColorForMultiTube() {
		fSetStatus(ViewFieldY.ViewFieldTool.MULTI_BRUSH);
	}

	@Override
	public void fSetColorForMultiBrush() {
		fSetStatus(ViewFieldY.ViewFieldTool.MULTI_BRUSH);
		
		switch (mCurrentScene) {
			case DRAW_FREE:
				int numColorAll = SizeY.fNextInt(ColorsY.ALL_COLORS.length);
				fSetColor(ColorsY.ALL_COLORS[numColorAll]);

				mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
				break;
			case DRAW:
				// Colour 0 is fully transparent, so with SRC_OUT the stroke clears the middle
				// cover wherever it passes and uncovers the coloured picture in the back layer. In
				// PAINT and LAZER only the status changes; in PAINT that status makes a tap use
				// each piece's own resource colour.
				fSetColor(0);
				mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
				mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
				break;
		}
	}

	@Override
	public void fSetColorForPencil(int color) {
		fSetStatus(ViewFieldY.ViewFieldTool.PENCIL);
		fSetColor(color);
		if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
			if (mCurrentScene != SceneManagerY.Scenes.LAZER) {
				mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
			} else {
				// In LAZER the width goes to the blurred main stroke, and the core is reset to
				// white because ERASE may have changed it.
				mPaintLazer.setColor(Color.WHITE);
				mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
			}
		}
	}

	@Override
	public void fSetColorForMultiPencil() {
		fSetStatus(ViewFieldY.ViewFieldTool.MULTI_PENCIL);
		switch (mCurrentScene) {
			case DRAW_FREE:
				// Each call draws a new random colour from the scene's list, so consecutive
				// strokes differ.
				int numColorAll = SizeY.fNextInt(ColorsY.ALL_COLORS.length);
				fSetColor(ColorsY.ALL_COLORS[numColorAll]);

				mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
				break;
			case LAZER:
				mPaintLazer.setColor(Color.WHITE);
				int numColorLazer = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
				fSetColor(ColorsY.LAZER_COLORS[numColorLazer]);
				mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
				break;
			case DRAW:
				fSetColor(0);
				mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
				mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
				break;
		}
	}

	/**
	 * Has the same effect as fSetColorForPencil, including the PENCIL status.
	 */
	@Override
	public void fSetColorForLazer(int color) {
		fSetStatus(ViewFieldY.ViewFieldTool.PENCIL);
		fSetColor(color);

		if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
			if (mCurrentScene != SceneManagerY.Scenes.LAZER) {
				mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
			} else {
				mPaintLazer.setColor(Color.WHITE);
				mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
			}
		}
	}

	/**
	 * Takes the same branches as fSetColorForMultiPencil, under the MULTI_PENCIL status.
	 */
	@Override
	public void fSetColorForMultiLazer() {
		fSetStatus(ViewFieldY.ViewFieldTool.MULTI_PENCIL);
		
		switch (mCurrentScene) {
			case DRAW_FREE:
				int numColorAll = SizeY.fNextInt(ColorsY.ALL_COLORS.length);
				fSetColor(ColorsY.ALL_COLORS[numColorAll]);

				mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
				break;
			case LAZER:
				mPaintLazer.setColor(Color.WHITE);
				int numColorLazer = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
				fSetColor(ColorsY.LAZER_COLORS[numColorLazer]);
				mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
				break;
			case DRAW:
				fSetColor(0);
				mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
				mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
				break;
		}
	}

	@Override
	public void fSetStatus(ViewFieldTool tool) {
		mCurrentStatus = tool;
		// The animator runs for the rising shape, as in the DRAW field; every other status lets
		// it stop.
		mGameSceneY.mIsShapeRunning = tool == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE;
		if (mGameSceneY.mIsShapeRunning) mGameSceneY.fAnimatorTryToRestart();
		else mGameSceneY.fAnimatorTryToStop();
	}

	@Override
	public void fSetColorForErase() {
		fSetStatus(ViewFieldY.ViewFieldTool.ERASE);

		// The eraser paints in the back colour; the ERASE status lets a back colour change and
		// the up event set that colour again.
		mCurrentColor = mCurrentBackColor;
		fSetColor(mCurrentColor);
		// create
		if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
			// Erasing uses the thick width; in LAZER the core also takes the back colour, so
			// neither stroke shows.
			mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
			// lazer
			if(mCurrentScene == SceneManagerY.Scenes.LAZER){
				mPaintLazer.setColor(mCurrentBackColor);
			}
		}

	}

	/**
	 * Loads the template sprite numbered numShape, places a clone by its centre at relative
	 * position (0.5, 1) and starts its rise; the template stays in mSpriteForClone for later
	 * clones.
	 */
	@Override
	public void fSetShape(int numShape) {

		mSpriteForClone = new SpriteY("gfx/game/field_draw/field_images/"
				+ String.valueOf(numShape) + ".png");

		mRefSpriteShape = fGetCloneSpriteY();

		mRefSpriteShape.fSetXYRelativeInCenter(0.5f, 1f);

		fSetStatus(ViewFieldTool.ANIMATION_SHAPE_ON_SCENE);

	}

	/**
	 * Clears like fSetBackColor but with the current back colour, so the eraser colour does not
	 * need updating.
	 */
	@Override
	public void fEraseByCloud() {
		switch (mCurrentScene) {
			case DRAW_FREE:
				mCanvasBack.drawColor(mCurrentBackColor);
				break;
			case LAZER:
				mCanvasBack.drawColor(mCurrentBackColor);
				break;
			case DRAW:
				mCanvasMidle.drawColor(mCurrentBackColor);
				break;
			case PAINT:
				if (mCanvasBack != null)
					mCanvasBack.drawColor(mCurrentBackColor);
				// change color in items
				mSpritePieceItems[0].fSetColor(mCurrentBackColor);
				for (int i = mSpritePieceItems.length - 1; i >= 1; i--) {
					mSpritePieceItems[i].fPaintByColor(mCurrentBackColor);
				}
				break;
		}
		mShapes.clear();
		mRefSpriteShape = null;
		if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE)
			fSetStatus(ViewFieldTool.SHAPE);
		if (mCurrentScene != SceneManagerY.Scenes.PAINT)
			mPath.reset();
		invalidate();

	}

	/**
	 * Extends the path to the point where the finger lifts and commits it to the scene's stroke
	 * layer; the tool setter called afterwards from ACTION_UP resets the path. PAINT has no case
	 * because it has no path.
	 */
	private void fDrawPath(MotionEvent event) {

		switch (mCurrentScene) {
			case DRAW_FREE:
				mPath.lineTo(event.getX(), event.getY());
				mCanvasBack.drawPath(mPath, mPaintMain);
				break;
			case LAZER:
				mPath.lineTo(event.getX(), event.getY());
				mCanvasBack.drawPath(mPath, mPaintMain);
				mCanvasBack.drawPath(mPath, mPaintLazer);
				break;
			case DRAW:
				mPath.lineTo(event.getX(), event.getY());
				mCanvasMidle.drawPath(mPath, mPaintMain);
				break;
		}

	}

	// /////////////////////////module: Clone///////////////////////////////

	private SpriteY fGetCloneSpriteY() {
		// Each placed shape gets its own SpriteY, so its position is kept apart from the
		// template's; the result is null until fSetShape sets a template.
		if (mSpriteForClone != null) {
			Bitmap originalBitmap = mSpriteForClone.fGetBitmap();
			return new SpriteY(Bitmap.createBitmap(originalBitmap));
		}

		return null;
	}

	// /////////////////////////module: ShapesManager///////////////////////////
	// check on touching
	public boolean fCheckOnShapeHitting(float xPos, float yPos) {

		// Searches from the end of the list, which holds the top-most drawn shape, so the visible
		// shape under the finger wins. A hit moves that shape out of the list into mRefSpriteShape
		// and shows the bin.
		if (mShapes.size() > 0) {
			for (int i = mShapes.size() - 1; i >= 0; i--) {
				if (mShapes.get(i).fCheckOnHitting(xPos, yPos)) {
					// A shape still rising takes its place at once, so it is not lost.
					if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
						mRefSpriteShape.fSetYInPixelsInCenter(SizeY.DISPLAY_HEIGHT * 0.4f);
						mShapes.add(mRefSpriteShape);
						mCurrentStatus = ViewFieldTool.SHAPE;
					}
					mRefSpriteShape = mShapes.get(i);
					mShapes.remove(i);
					// The previous tool is saved for ACTION_UP to restore; if mPrevStatus already
					// holds MOVE_SHAPE, it is kept and the status is left unchanged.
					if(mPrevStatus != ViewFieldTool.MOVE_SHAPE) {
						mPrevStatus = mCurrentStatus;
						fSetStatus(ViewFieldTool.MOVE_SHAPE);
					}
					mBinStatus = BIN_STATUS_DRAW_SMALL;
					return true;
				}
			}
		}

		return false;

	}

	// /////////////////////////module: SpiteManager///////////////////////////
	public void fCreateSpritePieces(int numImage) {

		// Reads the picture for numImage. Entry 0 gives the background colour, entries 1 to
		// length-2 are piece images with colours and positions, and the last entry is the front
		// outline. Positions are halved into the 475x500 compose space.
		mResourceManagerY = new ImageManagerY(numImage);

		if (mCurrentScene == SceneManagerY.Scenes.DRAW) {

			Bitmap bitmap = Bitmap.createBitmap(475, 500, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			canvas.drawColor(mResourceManagerY.fGetColor(0));

			for (int i = 1; i < mResourceManagerY.fGetLenght() - 1; i++) {
				// Pieces load as mutable because a Canvas is wrapped around them; SRC_IN keeps
				// each piece's alpha shape and replaces its pixels with the piece colour.
				Bitmap bitmapItem = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(i), true);
				Canvas canvasItem = new Canvas(bitmapItem);
				canvasItem.drawColor(mResourceManagerY.fGetColor(i), PorterDuff.Mode.SRC_IN);

				canvas.drawBitmap(bitmapItem,
						mResourceManagerY.fGetX(i) / 2f,
						mResourceManagerY.fGetY(i) / 2f, mPaintAdditional);
			}

			// In DRAW the coloured picture is baked into the back layer once and stays hidden
			// under the middle cover.
			mCanvasBack.drawBitmap(bitmap, mMatrixPP, mPaintAdditional);
		} else if (mCurrentScene == SceneManagerY.Scenes.PAINT) {
			// PAINT starts with the multi fill, which gives each tapped piece its own resource
			// colour.
			mCurrentStatus = ViewFieldTool.MULTI_BRUSH;
			// There is one slot per entry except the front. Slot 0 is a colour-only piece for the
			// background, and every image piece starts blank in the back colour.
			mSpritePieceItems = new SpritePieceY[mResourceManagerY.fGetLenght() - 1];
			for (int i = 0; i < mResourceManagerY.fGetLenght() - 1; i++) {

				if (i > 0) {
					mSpritePieceItems[i] = new SpritePieceY(
							fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(i), true),
							mResourceManagerY.fGetX(i) / 2f,
							mResourceManagerY.fGetY(i) / 2f);
					mSpritePieceItems[i].fPaintByColor(mCurrentBackColor);
				} else {
					mSpritePieceItems[0] = new SpritePieceY(mCurrentBackColor);
				}
			}
		}

		// create front
		mBitmapFront = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(mResourceManagerY.fGetLenght() - 1), true);
		// Scaled by DISPLAY_HEIGHT / 711.5 like mMatrixPP, so the outline lines up with the
		// pieces.
		mBitmapFront = fGetScaledBitmap(mBitmapFront, true);
	}

	private void fPaintAfterHittingOn(float xPos, float yPos) {
		// Maps a touch on the field back into the 475x500 compose space that pieces use, the
		// inverse of mMatrixPP. Example: with a height of 1423, x 700 becomes 350.
		float xPosNew = xPos * 711.5f / SizeY.DISPLAY_HEIGHT;
		float yPosNew = yPos * 711.5f / SizeY.DISPLAY_HEIGHT;

		// Walks from the top-most piece down and stops at the first hit, so slot 0 is reached, and
		// the background colour changes, only when no image piece was hit. BRUSH and ERASE use
		// mCurrentColor, while MULTI_BRUSH restores the piece's colour from the resource list.
		for (int i = mSpritePieceItems.length - 1; i >= 0; i--) {
			if (i > 0) {
				if (mSpritePieceItems[i].fCheckOnHitting((int) xPosNew, (int) yPosNew)) {
					switch (mCurrentStatus) {
						case BRUSH:
						case ERASE:
							mSpritePieceItems[i].fPaintByColor(mCurrentColor);
							break;
						case MULTI_BRUSH:
							int numColor = mResourceManagerY.fGetColor(i);
							mSpritePieceItems[i].fPaintByColor(numColor);
							break;
						default:
							break;
					}
					break;
				}
			} else {
				switch (mCurrentStatus) {
					case BRUSH:
					case ERASE:
						mSpritePieceItems[0].fSetColor(mCurrentColor);
						break;
					case MULTI_BRUSH:
						mSpritePieceItems[0].fSetColor(mResourceManagerY.fGetColor(0));
						break;
				}
			}

		}

		// The whole picture is recomposed from the pieces after each tap and drawn over the back
		// layer through mMatrixPP.
		Bitmap bitmap = Bitmap.createBitmap(475, 500, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawColor(mSpritePieceItems[0].fGetColor());

		for (int i = 1; i < mSpritePieceItems.length; i++) {
			mSpritePieceItems[i].fDrawSprite(canvas, mPaintAdditional);
		}

		mCanvasBack.drawBitmap(bitmap, mMatrixPP, mPaintAdditional);
	}

	/**
	 * Releases the front, middle and piece data and clears the shapes, while the back layer stays;
	 * fOnStart rebuilds them for DRAW and PAINT.
	 */
	public void fTurnOff() {
		mBitmapFront = null;
		if (mSpritePieceItems != null) {
			for (int i = 0; i < mSpritePieceItems.length; i++) {
				mSpritePieceItems[i] = null;
			}
			mSpritePieceItems = null;
		}

		mCanvasMidle = null;
		mBitmapMidle = null;
		mShapes.clear();
		// This is only a request to the garbage collector.
		System.gc();
	}

	// scale front bitmap
	private Bitmap fGetScaledBitmap(Bitmap bitmap, boolean isScaled) {

		// Example: a 475x500 image on a display 1423 pixels high scales by 2 to 950x1000; sizes
		// are truncated to whole pixels.
		float scale = SizeY.DISPLAY_HEIGHT / 711.5F;
		return Bitmap.createScaledBitmap(bitmap,
				(int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
	}

	// ////////////////Test/////////

	// Pieces
	private void fCreateSpritePieceFields() {
		// Builds a pool of 80 test pieces for fRunSpritePiecesTest, each given bitmap slot i % 6
		// of a six-entry array.
		Bitmap[] bitmaps = new Bitmap[6];

		mSpritesTest = new SpritePieceTestY[16 * 5];

		for (int i = 0; i < mSpritesTest.length; i++) {
			mSpritesTest[i] = new SpritePieceTestY(bitmaps[i % 6]);
		}
	}

	/**
	 * Decodes an asset at full size (inSampleSize 1) on every call, with no cache; mutability
	 * follows isMutable. When the asset cannot be opened the IOException is swallowed and null is
	 * returned.
	 */
	public Bitmap fGetNotCashedOriginalBitmap(String imSource,
			boolean isMutable) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inMutable = isMutable;

		// get bitmap
		InputStream is;
		try {
			is = GameActivityY.fGetAssetManager().fGetAssetManager().open(imSource);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
		}
		return bitmap;
	}
}
