// Stand-in for the Mobile Ads request configuration; the stand-in ads have no content to rate.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static class Builder {
        public Builder setMaxAdContentRating(String maxAdContentRating) {
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tagForChildDirectedTreatment) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
