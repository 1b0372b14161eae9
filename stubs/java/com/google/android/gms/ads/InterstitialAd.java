// Stand-in for the Google Mobile Ads SDK: the same interstitial as the Facebook stand-in's,
// reporting to an AdListener set before or after loadAd.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends com.facebook.ads.InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
        super(context, null);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Ignores the request and the unit id; the SDK requires the id first.
        loadAd();
    }

    @Override
    protected void loaded() {
        adListener.onAdLoaded();
    }
}
