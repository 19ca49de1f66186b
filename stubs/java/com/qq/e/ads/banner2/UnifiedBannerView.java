package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's banner view: an ad service is not rebuilt here, so it stays empty and
 * every loadAD() answers onNoAD.
 */
public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        listener.onNoAD(new AdError());
    }

    public void destroy() {
    }
}
