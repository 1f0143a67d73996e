package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for MoPub's MoPubView (banner): only the members the adapter calls. No ad server is
 * reached: loadAd answers "loaded" on the main looper and the view then shows a plain colour;
 * a tap on the view reports a click.
 */
public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);
    }

    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClicked(MoPubView.this);
                }
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // destroyed before the answer came: nobody to tell
                if (listener == null) {
                    return;
                }
                setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
                listener.onBannerLoaded(MoPubView.this);
            }
        });
    }

    /**
     * Only the listener is dropped, unlike MoPub, whose destroy also removes the banner's views.
     */
    public void destroy() {
        listener = null;
    }
}
