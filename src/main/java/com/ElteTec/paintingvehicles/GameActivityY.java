/*
 * Hosts the whole game in one activity: onCreate stores itself in the static SELF, and the static
 * getters hand its handler, frame layout, asset and scene managers and random generator to other
 * code. It also logs Firebase events, pauses and resumes the shared AudioY players with the
 * activity lifecycle, and swallows the back key. Ads run through the YSDK object in mYovoSDK.
 * fCheckOnRemoveAds connects a Play Billing client, looks up the "remove_ads" product and any
 * existing purchases, then either starts YSDK or stops it and saves "noads" in the "default"
 * preferences. removeAds launches the purchase flow, and its outcome comes back through
 * onPurchasesUpdated.
 */
package com.ElteTec.paintingvehicles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import myLib.AssetManagerY;
import myLib.AudioY;
import myLib.SizeY;

import sceneMenu.SceneMenuY;

import scenes.SceneManagerY;

import set.DataY;
import set.YSDK;

public class GameActivityY extends Activity implements PurchasesUpdatedListener {

    /**
     * Set in onCreate. Every static getter except fGetViewHeight dereferences it directly, so
     * calling one before onCreate throws a NullPointerException.
     */
    public static GameActivityY SELF;

    /**
     * Non-null exactly while ads are active. startYovoSDK creates it and stopYovoSDK clears it.
     * When null, fShowInterstitional skips ads and fGetViewHeight returns 0.
     */
    public YSDK mYovoSDK;

    private Handler mHandler;
    private FrameLayout mFrameLayout;

    private AssetManagerY mAssetManagerY;
    private SceneManagerY mSceneManagerY;
    private FirebaseAnalytics mFirebaseAnalytics;

    private Random mRandom;

    public static Handler fGetHandlerY() {
        return SELF.mHandler;
    }
    public static FrameLayout fGetFrameLayout() {
        return SELF.mFrameLayout;
    }
    public static AssetManagerY fGetAssetManager() {
        return SELF.mAssetManagerY;
    }
    public static SceneManagerY fGetSceneManagerY() {
        return SELF.mSceneManagerY;
    }
    public static Random fGetRandomY() {
        return SELF.mRandom;
    }
    /**
     * Gives the banner height to reserve in layouts: DataY.BANNER_HEIGHT_PX while YSDK exists, and
     * 0 before onCreate or after ads are removed. It is the only getter that tolerates a null
     * SELF.
     */
    public static int fGetViewHeight() {
        return SELF != null && SELF.mYovoSDK != null ? DataY.BANNER_HEIGHT_PX : 0;
    }

    /**
     * This wrapper and the four below only choose a fixed content_type for
     * fFirebaseAnalyticsLogSelectContentEvent. They call through SELF, which is this same instance
     * once onCreate has run.
     */
    public void fFirebaseAnalyticsLogUserSelectDrawingModeEvent(String id, String name) {
        SELF.fFirebaseAnalyticsLogSelectContentEvent(id, name, "drawing_mode");
    }

    public void fFirebaseAnalyticsLogUserDrawPictureSelection(String id, String name) {
        SELF.fFirebaseAnalyticsLogSelectContentEvent(id, name, "draw_picture_selection");
    }

    public void fFirebaseAnalyticsLogUserPaintPictureSelection(String id, String name) {
        SELF.fFirebaseAnalyticsLogSelectContentEvent(id, name, "paint_picture_selection");
    }

    public void fFirebaseAnalyticsLogUserDrawPictureSaving(String id, String name) {
        SELF.fFirebaseAnalyticsLogSelectContentEvent(id, name, "draw_picture_saving");
    }

    public void fFirebaseAnalyticsLogUserPaintPictureSaving(String id, String name) {
        SELF.fFirebaseAnalyticsLogSelectContentEvent(id, name, "paint_picture_saving");
    }

