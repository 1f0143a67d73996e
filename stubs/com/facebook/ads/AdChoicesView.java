package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for Facebook Audience Network's AdChoicesView: only the members the adapter calls. It
 * shows a plain 16dp placeholder icon; nothing opens on a tap.
 */
public class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        int side = Math.round(16 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(new ColorDrawable(0xFF9E9E9E));
        addView(icon, new LayoutParams(side, side));
    }
}
