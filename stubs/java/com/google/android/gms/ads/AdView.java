// Stand-in for the Google Mobile Ads SDK: a loaded banner is the same placeholder as the
// Facebook stand-in's.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends com.facebook.ads.AdView {

    public AdView(Context context) {
        super(context, null, null);
    }

    /**
     * Ignored here; the SDK needs both before loading.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loadAd();
    }
}
