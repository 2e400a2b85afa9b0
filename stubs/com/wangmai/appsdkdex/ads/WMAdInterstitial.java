// Stand-in for the ad SDK's interstitial ad, which no registry serves. It shows over the activity
// until its Close button is pressed.
package com.wangmai.appsdkdex.ads;

import android.app.Activity;

import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdInterstitial extends StandInAd<XAdInterstitialListener> {
    public WMAdInterstitial(WMAdSlot slot, XAdInterstitialListener listener) {
        super(slot, listener);
    }

    public void show(Activity activity) {
        if (!showIn(activity.findViewById(android.R.id.content), activity, 0xFF43A047)) {
            listener.onExposureFailed("the activity is finishing");
        }
    }

    @Override
    void onClosed() {
        removeAdView();
        listener.onAdClose();
    }
}
