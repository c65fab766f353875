/*
 * Builds the top panel of a drawing scene: a background strip plus buttons that leave the scene,
 * run an erase effect, cycle the canvas background colour, save the canvas as a JPEG and open the
 * gallery. Buttons are kept per role in mViewButtons, indexed by the BUT_ constants, and the
 * colour role holds several stacked buttons of which one is visible at a time. Done and Gallery
 * share one spot, and fTurnOnButton shows one of them. Most buttons first close the scene's two
 * down menus. Leaving the scene waits on a background thread until the interstitial state reports
 * done, then switches scenes on the UI thread.
 */
package lorviVan;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ElteTec.paintingvehicles.GameActivityY;

import dalleTia.DownMenuY.DownMenuState;

import garroNor.SubDownMenuY.SubDownMenuState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import myLib.AnalyticsHelper;
import myLib.AudioY;
import myLib.FilesHelper;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewGroupSingleY;
import myLib.ViewSingleY;

import sollaRix.SollaRixY;

import braneRen.BraneRenY;

import scenes.GameSceneY;
import scenes.SceneManagerY.Scenes;

import set.YSDK;

public class UpMenuY extends ViewGroupSingleY {

	public static final int BUT_BACK_TO_MENU = 0;
	public static final int BUT_CLOUD = 1;
	public static final int BUT_CHANGE_BACK_COLOR = 2;
	public static final int BUT_DONE = 3;
	public static final int BUT_GALLERY = 4;

	private GameSceneY mGameSceneY;

	/**
	 * One array per role. The index is a BUT_ constant. Every role holds one button except
	 * BUT_CHANGE_BACK_COLOR, which holds the stacked colour buttons.
	 */
	private ViewButtonScaleY[][] mViewButtons;

	/**
	 * Set by the back button and cleared only after its scene switch runs, so repeated taps during
	 * the interstitial start no second wait thread. It is volatile because the flag is touched
	 * from more than one thread's code path.
	 */
	private volatile boolean isCheckedBTMM;

	public UpMenuY(GameSceneY pGameSceneY, final Scenes pScene) {
		// Five slots, one for each BUT_ constant from 0 to 4.
		mViewButtons = new ViewButtonScaleY[5][];

		isCheckedBTMM = false;

		mGameSceneY = pGameSceneY;

		fAddBack();
		fAddButBackToMainMenu(pScene);
		fAddButCloud(pScene);
		fAddButColor(pScene);
		fAddButDone(pScene);
		fAddButGallery();

		// Must come after both fAddButDone and fAddButGallery, because fTurnOnButton reads slot 0
		// of both roles. It hides Gallery so the panel starts with Done.
		fTurnOnButton(BUT_DONE);
	}

	// back
	private void fAddBack() {
		// The background strip is added before any button and centred horizontally on the display.
		ViewSingleY mBack = new ViewSingleY("gfx/up_panel/back.png", false);

		fAddView(mBack);

		mBack.fSetXCenter(SizeY.DISPLAY_WIDTH/2);
	}

