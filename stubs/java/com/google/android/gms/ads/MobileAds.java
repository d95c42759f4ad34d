/*
 * Plain stand-in for the mobile ads SDK (an ad service, not rebuilt): no ads are ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
