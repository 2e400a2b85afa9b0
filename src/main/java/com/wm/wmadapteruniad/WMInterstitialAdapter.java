/*
 * Exposes a WM interstitial through the uni-ad custom interstitial loader, and the class itself
 * serves as the SDK listener. load checks the slot and activity, records the slot size, and
 * fetchAd builds a WMAdSlot, creates a WMAdInterstitial and starts it. Load success is reported
 * from onAdRequest, together with the bid price when bidding is on. Exposure, click, close and
 * exposure-failure events are mapped to the matching uni-ad calls. show and destroy run their SDK
 * calls on the UI thread, and onBidSuccess and onBidFail send win or loss notifications to the
 * loaded ad.
 */
package com.wm.wmadapteruniad;

import android.app.Activity;
import android.util.Log;

import com.wangmai.appsdkdex.ads.WMAdInterstitial;
import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.ThreadUtils;
import com.wm.uniad.uniwa;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;
import com.wm.wmadapteruniad.utils.AdapterLogUtils;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;

public class WMInterstitialAdapter extends UniAdCustomInterstitialLoader implements XAdInterstitialListener {
    private static final String TAG = WMInterstitialAdapter.class.getSimpleName();
    private WMAdInterstitial wmAdInterstitial;
    /**
     * Raw width and height from the UniAdSlot, used as is without a dp conversion; a value of 0 or
     * less means no size is sent.
     */
    private int adWidth;
    private int adHeight;

    @Override
    public void load(Activity activity, UniAdSlot adSlot) {
        if (adSlot == null || adSlot.getSlotId() == null || adSlot.getSlotId().isEmpty()) {
            AdapterLogUtils.e(TAG, uniwa.uniwa("qptJe\u7621\u7589"));
            onLoadFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("qptJe\u7621\u7589"));
            return;
        }
        if (activity == null) {
            AdapterLogUtils.e(TAG, uniwa.uniwa("bdujwjuz\u5e7b\u8abb"));
            onLoadFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("bdujwjuz\u5e7b\u8abb"));
            return;
        }
        try {
            adWidth = adSlot.getWidth();
            adHeight = adSlot.getHeight();
            AdapterLogUtils.d(TAG,uniwa.uniwa("beXjeui>")+adWidth+uniwa.uniwa("-beIfjhiu>")+adHeight);
            // fetchAd runs inside the try, so a Throwable thrown while building or loading the ad
            // is logged at warning level.
            fetchAd(adSlot);
        } catch (Throwable ignored) {
            AdapterLogUtils.w(TAG,uniwa.uniwa("be!tj{f!jowbmje"));
        }
    }

    private void fetchAd(UniAdSlot adSlot) {
        AdapterLogUtils.d(TAG, uniwa.uniwa("tqmbtiBe!epGfudiBe!")+Thread.currentThread().getName());
        AdapterLogUtils.d(TAG,uniwa.uniwa("joufstujujbmBe!epGfudiBe"));
        // Muting comes from the shared WMUniadAdapterConstant.isMuted flag, so it is the same for
        // every interstitial.
        WMAdSlot.Builder slotBuilder = new WMAdSlot.Builder()
            .setSlotId(adSlot.getSlotId())
            .setMuted(WMUniadAdapterConstant.isMuted);
        // A size is set only when both sides are positive; for example, 600×0 leaves the size
        // unset.
        if(adWidth > 0 && adHeight > 0) {
            slotBuilder.setAdSize(adWidth, adHeight);
        }
        WMAdSlot wmAdSlot = slotBuilder.builder();
        // Passing this registers the adapter's own callbacks, and each call replaces the previous
        // wmAdInterstitial.
        wmAdInterstitial = new WMAdInterstitial(wmAdSlot, this);
        wmAdInterstitial.load();
    }

    @Override
    public void onAdRequest() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("joufstujujbmBe!poBeSfrvftu-")+ (getBidType()==1));
        // The bid price is set from the eCPM only when getBidType() returns 1; the int cast
        // truncates, so 8.7 becomes 8.
        if (getBidType() == 1) {
            double ecpm = wmAdInterstitial.getECPM();
            AdapterLogUtils.i(TAG,uniwa.uniwa("\u63e0\u6a0c\u5f38\u787d)\u6247*>")+ecpm);
            AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\ufffd\u671f\u8f1a\u6ad3\u5f94\u5f38\u787d>")+ecpm);
            setBidPrice((int)ecpm);
        }
        // Load success for the interstitial is reported from this callback.
        onLoadSuccess();
    }

    @Override
    public void onExposure() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("joufstujujbmBe!poFyqptvsf-")+ (getBidType()==1));
        onAdShow();
    }

    @Override
    public void onClick() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("joufstujujbmBe!poDmjdl-")+ (getBidType()==1));
        onAdClicked();
    }

    @Override
    public void onAdClose() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("joufstujujbmBe!poBeDmptf"));
        onAdClosed();
    }

    @Override
    public void onNoAd(String msg) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("joufstujujbmBe!poOpBe-")+msg);
        onLoadFail(WMUniadAdapterConstant.ERROR_CODE, msg);
    }

    @Override
    public void onAdDownloadSuccess() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("\u5e4c\u9fbe\u7251\u62e0"));
    }

    @Override
    public void onAdDownloadFail(String s) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("\u5e4c\u9fbe\u6972\u9d66"));
    }

    @Override
    public void show(Activity activity) {
        try {
            AdapterLogUtils.i(TAG, uniwa.uniwa("joufstujujbmBe!tipx-")+ (getBidType()==1));
            // Showing needs both a ready ad and an activity; otherwise the log names the condition
            // that failed and nothing is shown.
            if (isReady() && activity != null) {
                // The SDK show is always posted to the UI thread, even when show is already called
                // on it.
                ThreadUtils.runOnUIThread(()->{
                    wmAdInterstitial.show(activity);
                });
            } else {
                AdapterLogUtils.e(TAG, uniwa.uniwa("joufstujujbmBe!tipx!gbjm-")+(!isReady()? uniwa.uniwa("xnBeJoufstujujbm!jt!ovmm"):uniwa.uniwa("bdujwjuz!jt!ovmm")));
            }
        } catch (Throwable e) {
            AdapterLogUtils.e(TAG, uniwa.uniwa("joufstujujbmBe!tipx!gbjm-")+ Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean isReady() {
        // Returns false until fetchAd has created the SDK object.
        return wmAdInterstitial != null && wmAdInterstitial.isReady();
    }

    @Override
    public void onExposureFailed(String msg) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("\u771e\u618a\u6972\u9d66!") + msg);
        // A failed exposure is reported to uni-ad as a play error, not as a load failure.
        onAdPlayError(WMUniadAdapterConstant.ERROR_CODE, msg);
    }

    @Override
    public void destroy() {
        // The null check runs inside the posted task, so it sees the field as it is when the task
        // runs.
        ThreadUtils.runOnUIThread(()->{
            if(wmAdInterstitial != null){
                wmAdInterstitial.destroy();
            }
        });
    }

    @Override
    public void onBidSuccess(int highestBidUnitPriceInCent, int secondHighestBidUnitPriceInCent) {
        if(wmAdInterstitial != null){
            wmAdInterstitial.sendWinNotificationWithInfo(null);
        }
    }

    @Override
    public void onBidFail(int highestBidUnitPriceInCent, int secondHighestBidUnitPriceInCent) {
        if(wmAdInterstitial != null){
            wmAdInterstitial.sendLossNotificationWithInfo(null);
        }
    }
}
