// Stand-in for the Google Mobile Ads SDK (ads are not rebuilt): what an ad reports.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
