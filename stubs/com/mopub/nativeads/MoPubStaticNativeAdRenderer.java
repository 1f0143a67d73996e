package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for MoPub's MoPubStaticNativeAdRenderer: only the members the adapter (through
 * NativeAd) calls. It inflates the ViewBinder's layout and puts the ad's texts into its text views;
 * no images are downloaded: the main image, icon and privacy icon get plain colours.
 */
public class MoPubStaticNativeAdRenderer {

    final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    public void renderAdView(View view, NativeAd nativeAd) {
        ((TextView) view.findViewById(viewBinder.titleId)).setText(nativeAd.title);
        ((TextView) view.findViewById(viewBinder.textId)).setText(nativeAd.text);
        ((TextView) view.findViewById(viewBinder.callToActionId)).setText(nativeAd.callToAction);
        ((ImageView) view.findViewById(viewBinder.mainImageId)).setImageDrawable(new ColorDrawable(Color.LTGRAY));
        ((ImageView) view.findViewById(viewBinder.iconImageId)).setImageDrawable(new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4)));
        ((ImageView) view.findViewById(viewBinder.privacyInformationIconImageId)).setImageDrawable(new ColorDrawable(Color.GRAY));
    }
}
