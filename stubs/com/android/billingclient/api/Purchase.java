// Stand-in for the Play Billing library's purchase: it reads its fields from the JSON it is built
// from (productId, purchaseState, purchaseToken, acknowledged).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final JSONObject mJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return mJson.optString("productId");
    }

    public int getPurchaseState() {
        return mJson.optInt("purchaseState");
    }

    public String getPurchaseToken() {
        return mJson.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return mJson.optBoolean("acknowledged");
    }

    public static class PurchasesResult {
        private final List<Purchase> mPurchases;

        PurchasesResult(List<Purchase> purchases) {
            mPurchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchases;
        }
    }
}
