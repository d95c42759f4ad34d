/*
 * Plain stand-in for the mobile ads SDK (an ad service, not rebuilt): no ads are ever served, so
 * no callback is ever made.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
