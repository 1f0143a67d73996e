package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's NativeExpressAdView, its sized native view: only the members the adapter
 * calls (see BaseAdView). No ad server is reached.
 */
public final class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
