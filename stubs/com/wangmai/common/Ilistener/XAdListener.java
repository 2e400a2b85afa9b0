// Stand-in for the ad SDK's listener callbacks that every ad type shares; no registry serves the SDK.
package com.wangmai.common.Ilistener;

public interface XAdListener {
    void onAdRequest();

    void onExposure();

    void onClick();

    void onNoAd(String msg);

    void onAdDownloadSuccess();

    void onAdDownloadFail(String msg);
}
