package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for Facebook Audience Network's NativeAd: only the members the adapter calls. No ad
 * server is reached: loadAd answers loaded on the main looper. The text assets are made from the
 * placement id ("Title of <id>", "Body of <id>", "Social context of <id>", call to action
 * "Install"); registerViewForInteraction puts plain colour placeholders in the icon and media
 * views and reports a click on the ad view as onAdClicked.
 */
public class NativeAd implements Ad {

    private final String placementId;
    private AdListener adListener;
    private boolean loaded = false;
    private boolean destroyed = false;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This never calls onError or onLoggingImpression, unlike Audience Network, which reports a
     * failed load and each impression.
     */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdTitle() {
        return "Title of " + placementId;
    }

    public String getAdBody() {
        return "Body of " + placementId;
    }

    public String getAdSocialContext() {
        return "Social context of " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView) {
        adIconView.setImageDrawable(new ColorDrawable(0xFF3B5998));
        ImageView image = new ImageView(mediaView.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageDrawable(new ColorDrawable(0xFF8B9DC3));
        mediaView.removeAllViews();
        mediaView.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        adListener = null;
    }
}
