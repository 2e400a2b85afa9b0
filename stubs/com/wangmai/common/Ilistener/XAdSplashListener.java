// Stand-in for the ad SDK's splash listener, which no registry serves.
package com.wangmai.common.Ilistener;

public interface XAdSplashListener extends XAdListener {
    void onAdDismissed();

    void onAdZoomOut();

    void onAdZoomOutClick();

    void onAdZoomOutDismissed();

    void onExposureFailed(String msg);
}
