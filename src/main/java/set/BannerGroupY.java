/*
 * Runs a group of banner slots and shows at most one at a time, preferring lower indexes. The
 * constructor builds every slot but loads only slot 0. Each slot's listener then moves slots
 * between the BannerY.LoadState values, showing, pausing or hiding them. After a failed load it
 * waits 15 seconds and starts loading the next EMPTY slot. All slots share the mAdViews array, and
 * mIsStopped, once set by fStop, halts those delayed reloads.
 */
package set;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerGroupY {

	/**
	 * Slots in priority order: index 0 is loaded first and wins over any higher index that also
	 * holds an ad.
	 */
	private BannerY[] mAdViews;
	/**
	 * Set by fStop and checked on the UI thread before a delayed reload acts.
	 */
	private boolean mIsStopped;

	public BannerGroupY(Activity activity, int align, String[] banners) {
		mAdViews = new BannerY[banners.length];
		for (int i = 0; i < banners.length; i++) {
			mAdViews[i] = fInitAdView(activity, i, banners[i], align);
		}
		// Slot 0 stays EMPTY while it loads; when it loads, the listener finds no opened slot and
		// no lower slot, so slot 0 is shown.
		mAdViews[0].fLoadAd();
	}

	private BannerY fInitAdView(final Activity activity, final int adNum, String bannerAdmobId, int align) {
		final BannerY bannerY = new BannerY(activity,bannerAdmobId, align);
		bannerY.fAddAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// An already OPENED slot that loads again gives way to the first lower slot that
				// is loaded and paused; otherwise it stays shown.
				if (bannerY.fGetState() == BannerY.LoadState.OPENED) {
					for (int i = 0; i < adNum; i++) {
						if (mAdViews[i].fGetState() == BannerY.LoadState.LOADED_AND_ON_PAUSE) {
							fSetBannerOnPause(bannerY, adNum);
							fSetBannerOnOpened(mAdViews[i], i);
							return;
						}
					}
				} else {

					boolean otherBannerOpened = false;
					for (int i = 0; i < mAdViews.length; i++) {
						if (mAdViews[i].fGetState() == BannerY.LoadState.OPENED) {
							otherBannerOpened = true;
							break;
						}
					}
					// While another slot is on screen, the newly loaded one is kept ready but
					// hidden.
					if (otherBannerOpened) {
						fSetBannerOnPause(bannerY, adNum);
					} else {
						// The loop runs one step past the lower slots: a paused lower slot is
						// shown in preference, and this slot is shown only at i == adNum. For
						// adNum 2 with slot 1 paused, slot 1 is opened and slot 2 is paused.
						for (int i = 0; i <= adNum; i++) {
							if (i < adNum && mAdViews[i].fGetState() == BannerY.LoadState.LOADED_AND_ON_PAUSE) {
								fSetBannerOnOpened(mAdViews[i], i);
								fSetBannerOnPause(bannerY, adNum);
								break;
							}
							if (i == adNum) {
								fSetBannerOnOpened(bannerY, adNum);
							}
						}
					}


				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i("BannerGroupY","On Ad failed to load "+adNum);
				// The wait runs on a daemon thread so the UI thread is not blocked, then moves
				// back to the UI thread to touch views.
				Thread TReload = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(15 * 1000);
						} catch (InterruptedException e1) {

							e1.printStackTrace();
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// A group stopped meanwhile loads nothing more.
								if (mIsStopped) return;
								// The shown slot failed, so it is hidden. Scanning from index 0,
								// the first paused slot is shown or the first EMPTY slot starts
								// loading, whichever comes first; loading and failed slots are
								// skipped.
								if (bannerY.fGetState() == BannerY.LoadState.OPENED) {
									fSetBannerOnFailedToLoad(bannerY, adNum);
									for (int i=0; i<mAdViews.length; i++) {
										BannerY adViewT = mAdViews[i];
										if (adViewT.fGetState() == BannerY.LoadState.LOADED_AND_ON_PAUSE) {
											fSetBannerOnOpened(adViewT, i);
											break;
										}
										if (adViewT.fGetState() == BannerY.LoadState.EMPTY) {
											fSetBannerOnIsLoading(adViewT, i);
											break;
										}
									}
								} else {
									fSetBannerOnFailedToLoad(bannerY, adNum);
									// A hidden slot failed: nothing changes if a paused or opened
									// slot comes before any EMPTY one.
									for (int i=0; i<mAdViews.length; i++){
										BannerY adViewT = mAdViews[i];
										if (adViewT.fGetState() == BannerY.LoadState.LOADED_AND_ON_PAUSE || adViewT.fGetState() == BannerY.LoadState.OPENED) {
											break;
										}
										if (adViewT.fGetState() == BannerY.LoadState.EMPTY) {
											fSetBannerOnIsLoading(adViewT, i);
											break;
										}
									}
								}
							}
						});
					}
				});
				TReload.setDaemon(true);
				TReload.start();
			}
		});

		return bannerY;
	}

	/**
	 * Keeps a loaded ad ready: the state records it, and the AdView is paused, set GONE and
	 * shifted off screen.
	 */
	private void fSetBannerOnPause(BannerY bannerY, int i) {
		bannerY.fSetState(BannerY.LoadState.LOADED_AND_ON_PAUSE);
		bannerY.fOnPause();
		bannerY.fSetVisible(false);
	}

	private void fSetBannerOnOpened(BannerY bannerY, int i) {
		bannerY.fSetState(BannerY.LoadState.OPENED);
		bannerY.fOnResume();
		bannerY.fSetVisible(true);
	}

	private void fSetBannerOnFailedToLoad(BannerY bannerY, int i) {
		bannerY.fSetState(BannerY.LoadState.FAILED_TO_LOAD);
		bannerY.fSetVisible(false);
	}

	/**
	 * Slots other than 0 start loading only through this method.
	 */
	private void fSetBannerOnIsLoading(BannerY bannerY, int i) {
		bannerY.fSetState(BannerY.LoadState.IS_LOADING);
		bannerY.fLoadAd();
	}

	/**
	 * Stops every slot and makes any pending retry return without loading.
	 */
	public void fStop() {
		mIsStopped = true;
		for (int i = 0; i < mAdViews.length; i++) {
			mAdViews[i].fStop();
		}
	}
}
