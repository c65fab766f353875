// Stand-in for the Play Billing library's product-details query: the SKUs.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    private final List<String> mSkus;

    private SkuDetailsParams(List<String> skus) {
        mSkus = skus;
    }

    List<String> getSkusList() {
        return mSkus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> mSkus = new ArrayList<>();

        public Builder setSkusList(List<String> skus) {
            mSkus = new ArrayList<>(skus);
            return this;
        }

        /**
         * The type is dropped, while the library's build throws when no type was set.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkus);
        }
    }
}
