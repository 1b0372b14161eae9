// Stand-in for the Facebook Audience Network SDK: an interstitial that reports loaded on the main
// thread, and shows as a plain full-screen dialog with the word "Ad".
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, this requests nothing: loaded always fires on the next main-looper turn, and
     * onError never does.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(this::loaded);
    }

    protected void loaded() {
        listener.onAdLoaded(this);
    }

    public void show() {
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.show();
    }
}
