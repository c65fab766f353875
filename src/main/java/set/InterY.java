/*
 * Keeps up to three interstitial ads, one per id, and shows the highest filled tier on request.
 * Each tier starts loading in the constructor and follows the same cycle: a loaded ad is stored
 * and given a callback, and showing it clears the slot and sets the shared YSDK state to
 * IS_WAITED. Dismissal or a failure to show reloads the tier and sets IS_DONE. A failed load
 * clears the slot and retries after 15 seconds. A slot is null whenever no ad is ready.
 */
package set;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public class InterY {
	private final String logTag = "InterY";
	/**
	 * Filled by load callbacks and cleared on show or failure; fShow and fIsLoaded read these
	 * slots.
	 */
	private InterstitialAd interstitialLow = null;
	private InterstitialAd interstitialMedium = null;
	private InterstitialAd interstitialHigh = null;
	private Activity activity = null;
	private final String interstitialLowId;
	private final String interstitialMediumId;
	private final String interstitialHighId;
	/**
	 * Minimum gap in milliseconds between two shows, converted from the seconds given to the
	 * constructor.
	 */
	private final long showTime;
	private final Random RANDOM = new Random();
	/**
	 * Cleared by fStop; once it is false, fShow shows nothing.
	 */
	private boolean mIsVisible = true;
	/**
	 * Time of the last show. It starts at 0, so the first fShow passes the gap check.
	 */
	private long mInterTimeShowing;

	public InterY(Activity activity, String interstitialLowId, String interstitialMediumId,String interstitialHighId, int showTime) {
		this.activity=activity;
		this.interstitialLowId = interstitialLowId;
		this.interstitialMediumId = interstitialMediumId;
		this.interstitialHighId = interstitialHighId;
		this.showTime=showTime*1000L;
		LoadInterstitialLow();
		LoadInterstitialMedium();
		LoadInterstitialHigh();
	}

	/**
	 * Starts one load for the low tier; its callbacks call it again, so the tier keeps refilling
	 * itself.
	 */
	private void LoadInterstitialLow () {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(activity,
				interstitialLowId,
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd ad) {
						interstitialLow = ad;
						// The callback is attached to each stored ad, so every ad carries its own
						// dismiss, fail and show handlers.
						Log.i(logTag, "LowInterstitial loaded. Adapter class name: " + interstitialLow.getResponseInfo().getMediationAdapterClassName());
						interstitialLow.setFullScreenContentCallback(
								new FullScreenContentCallback() {
									@Override
									public void onAdDismissedFullScreenContent() {
										Log.d(logTag, "The interstitial low ad was dismissed.");
										interstitialLow = null;
										LoadInterstitialLow();
										// The waiting side is released only after the screen has
										// closed and the next load has started.
										YSDK.setInterState(YSDK.IS_DONE);
									}

									@Override
									public void onAdFailedToShowFullScreenContent(AdError adError) {
										Log.d(logTag, "The interstitial low ad failed to show.");
										interstitialLow = null;
										LoadInterstitialLow();
										YSDK.setInterState(YSDK.IS_DONE);
									}

									@Override
									public void onAdShowedFullScreenContent() {
										// Clearing the slot on show stops the same ad from being
										// shown twice and makes fIsLoaded ignore it. The reload,
										// and IS_DONE for the waiting side, wait until the ad is
										// dismissed or fails.
										interstitialLow = null;
										Log.d(logTag, "The interstitial low ad was shown.");
										YSDK.setInterState(YSDK.IS_WAITED);
									}
								}
						);
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Log.i(logTag, loadAdError.getMessage());
						interstitialLow = null;
						// Sleeping on a daemon thread keeps the UI thread free; the reload itself
						// runs on the UI thread.
						Thread TReloadAd = new Thread(new Runnable() {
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
										LoadInterstitialLow();
									}
								});
							}
						});
						TReloadAd.setDaemon(true);
						TReloadAd.start();
					}
				});
	}

	/**
	 * Same cycle as the low tier, for the medium id.
	 */
	private 	void LoadInterstitialMedium () {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(activity,
				interstitialMediumId,
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd ad) {
						interstitialMedium = ad;
						Log.i (logTag, "Interstitial medium loaded. Adapter class name: " + interstitialMedium.getResponseInfo().getMediationAdapterClassName());
						interstitialMedium.setFullScreenContentCallback(
								new FullScreenContentCallback() {
									@Override
									public void onAdDismissedFullScreenContent() {
										Log.d(logTag, "The interstitial medium ad was dismissed.");
										interstitialMedium = null;
										LoadInterstitialMedium();
										YSDK.setInterState(YSDK.IS_DONE);
									}

									@Override
									public void onAdFailedToShowFullScreenContent(AdError adError) {
										Log.d(logTag, "The interstitial medium ad failed to show.");
										interstitialMedium = null;
										LoadInterstitialMedium();
										YSDK.setInterState(YSDK.IS_DONE);
									}

									@Override
									public void onAdShowedFullScreenContent() {
										interstitialMedium = null;
										Log.d(logTag, "The interstitial medium ad was shown.");
										YSDK.setInterState(YSDK.IS_WAITED);
									}
								}
						);
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Log.i(logTag, loadAdError.getMessage());
						interstitialMedium = null;
						Thread TReloadAd = new Thread(new Runnable() {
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
										LoadInterstitialMedium();
									}
								});
							}
						});
						TReloadAd.setDaemon(true);
						TReloadAd.start();
					}
				});
	}

	/**
	 * Same cycle again, for the high id, which fShow tries first.
	 */
	private void LoadInterstitialHigh () {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(activity,
				interstitialHighId,
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd ad) {
						interstitialHigh = ad;
						Log.i (logTag, "Interstitial high loaded. Adapter class name: " + interstitialHigh.getResponseInfo().getMediationAdapterClassName());
						interstitialHigh.setFullScreenContentCallback(
								new FullScreenContentCallback() {
									@Override
									public void onAdDismissedFullScreenContent() {
										Log.d(logTag, "The interstitial high ad was dismissed.");
										interstitialHigh = null;
										LoadInterstitialHigh();
										YSDK.setInterState(YSDK.IS_DONE);
									}

									@Override
									public void onAdFailedToShowFullScreenContent(AdError adError) {
										Log.d(logTag, "The interstitial high ad failed to show.");
										interstitialHigh = null;
										LoadInterstitialHigh();
										YSDK.setInterState(YSDK.IS_DONE);
									}

									@Override
									public void onAdShowedFullScreenContent() {
										interstitialHigh = null;
										Log.d(logTag, "The interstitial high ad was shown.");
										YSDK.setInterState(YSDK.IS_WAITED);
									}
								}
						);
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Log.i(logTag, loadAdError.getMessage());
						interstitialHigh = null;
						Thread TReloadAd = new Thread(new Runnable() {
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
										LoadInterstitialHigh();
									}
								});
							}
						});
						TReloadAd.setDaemon(true);
						TReloadAd.start();
					}
				});
	}
	/**
	 * True when any tier holds an ad, whether or not fShow would pass its gap check.
	 */
	public boolean fIsLoaded() {
		if (interstitialLow != null || interstitialMedium != null || interstitialHigh !=null) {
			return true;

		} else {
			return false;
		}
	}

	/**
	 * Shows at most one ad per call, trying high, then medium, then low. With showTime 30 the gap
	 * is 30000 ms, so a call 20 seconds after the last show shows nothing. When nothing is shown,
	 * because of a stop, a short gap or empty slots, it sets IS_DONE at once, so a waiter is not
	 * left in IS_WAITED.
	 */
	public void fShow() {
		long timeCurrent=System.currentTimeMillis();
		boolean IsInterAdTypeDisplayed = false;
		if (mIsVisible && timeCurrent - mInterTimeShowing > showTime) {
			if (interstitialHigh != null) {
				IsInterAdTypeDisplayed = true;
				// The time is recorded as show is called, so the gap counts from the request, not
				// from the dismissal.
				mInterTimeShowing = timeCurrent;
				interstitialHigh.show(activity);
			} else if (interstitialMedium != null) {
				IsInterAdTypeDisplayed = true;
				mInterTimeShowing = timeCurrent;
				interstitialMedium.show(activity);
			} else if (interstitialLow != null) {
				IsInterAdTypeDisplayed = true;
				mInterTimeShowing = timeCurrent;
				interstitialLow.show(activity);
			}
		}
		if (!IsInterAdTypeDisplayed) {
			YSDK.setInterState(YSDK.IS_DONE);
		}
	}

	/**
	 * Only blocks later shows.
	 */
	public void fStop() {
		mIsVisible = false;
	}
}
