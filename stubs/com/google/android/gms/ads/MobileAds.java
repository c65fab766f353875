// Stand-in for the Mobile Ads entry point: with no ad server there is nothing to configure.
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
