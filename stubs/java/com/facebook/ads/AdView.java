// Stand-in for the Facebook Audience Network SDK: a loaded banner is a 50dp solid placeholder
// with the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Unlike the SDK, this fetches nothing and just shows a 50dp label.
     */
    public void loadAd() {
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.YELLOW);
        setGravity(Gravity.CENTER);
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
