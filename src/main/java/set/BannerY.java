/*
 * Wraps one AdView that is added over the activity's content and starts hidden. It keeps a
 * LoadState that BannerGroupY reads and sets. It hides a banner by moving it down a fixed distance
 * as well as by changing its visibility, and it pauses or resumes the AdView alongside.
 */
package set;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerY {

    public enum LoadState {EMPTY, IS_LOADING, LOADED_AND_ON_PAUSE, OPENED, FAILED_TO_LOAD}

    /**
     * Changed only through fSetState; this class sets it only at construction.
     */
    private LoadState mState;
    private AdView mAdView;

    /**
     * Twice the screen height, so a shifted banner sits below the screen. It is 10000 px if
     * DataY.fInit has not yet filled DISPLAY_HEIGHT. The value is read when the object is built.
     */
    private final int AD_DISTANCE_DELTA_Y = (DataY.DISPLAY_HEIGHT != 0) ? (DataY.DISPLAY_HEIGHT * 2) : 10000;

    public BannerY(Activity activity, String bannerAdmobId, int align) {

        mState = LoadState.EMPTY;


        mAdView = new AdView(activity);
        // Screens taller than 400 dp get the smart banner size; shorter ones get the standard
        // banner size.
        mAdView.setAdSize((DataY.DISPLAY_HEIGHT_DP > 400) ? AdSize.SMART_BANNER : AdSize.BANNER);
        mAdView.setAdUnitId(bannerAdmobId);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored to the top or the bottom and centered; any align other than BANNER_ALIGN_TOP
        // means bottom.
        params.gravity = ((align == DataY.BANNER_ALIGN_TOP) ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER;
        activity.addContentView(mAdView, params);
        fSetVisible(false);


    }

    // Hides the banner by shifting it off screen and brings it back the same way
    public void fSetVisible(final boolean bVisible) {
        // The Y check makes each direction apply only once. With a height of 1920, the delta is
        // 3840: hiding at y 0 moves the banner to 3840, a second hide does nothing, and showing
        // returns it to 0.
        if (bVisible && (mAdView.getY() >= AD_DISTANCE_DELTA_Y)) {
            mAdView.setY(mAdView.getY() - AD_DISTANCE_DELTA_Y);
        } else if (!bVisible && (mAdView.getY() < AD_DISTANCE_DELTA_Y)) {
            mAdView.setY(mAdView.getY() + AD_DISTANCE_DELTA_Y);
        }
    }

    public void fStop() {
        fSetVisible(false);
        mAdView.setEnabled(false);
        mAdView.setVisibility(View.GONE);

    }

    public void fAddAdListener(AdListener listener) {
        mAdView.setAdListener(listener);
    }

    public void fLoadAd() {
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public LoadState fGetState() {
        return mState;
    }

    public void fSetState(LoadState state) {
        mState = state;
    }

    public void fOnPause() {
        mAdView.pause();
        mAdView.setVisibility(View.GONE);
    }

    public void fOnResume() {
        mAdView.resume();
        mAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses INVISIBLE, which keeps the layout space, unlike the GONE set by fOnPause and fStop.
     */
    public void fSetVis(boolean vis) {
        mAdView.setVisibility(vis ? View.VISIBLE : View.INVISIBLE);
    }
}
