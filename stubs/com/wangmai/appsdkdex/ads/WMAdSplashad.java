// Stand-in for the ad SDK's splash ad, which no registry serves. It shows into the host's container
// and is dismissed by its Close button or when its display time runs out; the host clears the
// container.
package com.wangmai.appsdkdex.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdSplashad extends StandInAd<XAdSplashListener> {
    public static final long DISPLAY_MILLIS = 5000;

    public WMAdSplashad() {
        super(null, null);
    }

    public void load(WMAdSlot slot, XAdSplashListener listener) {
        this.slot = slot;
        this.listener = listener;
        load();
    }

    public void show(ViewGroup container) {
        Activity activity = container.getContext() instanceof Activity ? (Activity) container.getContext() : null;
        if (!showIn(container, activity, 0xFF1E88E5)) {
            listener.onExposureFailed("the activity is finishing");
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::close, DISPLAY_MILLIS);
    }

    @Override
    void onClosed() {
        listener.onAdDismissed();
    }
}
