/*
 * Entry point that sets up screen data, the interstitial tiers and the banner group, and offers
 * interstitial showing, banner height and shutdown. A static flag set by InterY's callbacks tells
 * callers whether an interstitial is on screen (IS_WAITED) or done (IS_DONE).
 */
package set;

import android.app.Activity;

public class YSDK {

	public static int IS_WAITED = 1;
	public static int IS_DONE = 0;

	/**
	 * Static, so all instances and the InterY callbacks share one value; both accessors lock on
	 * the class.
	 */
	private static int stateInter;

	private final InterY mInterY;
	private final BannerGroupY mBannerGroupY;

	public YSDK(Activity activity, String interstitialLowId, String interstitialMediumId, String interstitialHighId, int showTime, String[] bannerAdmobId, int align) {
		// Must run first, because each BannerY reads DataY when it is built.
		DataY.fInit(activity);
		mInterY = new InterY(activity, interstitialLowId, interstitialMediumId, interstitialHighId, showTime);
		// The ids are reversed, so the last id passed becomes slot 0, which is loaded first and
		// preferred.
		mBannerGroupY = new BannerGroupY(activity, align, fReverseArray(bannerAdmobId));
	}
	public synchronized static void setInterState(int state) {
		stateInter = state;
	}
	public synchronized static int getInterState() {
		return stateInter;
	}

	public void fShowInter() {
		mInterY.fShow();
	}

	public int fGetBannerHeight() {
		return DataY.BANNER_HEIGHT_PX;
	}

	public void fFinish() {
		mBannerGroupY.fStop();
		mInterY.fStop();
	}

	/**
	 * Builds a new array in reverse order: {"a","b","c"} gives {"c","b","a"}, and an empty array
	 * gives an empty one.
	 */
	private String[] fReverseArray(String[] banners) {
		String[] newbanners = new String[banners.length];
		for (int i = 0; i < banners.length; i++) {
			newbanners[banners.length - 1 - i] = banners[i];
		}
		return newbanners;
	}
}
