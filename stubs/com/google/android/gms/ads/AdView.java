// Stand-in for the mobile ads SDK's banner view (not served here): a plain View that layouts
// hold; loadAd shows nothing and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * Layout attributes such as the ad size and unit id are not read here, unlike the SDK's view.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
