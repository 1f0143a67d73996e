package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's banner AdView: only the members the adapter calls (see BaseAdView). No ad
 * server is reached.
 */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
