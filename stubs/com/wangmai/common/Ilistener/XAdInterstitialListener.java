// Stand-in for the ad SDK's interstitial listener, which no registry serves.
package com.wangmai.common.Ilistener;

public interface XAdInterstitialListener extends XAdListener {
    void onAdClose();

    void onExposureFailed(String msg);
}
