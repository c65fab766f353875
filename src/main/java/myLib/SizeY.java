/*
 * Static screen metrics and random helpers, and fInit must run first. It reads the display's pixel
 * size and sets indexScale, the height relative to 1280, which scales design sizes into screen
 * pixels.
 */
package myLib;

import android.util.DisplayMetrics;

import com.ElteTec.paintingvehicles.GameActivityY;

import java.util.Random;

public class SizeY
{
	public static int DISPLAY_WIDTH;
	public static int DISPLAY_HEIGHT;

	public static float indexScale;

	private static Random mRandom = new Random();


	public static int fGetPositionX(float pFractionWidth)
	{
		// 0.5 on a 1080-pixel width gives 540.
		return (int) (DISPLAY_WIDTH * pFractionWidth);
	}

	public static int fGetPositionY(float pFractionHeight)
	{
		return (int) (DISPLAY_HEIGHT * pFractionHeight);
	}

	public static int fGetCurrentSize(float pSize) { return (int) (SizeY.indexScale * pSize); }

	public static void fInit()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		GameActivityY.SELF.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		DISPLAY_WIDTH = displaymetrics.widthPixels;
		DISPLAY_HEIGHT = displaymetrics.heightPixels;

		// A 1920-pixel height gives 1.5; 720 gives 0.5625.
		indexScale = DISPLAY_HEIGHT / 1280f;
	}

	public static int fNextInt(int pMin, int pMax)
	{
		// pMax is exclusive and must exceed pMin, since nextInt rejects a bound of zero or less.
		return pMin + mRandom.nextInt(pMax - pMin);
	}

	public static int fNextInt(int pMax)
	{
		return fNextInt(0, pMax);
	}

	public static float fNextFloat(float pMin, float pMax)
	{
		// Two-decimal steps: fNextFloat(4.0f) draws an int from 0 to 399 and yields 0.00 to 3.99.
		return ((float) fNextInt((int) (pMin * 100), (int) (pMax * 100))) / 100;
	}

	public static float fNextFloat(float pMax)
	{
		return fNextFloat(0, pMax);
	}
}
