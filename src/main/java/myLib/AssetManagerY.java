/*
 * Loads images from the app's assets into Bitmaps and caches them by asset path behind soft
 * references, so the garbage collector may reclaim them under memory pressure. fGetBitmap is the
 * cached route: on a miss or a cleared reference it decodes through fGetScaledBitmap, which
 * resizes by SizeY.indexScale, and then stores the result. GameActivityY.SELF must exist before
 * construction. SizeY.fInit must have run before scaled loads, because indexScale starts at 0.
 */
package myLib;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ElteTec.paintingvehicles.GameActivityY;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AssetManagerY
{
	public static final String PACKAGE_NAME = "com.ElteTec.drawing";

	public static final String MENU_BUT_PLAY = "menu_but_play.png";
	public static final String MENU_BUT_RATE = "menu_but_rate.png";
	public static final String MENU_BUT_SITE = "menu_but_site.png";
	public static final String MENU_BACK = "menu_back.jpeg";




	private AssetManager mAssetManager;

	/**
	 * Keyed by path alone, so the mutable flag of the first load decides the cached bitmap that
	 * later callers get.
	 */
	private HashMap<String, SoftReference<Bitmap>> mHashMapSoftRef = new HashMap<>();

	public AssetManagerY()
	{
		mAssetManager = GameActivityY.SELF.getAssets();
	}

	public AssetManager fGetAssetManager()
	{
		return mAssetManager;
	}

	public Bitmap fGetBitmap(String nameWIthPath, boolean mutable)
	{
		if (!mHashMapSoftRef.containsKey(nameWIthPath))
		{
			return fAddBitmapAndGet(nameWIthPath, mutable);
		}

		// The key can survive after the garbage collector clears its bitmap; null here means
		// decode again and overwrite the entry.
		Bitmap b = mHashMapSoftRef.get(nameWIthPath).get();
		if (b == null)
		{
			return fAddBitmapAndGet(nameWIthPath, mutable);
		}

		return b;
	}

	public Bitmap fGetScaledBitmap(String imSource, Bitmap.Config config, boolean isMutable)
	{
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inMutable = isMutable;

		InputStream is;
		try {
			is = mAssetManager.open(imSource);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + imSource, e);
		}

		// Scales both sides by indexScale: on a 1920-pixel-high display it is 1.5, so a 200x100
		// asset becomes 300x150.
		return Bitmap.createScaledBitmap(bitmap, SizeY.fGetCurrentSize(bitmap.getWidth()), SizeY.fGetCurrentSize(bitmap.getHeight()), true);
	}

	public Bitmap fGetNonScaledBitmap(String imSource, boolean isMutable)
	{
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inMutable = isMutable;

		InputStream is;
		try {
			is = mAssetManager.open(imSource);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + imSource, e);
		}

		// Keeps the decoded width and height, ignoring indexScale.
		return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
	}

	private Bitmap fAddBitmapAndGet(String imSource, boolean isMutable)
	{
		return fAddBitmapAndGet(imSource, Bitmap.Config.ARGB_8888, isMutable);
	}

	private Bitmap fAddBitmapAndGet(String imSource, Bitmap.Config config, boolean isMutable)
	{
		Bitmap bitmap = fGetScaledBitmap(imSource, config, isMutable);
		mHashMapSoftRef.put(imSource, new SoftReference<>(bitmap));
		return bitmap;
	}

	public static String fGetNumPng(int num)
	{
		return String.valueOf(num) + ".png";
	}

	public void fClean()
	{
		mHashMapSoftRef.clear();
	}

	public String[] fGetList(String path)
	{
		String[] list = null;

		try
		{
			list = mAssetManager.list(path);
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		// Null when listing fails; the error is only printed.
		return list;
	}
}