    /**
     * This event and the two below log "select_content" with only content_type set, with no
     * item_id or item_name.
     */
    public void fFirebaseAnalyticsLogUserLazerPictureSaving() {
        Bundle params = new Bundle();
        params.putString("content_type", "lazer_picture_saving");

        this.mFirebaseAnalytics.logEvent("select_content", params);
    }

    public void fFirebaseAnalyticsLogUserFireworkPictureSaving() {
        Bundle params = new Bundle();
        params.putString("content_type", "firework_picture_saving");

        this.mFirebaseAnalytics.logEvent("select_content", params);
    }

    public void fFirebaseAnalyticsLogUserPictureSharing() {
        Bundle params = new Bundle();
        params.putString("content_type", "picture_sharing");

        this.mFirebaseAnalytics.logEvent("select_content", params);
    }

    /**
     * Puts item_id, item_name and content_type into a Bundle and logs it under Firebase's standard
     * "select_content" event name. mFirebaseAnalytics must already be set by onCreate.
     */
    private void fFirebaseAnalyticsLogSelectContentEvent(String id, String name, String contentType) {
        Bundle params = new Bundle();
        params.putString("item_id", id);
        params.putString("item_name", name);
        params.putString("content_type", contentType);

        this.mFirebaseAnalytics.logEvent("select_content", params);
    }

