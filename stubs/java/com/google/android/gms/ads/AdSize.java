/*
 * Plain stand-in for the mobile ads SDK (an ad service, not rebuilt): no ads are ever served.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
