// Stand-in for Google's ad SDK, which can't be had here: a banner view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public final void setAdSize(AdSize adSize) {
    }

    public final void setAdUnitId(String adUnitId) {
    }

    public final void loadAd(AdRequest request) {
    }
}
