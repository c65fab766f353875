/*
 * Builds an interstitial manager and a banner manager from an activity and two ID arrays, each
 * array passed in reversed order, then hands the banner manager to LoadManager. Public methods
 * mostly forward to one of the two managers. A static interstitial state and a per-instance pause
 * flag are held here behind separate locks.
 */
package com.elvaro.plugin;

import android.app.Activity;

import loader.LoadManager;

import yovoBanner.BannerManager;

import yovoInter.InterManager;

public class YovoSDK {

    public static int IS_DONE = 0;
    public static int IS_WAITED = 1;
    /**
     * Static, so every instance shares one interstitial state; it starts as IS_DONE.
     */
    private static int stateInter = YovoSDK.IS_DONE;

    private final InterManager mInterManager;
    private final BannerManager mBannerManager;
    private boolean mIsOnPause;

    public final String Ver = "011";

    public YovoSDK(
            Activity activity,
            String[] interAdmobId,
            int intervalTimeSInter,
            String[] bannerAdmobId,
            int placeBannerAtBottomScreen) {

        DataY.fInit(activity);

        mInterManager = new InterManager(
                this,
                activity,
                fReverseArray(interAdmobId),
                intervalTimeSInter);

        mBannerManager = new BannerManager(
                this,
                activity,
                fReverseArray(bannerAdmobId),
                placeBannerAtBottomScreen);

        // Runs last, once both managers exist.
        LoadManager.fLoad(activity, mBannerManager);
    }

    /**
     * Static synchronized methods lock the class, separately from the instance lock used by
     * fOnPause.
     */
    public synchronized static void setInterState(int state) {
        YovoSDK.stateInter = state;
    }

    public synchronized static int getInterState() {
        return YovoSDK.stateInter;
    }

    public void fShowInter() {
        mInterManager.fShowInter();
    }

    public void fAdsBannerHide(boolean b) {
        mBannerManager.fHide(b);
    }

    public void fAdsInterHide(boolean b) {
        mInterManager.fHide(b);
    }

    public int fGetBannerHeight() {
        // Read from DataY, not from the banner manager.
        return DataY.BANNER_HEIGHT_PX;
    }

    public void fFinish() {
        mBannerManager.fFinish();
    }

    public synchronized void fOnPause(boolean b) {
        mIsOnPause = b;
    }

    public synchronized boolean fIsOnPause() {
        return mIsOnPause;
    }

    /**
     * For example, {"a","b","c"} becomes {"c","b","a"}; an empty array gives an empty array.
     */
    private String[] fReverseArray(String[] array) {
        String[] reverseArray = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            reverseArray[array.length - 1 - i] = array[i];
        }
        return reverseArray;
    }
}