	// ViewButton - back to menu
	private void fAddButBackToMainMenu(final Scenes pScene) {
		ViewButtonScaleY VBButBack = new ViewButtonScaleY("gfx/up_panel/but_back.png") {

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				AudioY.fPlayEffect(AudioY.AU_BUT);
			}

			@Override
			public void fAction() {
				// Ignores taps while an earlier exit is still waiting for the interstitial.
				if (!isCheckedBTMM) {
					isCheckedBTMM = true;

					// Stops and releases every live player in the shared array and nulls each
					// slot, so later code finds no released player to stop again.
					if (AudioY.mMediaFuses != null)
						for (int i = 0; i < AudioY.mMediaFuses.length;i++)
							if (AudioY.mMediaFuses[i] != null) {
								AudioY.mMediaFuses[i].stop();
								AudioY.mMediaFuses[i].release();
								AudioY.mMediaFuses[i] = null;
							}

					if (mGameSceneY.mSubDownMenuY != null)
						mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);

					if (mGameSceneY.mDownMenuY != null)
						mGameSceneY.mDownMenuY.fSetState(DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);

					// The state is set to waiting before the interstitial is requested, so the
					// loop below cannot see a leftover done state from an earlier ad.
					YSDK.setInterState(YSDK.IS_WAITED);
					GameActivityY.SELF.fShowInterstitional();

					// Wait for the interstitial to finish before switching scenes
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							// Polls every 20 ms until the SDK reports done. An interrupt is only
							// printed and the loop continues.
							while (YSDK.getInterState() != YSDK.IS_DONE) {
								try {
									Thread.sleep(20);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}

							// Scene changes are posted to the UI thread, because this loop runs on
							// a worker thread.
							GameActivityY.SELF.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Переходим в соответствующую сцену
									// В зависимости от текущей сцены
									switch (pScene) {
										// Drawing and painting scenes return to image choice,
										// laser and firework return to the main menu, and the neon
										// lesson returns to neon image choice. Any other scene
										// stays put, but the guard flag is still cleared.
										case DRAW_FREE: case DRAW:
											GameActivityY.fGetSceneManagerY().fSetScene(Scenes.CHOOSE_IMAGE);
											break;
										case PAINT:
											GameActivityY.fGetSceneManagerY().fSetScene(Scenes.CHOOSE_IMAGE);
											break;
										case LAZER: case FIRE_WORK:
											GameActivityY.fGetSceneManagerY().fSetScene(Scenes.MENU);
											break;
										case TEACH_DRAW_NEON:
											GameActivityY.fGetSceneManagerY().fSetScene(Scenes.CHOOSE_NEON_IMAGE);
											break;
										default:
											break;
									}
									isCheckedBTMM = false;
								}
							});
						}
					});

					// A daemon thread, so a wait that never ends does not keep the process alive.
					thread.setDaemon(true);
					thread.start();
				}
			}
		};

		VBButBack.fSetXYCenter(SizeY.fGetPositionX(0.14f), SizeY.fGetPositionY(0.045f));

		fAddView(VBButBack);
		mViewButtons[BUT_BACK_TO_MENU] = new ViewButtonScaleY[] {VBButBack};
	}

	// ViewButton - cloud
	private void fAddButCloud(final Scenes pScene) {
		ViewButtonScaleY VBButCloud = new ViewButtonScaleY("gfx/up_panel/" +
				"but_cloud.png") {

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				AudioY.fPlayEffect(AudioY.AU_UP_BUTTONS);
			}

			@Override
			public void fAction() {
				// Closes both down menus if they exist, then runs the scene's erase effect.
				if (mGameSceneY.mSubDownMenuY != null)
					mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);

				
				if (mGameSceneY.mDownMenuY != null)
					mGameSceneY.mDownMenuY.fSetState(DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);

				mGameSceneY.mEraseRainY.fRun();			
				
				
			}
			
		};

		VBButCloud.fSetXYCenter(SizeY.fGetPositionX(0.627f), SizeY.fGetPositionY(0.045f));

		fAddView(VBButCloud);
		mViewButtons[BUT_CLOUD] = new ViewButtonScaleY[] {VBButCloud};
	}

	// ViewButton - change back color
	private void fAddButColor(final Scenes pScene) {
		// The entries are listed in cycle order. The last constructor argument is each button's
		// own index in this array, which fSetColorForChangeBackNext uses to pick the next button.
		switch (pScene) {
			case LAZER: case FIRE_WORK:
				mViewButtons[BUT_CHANGE_BACK_COLOR] = new ViewButtonScaleY[] {
						new ViewButtonChangeColorY(	"gfx/up_panel/paint_roll/neon/but_black.png",         Color.argb(255,  15,  15,  15), 0),
						new ViewButtonChangeColorY( "gfx/up_panel/paint_roll/neon/but_blue.png",          Color.argb(255,   0,   0,  50), 1),
						new ViewButtonChangeColorY( "gfx/up_panel/paint_roll/neon/but_green.png",         Color.argb(255,   0,  30,   0), 2),
						new ViewButtonChangeColorY( "gfx/up_panel/paint_roll/neon/but_purple.png",        Color.argb(255,   40, 0,  50), 3)};
				break;
			case TEACH_DRAW_NEON:
				mViewButtons[BUT_CHANGE_BACK_COLOR] = new ViewButtonScaleY[] {
						new ViewButtonChangeColorY(	"gfx/up_panel/paint_roll/neon/but_black.png",         Color.argb(255,   5,   5,   5), 0),
						new ViewButtonChangeColorY( "gfx/up_panel/paint_roll/neon/but_black.png",         Color.argb(255,   5,   5,   5), 0)};
				break;
			default:
				mViewButtons[BUT_CHANGE_BACK_COLOR] = new ViewButtonScaleY[] {
						new ViewButtonChangeColorY(	"gfx/up_panel/paint_roll/standart/but_blue.png",      Color.argb(255,  80,  190, 255), 0),
						new ViewButtonChangeColorY( "gfx/up_panel/paint_roll/standart/but_green.png",     Color.argb(255,  30,  150, 30), 1),
						new ViewButtonChangeColorY( "gfx/up_panel/paint_roll/standart/but_white.png",     Color.argb(255,  255, 255, 255), 2),
						new ViewButtonChangeColorY( "gfx/up_panel/paint_roll/standart/but_yellow.png",    Color.argb(255,  255, 240, 100), 3)};
				break;
		}
			 
			

		// All colour buttons sit at one position, stacked. Visibility decides which one the user
		// sees.
		for (ViewButtonScaleY lVBButColor: mViewButtons[BUT_CHANGE_BACK_COLOR]) {
			lVBButColor.fSetXYCenter(SizeY.fGetPositionX(0.38f), SizeY.fGetPositionY(0.045f));
			fAddView(lVBButColor);
		}

		// Picks which colour button shows first. Laser and firework pass 1, so index (1+1)%4 = 2
		// is shown. Other scenes pass 2: the default set shows index (2+1)%4 = 3, and the
		// two-entry neon lesson set shows (2+1)%2 = 1.
		switch (pScene) {
			case LAZER: case FIRE_WORK:
				fSetColorForChangeBackNext(1);
				break;
			default:
				fSetColorForChangeBackNext(2);
				break;
		}
	}

	// ViewButton - done
	private void fAddButDone(final Scenes pScene) {
		ViewButtonScaleY VBButDone = new ViewButtonScaleY("gfx/up_panel/" +
				"but_done.png") {

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				AudioY.fPlayEffect(AudioY.AU_CAMERA);
			}

			@Override
			public void fAction() {
				// Gallery replaces Done before the save runs; a save that fails turns Done on again.
				fTurnOnButton(BUT_GALLERY);
				// Log the saving, then save the image
				String lNumber = String.valueOf(SollaRixY.NUM_BUT);
				// Scenes DRAW and PAINT log the picture name derived from SollaRixY.NUM_BUT, while
				// free drawing logs a fixed label instead.
				String name = AnalyticsHelper.GetSollaRixPictureNameBy(SollaRixY.NUM_BUT);
				Scenes lScene = GameActivityY.fGetSceneManagerY().fGetCurrentScene();
				
				switch (lScene) {
					case DRAW_FREE:
						GameActivityY.SELF.fFirebaseAnalyticsLogUserDrawPictureSaving(lNumber, "free_draw");
						break;
					case DRAW:
						GameActivityY.SELF.fFirebaseAnalyticsLogUserDrawPictureSaving(lNumber, name);
						break;
					case PAINT:
						GameActivityY.SELF.fFirebaseAnalyticsLogUserPaintPictureSaving(lNumber, name);
						break;
					case LAZER:
						GameActivityY.SELF.fFirebaseAnalyticsLogUserLazerPictureSaving();
						break;
					case FIRE_WORK:
						GameActivityY.SELF.fFirebaseAnalyticsLogUserFireworkPictureSaving();
						break;
					default:
						break;
				}
				
				String fileName = FilesHelper.GenerateJPGFileName();
				
				File directory = FilesHelper.GetImagesDir();
				// Creates the images directory and its parents when they are missing, before the
				// file is opened.
				if (!directory.exists()) {
					directory.mkdirs();
				}              
				try {
				  File file = new File(directory, fileName);
				  if (!file.exists()) {                  
				    file.createNewFile();
				  }          
				  FileOutputStream fileOutputStream = new FileOutputStream(file);
				  // Compresses the current field bitmap at JPEG quality 100 straight into the
				  // file.
				  boolean written = mGameSceneY.mViewFieldY.fGetFieldBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				  fileOutputStream.flush();
				  fileOutputStream.close();                    
				  // A false result from compress is turned into an IOException, so the catch below
				  // also brings Done back in that case.
				  if (!written) throw new IOException("the picture was not written");
				} catch (IOException e) {
				  System.out.println("Error while creating image file: " + e);
				  fTurnOnButton(BUT_DONE);
				}			
			}
			
		};

		VBButDone.fSetXYCenter(SizeY.fGetPositionX(0.87f), SizeY.fGetPositionY(0.046f));

		fAddView(VBButDone);
		mViewButtons[BUT_DONE] = new ViewButtonScaleY[] {VBButDone};
	}

	// ViewButton - gallery
	private void fAddButGallery() {
		ViewButtonScaleY VBButGallery = new ViewButtonScaleY("gfx/up_panel/" +
				"but_gallery.png") {

			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				AudioY.fPlayEffect(AudioY.AU_BUT);
			}

			@Override
			public void fAction() {
				// Releases the shared media players in the same way as the back button, before
				// leaving for the gallery.
				if (AudioY.mMediaFuses != null) 
					for (int i = 0; i < AudioY.mMediaFuses.length;i++)
						if (AudioY.mMediaFuses[i] != null) {
							AudioY.mMediaFuses[i].stop();
							AudioY.mMediaFuses[i].release();
							AudioY.mMediaFuses[i] = null;
						}
				
				// CURRENT_PAGE is set to -1 before the gallery scene is entered.
				BraneRenY.CURRENT_PAGE = -1;
				GameActivityY.fGetSceneManagerY().fSetScene(Scenes.GALLERY);
			}
			
		};

		// Same position as Done, so only the visibility set by fTurnOnButton tells the two apart.
		VBButGallery.fSetXYCenter(SizeY.fGetPositionX(0.87f), SizeY.fGetPositionY(0.046f));

		fAddView(VBButGallery);
		mViewButtons[BUT_GALLERY] = new ViewButtonScaleY[] {VBButGallery};
	}

	/**
	 * Shows only the button after pNumColor, wrapping to 0. In the default set of four, pressing
	 * index 3 gives (3+1)%4 = 0, so blue is shown next.
	 */
	private void fSetColorForChangeBackNext(int pNumColor) {
		ViewButtonScaleY[] lViewButtonColors = mViewButtons[BUT_CHANGE_BACK_COLOR];

		pNumColor = (pNumColor + 1) % lViewButtonColors.length;

		for (int i = 0; i < lViewButtonColors.length; i++)
			lViewButtonColors[i].fSetVisible(i == pNumColor);
	}
	
	/**
	 * Shows Gallery and hides Done, or the reverse. Any other value leaves both unchanged.
	 */
	public void fTurnOnButton(int but) {
		if (but == BUT_GALLERY) {
			mViewButtons[BUT_GALLERY][0].fSetVisible(true);
			mViewButtons[BUT_DONE][0].fSetVisible(false);
		} else if (but == BUT_DONE){
			mViewButtons[BUT_GALLERY][0].fSetVisible(false);
			mViewButtons[BUT_DONE][0].fSetVisible(true);
		}
	}

	/**
	 * An inner, non-static class, so each instance reaches the enclosing panel's scene and its
	 * colour cycling.
	 */
	class ViewButtonChangeColorY extends ViewButtonScaleY {
		/**
		 * The ARGB colour this button applies to the field background.
		 */
		private int mColor;
		/**
		 * This button's index in the colour array, used to choose the next button to show.
		 */
		private int mNumColor;

		public ViewButtonChangeColorY(String pName, int pColor, int pNumColor) {
			super(pName);

			mColor = pColor;
			mNumColor = pNumColor;
		}

		@Override
		protected void fActionTouchDown() {
			super.fActionTouchDown();
			AudioY.fPlayEffect(AudioY.AU_UP_BUTTONS);
		}

		@Override
		public void fAction() {
			if (mGameSceneY.mSubDownMenuY != null)
				mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
			
			if (mGameSceneY.mDownMenuY != null)
				mGameSceneY.mDownMenuY.fSetState(DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
			
			// Sets the field's background colour, runs the pour effect, and then advances the
			// stack so the next colour's button replaces this one.
			mGameSceneY.mViewFieldY.fSetBackColor(mColor);
			mGameSceneY.mPourColorMagicY.fRun();
			fSetColorForChangeBackNext(mNumColor);
		}

	}
}
