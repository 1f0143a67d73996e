package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for MoPub's NativeAd: only the members the adapter calls. Its texts are made from the
 * ad unit id (title "Title of " + unit id, text "Body of " + unit id, call to action
 * "Install"); the renderer puts them into the view. There is no visibility tracking: prepare counts
 * the impression at once, and a tap on the view or its call to action reports a click.
 */
public class NativeAd {

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    final String title;
    final String text;
    final String callToAction = "Install";
    private final MoPubStaticNativeAdRenderer renderer;
    private MoPubNativeEventListener listener;

    NativeAd(String adUnitId, MoPubStaticNativeAdRenderer renderer) {
        this.title = "Title of " + adUnitId;
        this.text = "Body of " + adUnitId;
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, this);
    }

    public void prepare(final View view) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        };
        view.setOnClickListener(click);
        view.findViewById(renderer.viewBinder.callToActionId).setOnClickListener(click);
        if (listener != null) {
            listener.onImpression(view);
        }
    }

    public void destroy() {
        listener = null;
    }
}
