/*
 * Exposes a WM reward video through the uni-ad custom reward loader, and the class itself serves
 * as the SDK listener. load checks the slot and activity, then fetchAd builds a WMAdSlot carrying
 * the slot id, user id and extra data and starts a WMAdRewardVideo. Load success is reported only
 * from onAdLoad, after the bid price is set; onAdRequest just logs. show runs the SDK show on the
 * UI thread, either directly or by posting it. Playback, reward and bid callbacks are mapped to
 * the matching uni-ad calls, and destroy releases the SDK object and clears the field.
 */
package com.wm.wmadapteruniad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.wangmai.appsdkdex.ads.WMAdRewardVideo;
import com.wangmai.common.Ilistener.XAdRewardVideoListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.ThreadUtils;
import com.wm.uniad.uniwa;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;
import com.wm.wmadapteruniad.utils.AdapterLogUtils;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;

public class WMRewardVideoAdapter extends UniAdCustomRewardLoader implements XAdRewardVideoListener {

    private static final String TAG = WMRewardVideoAdapter.class.getSimpleName();
    /**
     * Set by fetchAd and cleared by destroy; isReady, show and the bid callbacks all check it
     * first.
     */
    private WMAdRewardVideo wmAdRewardVideo;

    @Override
    public void load(Activity activity, UniAdSlot adSlot) {
        // The slot id is checked before the activity, and each failure reports ERROR_CODE and
        // stops before fetchAd.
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
        fetchAd(adSlot);
    }

    /**
     * Each call builds a new SDK object and replaces the previous one, with this adapter as its
     * listener.
     */
    void fetchAd(UniAdSlot slot){
        AdapterLogUtils.release_d(TAG, uniwa.uniwa("nn!tel!jt!sfbez"));
        AdapterLogUtils.d(TAG,uniwa.uniwa("sfxbseBe!epGfudiBe!")+Thread.currentThread().getName());
        // The user id and the slot's extra data go into the slot so the SDK can attach them to the
        // reward.
        WMAdSlot wmAdSlot = new WMAdSlot.Builder()
            .setSlotId(slot.getSlotId())
            .setOrientation(2)
            .setUserId(slot.getUserId())
            .setRewardExt(slot.getExtra())
            .builder();
        wmAdRewardVideo = new WMAdRewardVideo(wmAdSlot, this);
        wmAdRewardVideo.load();
    }

    @Override
    public void show(Activity activity) {
        try {
            AdapterLogUtils.d(TAG, uniwa.uniwa("sfxbseBe!tipx"));
            if (isReady()) {
                if(activity != null){
                    // When show is already on the UI thread, the SDK show runs at once and
                    // returns; otherwise it is posted.
                    if(ThreadUtils.isUIThread(uniwa.uniwa("tipx"))){
                        wmAdRewardVideo.show(activity);
                        return;
                    }
                    ThreadUtils.runOnUIThread(()->{
                        wmAdRewardVideo.show(activity);
                    });
                }else{
                    AdapterLogUtils.e(TAG, uniwa.uniwa("sfxbseBe!tipx!gbjm-")+(!isReady()? uniwa.uniwa("xnBeSfxbseWjefp!jt!ovmm"):uniwa.uniwa("bdujwjuz!jt!ovmm")));
                }
            } else {
                AdapterLogUtils.e(TAG, uniwa.uniwa("sfxbseBe!tipx!gbjm-")+(!isReady()? uniwa.uniwa("xnBeSfxbseWjefp!jt!ovmm"):uniwa.uniwa("bdujwjuz!jt!ovmm")));
            }
        } catch (Throwable e) {
            // Any Throwable while showing is logged with its stack trace and not reported to
            // uni-ad.
            AdapterLogUtils.e(TAG, uniwa.uniwa("sfxbseBe!tipx!gbjm-")+ Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean isReady() {
        return wmAdRewardVideo != null && wmAdRewardVideo.isReady();
    }

    @Override
    public void destroy() {
        // The null check runs before posting, and the field is cleared inside the task after
        // destroy, so isReady returns false from then on.
        if(wmAdRewardVideo != null){
            ThreadUtils.runOnUIThread(()->{
                wmAdRewardVideo.destroy();
                wmAdRewardVideo = null;
            });
        }
    }

    @Override
    public void onBidSuccess(int highestBidUnitPriceInCent, int secondHighestBidUnitPriceInCent) {
        // Win and loss notices are sent with null info; the bid prices passed in are not used.
        if(wmAdRewardVideo != null){
            wmAdRewardVideo.sendWinNotificationWithInfo(null);
        }
    }

    @Override
    public void onBidFail(int highestBidUnitPriceInCent, int secondHighestBidUnitPriceInCent) {
        if(wmAdRewardVideo != null){
            wmAdRewardVideo.sendLossNotificationWithInfo(null);
        }
    }

    @Override
    public void onAdRequest() {
        // Only logs the bid type, and load success waits for onAdLoad.
        AdapterLogUtils.i(TAG, uniwa.uniwa("sfxbseBe!poBeSfrvftu-") + getBidType());
    }

    @Override
    public void onExposure() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("poFyqptvsf"));
        onAdShow();
    }

    @Override
    public void onClick() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("poDmjdl"));
        onAdClicked();
    }

    @Override
    public void onAdClose() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("poBeDmptf"));
        onAdClosed();
    }

    @Override
    public void onNoAd(String msg) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("poOpBe!") + msg);
        onLoadFail(WMUniadAdapterConstant.ERROR_CODE, msg);
    }

    @Override
    public void onVideoError(String msg) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("poWjefpFssps"));
        // Video errors and exposure failures are both reported as play errors with ERROR_CODE and
        // the SDK message.
        onAdPlayError(WMUniadAdapterConstant.ERROR_CODE, msg);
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
    public void onExposureFailed(String msg) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("\u771e\u618a\u6972\u9d66!") + msg);
        onAdPlayError(WMUniadAdapterConstant.ERROR_CODE, msg);
    }

    @Override
    public void onAdLoad() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("poBeMpbe!cjeUzqf") + getBidType());
        // The bid price is set only when getBidType() returns 1 and before onLoadSuccess; the int
        // cast truncates, so 15.99 becomes 15.
        if (getBidType() == 1) {
            double ecpm = wmAdRewardVideo.getECPM();
            AdapterLogUtils.i(TAG,uniwa.uniwa("\u63e0\u6a0c\u5f38\u787d)\u6247*>")+ecpm);
            AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\ufffd\u671f\u8f1a\u6ad3\u5f94\u5f38\u787d>")+ecpm);
            setBidPrice((int) ecpm);
        }
        onLoadSuccess();
    }

    @Override
    public void onVideoComplete() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("poWjefpDpnqmfuf"));
        // Playback completion maps to onAdPlayEnd, which is separate from the reward callback
        // below.
        onAdPlayEnd();
    }

    @Override
    public void onRewarded(boolean isComplete, Bundle bundle) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("poSfxbsefe"));
        super.onReward();
    }
}
