// Stand-in for the Google Mobile Ads SDK, which is not served here; there is no ad server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to start: there is no ad service. */
    public static void initialize(Context context, String appId) {
    }
}
