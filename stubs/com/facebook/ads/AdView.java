package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network's banner AdView: only the members the adapter calls. No
 * ad server is reached: loadAd answers loaded on the main looper, and the ad is then a plain blue
 * child of the ad size. A click on the view is reported as onAdClicked.
 */
public class AdView extends FrameLayout implements Ad {

    private final AdSize adSize;
    private AdListener adListener;
    private boolean destroyed = false;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(AdView.this);
                }
            }
        });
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
                float density = getResources().getDisplayMetrics().density;
                int width = adSize.getWidth() < 0 ? LayoutParams.MATCH_PARENT : Math.round(adSize.getWidth() * density);
                View content = new View(getContext());
                content.setBackgroundColor(0xFF8B9DC3);
                removeAllViews();
                addView(content, new LayoutParams(width, Math.round(adSize.getHeight() * density)));
                if (adListener != null) {
                    adListener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