    /**
     * The "unique" loggers below differ only in event name. Each sends just item_id under its own
     * custom event.
     */
    public void fAnalyticsLogUserSelectContentUniqueOne(String itemId) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);

        this.mFirebaseAnalytics.logEvent("select_content_unique_one", params);
    }

    public void fAnalyticsLogUserSelectContentUniqueTwo(String itemId) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);

        this.mFirebaseAnalytics.logEvent("select_content_unique_two", params);
    }

    public void fAnalyticsLogUserSelectContentUniqueThree(String itemId) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);

        this.mFirebaseAnalytics.logEvent("select_content_unique_three", params);
    }

    public void fAnalyticsLogUserSelectContentUniqueFour(String itemId) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);

        this.mFirebaseAnalytics.logEvent("select_content_unique_four", params);
    }

    public void fAnalyticsLogUserSelectContentUniqueFive(String itemId) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);

        this.mFirebaseAnalytics.logEvent("select_content_unique_five", params);
    }

    public void fAnalyticsLogUserSelectContentFive(String itemId) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);

        this.mFirebaseAnalytics.logEvent("select_content_five", params);
    }

    /**
     * Builds the event name from the number, so 5 gives "show_inter_5". The event is logged with
     * no parameters. fShowInterstitional calls it only with 5 or 10.
     */
    public void fAnalyticsLogUserShowInterUnique(int number) {
        String eventName = "show_inter_" + number;
        this.mFirebaseAnalytics.logEvent(eventName, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // SELF is assigned before the SizeY and AudioY setup and before the managers are built.
        // mHandler, mFrameLayout and mRandom are still null until the lines below run.
        SELF = this;

        SizeY.fInit();
        AudioY.fInit(this);

        mRandom = new Random();
        mHandler = new Handler();
        mFrameLayout = findViewById(R.id.frameMain);

        // The managers are constructed last, so the handler, frame layout and random generator are
        // already available through the static getters.
        mAssetManagerY = new AssetManagerY();
        mSceneManagerY = new SceneManagerY();
    }

    @Override
    protected void onResume() {
        // Background music restarts only if the player exists, is stopped and sound is switched
        // on.
        if (AudioY.mMediaPlayer != null && !AudioY.mMediaPlayer.isPlaying()) {
            if (AudioY.mSoundIsTurnedOn) AudioY.mMediaPlayer.start();
        }

        // When sound is on, each non-null fuse player is started again. Null slots in the array
        // are skipped.
        if (AudioY.mMediaFuses != null) {
            if (AudioY.mSoundIsTurnedOn) {
                for (int i = 0; i < AudioY.mMediaFuses.length; i++) {
                    if (AudioY.mMediaFuses[i] != null) {
                        AudioY.mMediaFuses[i].start();
                    }
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {

        // Each player is paused only if it is playing at the moment, and null players are skipped.
        if (AudioY.mMediaPlayer != null && AudioY.mMediaPlayer.isPlaying()) {
            AudioY.mMediaPlayer.pause();
        }

        if (AudioY.mMediaDrawing != null && AudioY.mMediaDrawing.isPlaying()) {
            AudioY.mMediaDrawing.pause();
        }

        if (AudioY.mMediaFuses != null) {
            for (int i = 0; i < AudioY.mMediaFuses.length; i++) {
                if (AudioY.mMediaFuses[i] != null) {
                    if (AudioY.mMediaFuses[i].isPlaying()) {
                        AudioY.mMediaFuses[i].pause();
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Finishes the ad SDK when the activity is destroyed, if ads are active.
        if (this.mYovoSDK != null) this.mYovoSDK.fFinish();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never closes the activity. Other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With ads active, it counts interstitial requests and asks YSDK to show one. Without ads, it
     * sets the interstitial state straight to YSDK.IS_DONE.
     */
    public void fShowInterstitional() {
        if (this.mYovoSDK != null) {
            SharedPreferences preferences = this.getApplicationContext().getSharedPreferences("default", Context.MODE_PRIVATE);
            // The stored count is incremented before use, so the first call gives 1.
            int showInterUniqueCount = 1 + preferences.getInt("show_inter_unique_count", 0);

            // Logs only on the 5th and 10th requests. For example, 5 % 5 == 0 and 5 <= 10 logs
            // "show_inter_5", while 15 fails the <= 10 test, so nothing is logged after the tenth.
            if (showInterUniqueCount % 5 == 0 && showInterUniqueCount <= 10) {
                this.fAnalyticsLogUserShowInterUnique(showInterUniqueCount);
            }

            // apply() saves the counter asynchronously.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("show_inter_unique_count", showInterUniqueCount);
            editor.apply();

            this.mYovoSDK.fShowInter();
        } else {
            YSDK.setInterState(YSDK.IS_DONE);
        }
    }

    // ==============================================================================================
    // Header in-app purchase ================================================================
    // ==============================================================================================
    private BillingClient billingClient = null;
    /**
     * Filled by the querySkuDetailsAsync callback in fCheckOnRemoveAds. removeAds does nothing
     * while this is null.
     */
    private List<SkuDetails> skuDetailsList = null;
    static final int RC_REQUEST = 10001;
    /**
     * The product id, used both to query details and to match purchases.
     */
    static final String SKU_REMOVE_ADS = "remove_ads";

    /**
     * Play Billing calls this after launchBillingFlow, because fCheckOnRemoveAds registers this
     * activity with setListener.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        // In a one time in-app purchase you will receive the status of the purchase in this method
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // A purchase state of 1 is Purchase.PurchaseState.PURCHASED. Pending purchases,
                // allowed by enablePendingPurchases, skip this branch, so ads stay until a later
                // update reports them as purchased.
                if (purchase.getSku().equals(SKU_REMOVE_ADS)
                        && purchase.getPurchaseState() == 1) {

                    // Ads are stopped and "noads" is saved before acknowledging, so both happen
                    // even if the acknowledgement later fails.
                    stopYovoSDK();
                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("default", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("noads", true);
                    editor.apply();

                    // Play Billing refunds purchases that are never acknowledged, so each new
                    // remove_ads purchase is acknowledged once here.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                billingResult.getResponseCode();
                            }
                        });
                    }
                }
            }
        } else if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            responseCode.getResponseCode();
        }
    }

    /**
     * Each call builds a new BillingClient and replaces the field. The connection is asynchronous,
     * and its outcome decides whether ads run.
     */
    public void fCheckOnRemoveAds() {
        billingClient =  BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If billing setup fails, the else branch falls back to showing ads.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add(SKU_REMOVE_ADS);

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    // Asks for details of the remove_ads in-app product only.
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                                // Cached so that removeAds can launch the purchase flow later.
                                GameActivityY.this.skuDetailsList = skuDetailsList;

                                // queryPurchases returns the purchases Play already knows about,
                                // synchronously, inside this callback.
                                Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                                List<Purchase> purchasesList = result.getPurchasesList();
                                if (purchasesList != null) {
                                    // No purchases at all means ads start.
                                    if (purchasesList.size() == 0) {
                                        startYovoSDK();
                                    } else {
                                        // If the list has purchases but none for remove_ads, this
                                        // loop neither starts nor stops ads.
                                        for (Purchase purchase : result.getPurchasesList()) {
                                            if (purchase.getSku().equals(SKU_REMOVE_ADS)) {
                                                // Only an acknowledged remove_ads purchase removes
                                                // ads here. An unacknowledged one starts them.
                                                if (purchase.isAcknowledged()) {
                                                    stopYovoSDK();
                                                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("default", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = preferences.edit();
                                                    editor.putBoolean("noads", true);
                                                    editor.apply();
                                                } else {
                                                    startYovoSDK();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    startYovoSDK();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // If the connection drops, ads are shown. startYovoSDK's null check keeps repeated
                // calls from creating a second YSDK.
                startYovoSDK();
            }
        });
    }

    /**
     * Returns silently until fCheckOnRemoveAds has connected and cached product details. It then
     * launches the flow for the first remove_ads entry, and the result arrives in
     * onPurchasesUpdated.
     */
    public void removeAds() {
        if (this.billingClient == null || this.skuDetailsList == null) return;

        BillingFlowParams flowParams;
        BillingResult responce;
        for (int i = 0; i < this.skuDetailsList.size(); i++) {
            SkuDetails skuDetails = this.skuDetailsList.get(i);
            if (skuDetails.getSku().equals(SKU_REMOVE_ADS)) {
                flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                responce = this.billingClient.launchBillingFlow(this, flowParams);
                responce.getResponseCode();
                return;
            }
        }
    }

    /**
     * Creates YSDK once. While mYovoSDK is non-null, further calls do nothing.
     */
    public void startYovoSDK() {
        if (GameActivityY.SELF.mYovoSDK == null) {
            String[] adUnitIds = {
                    "YOUR_AD_UNIT_ID_1",
                    "YOUR_AD_UNIT_ID_2",
                    "YOUR_AD_UNIT_ID_3"
            };

            // The global ad request settings are applied before YSDK is built: a maximum content
            // rating of "G", and child-directed treatment tagged as true (1).
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setMaxAdContentRating("G")
                    .setTagForChildDirectedTreatment(1)
                    .build());

            GameActivityY.SELF.mYovoSDK = new YSDK(GameActivityY.SELF,
                    "YOUR_AD_UNIT_ID_4",
                    "YOUR_AD_UNIT_ID_5",
                    "YOUR_AD_UNIT_ID_6",
                    35, adUnitIds,1);
        }
    }

    /**
     * If the menu scene is showing, its no-ads control is hidden, because ads are gone. The SDK is
     * then finished and the field cleared, so fGetViewHeight returns 0 and fShowInterstitional
     * takes the no-ads path. mSceneManagerY must exist, which holds after onCreate.
     */
    public void stopYovoSDK() {
        if (mYovoSDK != null) {
            if (mSceneManagerY.fGetCurrentSceneY() instanceof SceneMenuY) {
                SceneMenuY sceneMenuY =
                        (SceneMenuY) mSceneManagerY.fGetCurrentSceneY();
                sceneMenuY.getMenuNoAds().fSetVisible(false);
            }
            mYovoSDK.fFinish();
            mYovoSDK = null;
        }
    }
}
