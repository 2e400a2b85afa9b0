// Stand-in for the ad SDK's reward video, which no registry serves. It shows over the activity; once
// its video has played (PLAY_MILLIS) it reports the completion and the reward. A video plays once:
// a second show is a video error.
package com.wangmai.appsdkdex.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.wangmai.common.Ilistener.XAdRewardVideoListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdRewardVideo extends StandInAd<XAdRewardVideoListener> {
    public static final long PLAY_MILLIS = 15000;
    private boolean shown;
    private boolean playing;

    public WMAdRewardVideo(WMAdSlot slot, XAdRewardVideoListener listener) {
        super(slot, listener);
    }

    @Override
    void onLoaded(Context context) {
        listener.onAdLoad();
    }

    public void show(Activity activity) {
        if (shown) {
            listener.onVideoError("the video has already played");
            return;
        }
        if (!showIn(activity.findViewById(android.R.id.content), activity, 0xFFFB8C00)) {
            listener.onExposureFailed("the activity is finishing");
            return;
        }
        shown = true;
        playing = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (playing) {
                playing = false;
                listener.onVideoComplete();
                Bundle bundle = new Bundle();
                bundle.putString("userId", slot.getUserId());
                bundle.putString("extra", slot.getRewardExt());
                listener.onRewarded(true, bundle);
            }
        }, PLAY_MILLIS);
    }

    @Override
    void onClosed() {
        playing = false;
        removeAdView();
        listener.onAdClose();
    }

    @Override
    public void destroy() {
        playing = false;
        super.destroy();
    }
}
