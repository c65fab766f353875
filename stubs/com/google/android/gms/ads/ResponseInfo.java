// Stand-in for the Mobile Ads response info: no mediation adapter serves the stand-in's ads.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
