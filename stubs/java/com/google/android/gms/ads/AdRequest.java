/*
 * Plain stand-in for the mobile ads SDK (an ad service, not rebuilt): no ads are ever served.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
