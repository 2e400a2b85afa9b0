// Stand-in for the ad SDK's reward video listener, which no registry serves.
package com.wangmai.common.Ilistener;

import android.os.Bundle;

public interface XAdRewardVideoListener extends XAdInterstitialListener {
    void onAdLoad();

    void onVideoComplete();

    void onVideoError(String msg);

    void onRewarded(boolean isComplete, Bundle bundle);
}
