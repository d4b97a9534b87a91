// Stand-in for the ads SDK, which is not served here: called members only; it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * No-op, unlike the SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
