/*
 * Adapts the ad SDK's splash ad to the host framework's custom splash loader. load checks the slot
 * and activity, and fetchAd builds a request slot and starts an SDK load with this object as the
 * listener. The SDK then drives the XAdSplashListener callbacks, which are forwarded to the
 * loader's onLoadSuccess, onLoadFail, onAdShow, onAdClicked and onAdClosed. show only works after
 * a successful load, because it checks isReady before placing the ad in the container. The
 * container given to show is kept so that dismissal can clear it.
 */
package com.wm.wmadapteruniad;

import android.app.Activity;
import android.view.ViewGroup;

import com.wangmai.appsdkdex.ads.WMAdSplashad;
import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.ThreadUtils;
import com.wm.uniad.uniwa;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;
import com.wm.wmadapteruniad.utils.AdapterLogUtils;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

public class WMSplashAdapter extends UniAdCustomSplashLoader implements XAdSplashListener {
    private static final String TAG = WMSplashAdapter.class.getSimpleName();
    /**
     * Created anew on each fetchAd call and null before the first one, which is why isReady,
     * destroy and the bid callbacks test it first.
     */
    private WMAdSplashad wmAdSplashad;
    /**
     * Requested size read from the slot; it is passed on to the SDK only when both width and
     * height are positive.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Container from the last show call, emptied by removeAd when the ad is dismissed.
     */
    private ViewGroup viewGroup;

    @Override
    public void load(Activity activity, UniAdSlot adSlot) {
        /**
         * @param activity 页面上下文
         * @param adSlot  广告参数（可通过此获取广告位id，广告期望宽高等）
         */
        if ( adSlot== null || (adSlot.getSlotId() == null) || (adSlot.getSlotId().isEmpty())) {
            AdapterLogUtils.e(TAG, uniwa.uniwa("qptJe\u7621\u7589"));
            onLoadFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("qptJe\u7621\u7589"));
            return;
        }
        if (activity == null) {
            AdapterLogUtils.e(TAG, uniwa.uniwa("bdujwjuz\u5e7b\u8abb"));
            onLoadFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("bdujwjuz\u5e7b\u8abb"));
            return;
        }


        // Any throwable from reading the size or starting the fetch is only logged, so in that
        // case no failure callback reaches the host.
        try {
            adWidth = adSlot.getWidth(); // 宽度
            adHeight = adSlot.getHeight(); // 高度
            AdapterLogUtils.d(TAG, uniwa.uniwa("beXjeui>") + adWidth + uniwa.uniwa("-beIfjhiu>") + adHeight);
            fetchAd(adSlot);

        } catch (Throwable th) {
            AdapterLogUtils.w(TAG, uniwa.uniwa("be!tj{f!jowbmje"));
        }
    }

    /**
     * 请求广告资源
     */
    void fetchAd(UniAdSlot adSlot) {
        AdapterLogUtils.d(TAG, uniwa.uniwa("tqmbtiBe!epGfudiBe!") + Thread.currentThread().getName());
        // Default request carries only the slot id and is replaced below when a size is known: a
        // 1080 by 1920 slot adds that size, while 0 by 1920 keeps the id-only request.
        WMAdSlot wmAdSlot = new WMAdSlot.Builder()
                .setSlotId(adSlot.getSlotId())
                .builder();
        if(adWidth>0&&adHeight>0){
           wmAdSlot = new WMAdSlot.Builder()
                    .setSlotId(adSlot.getSlotId())
                    .setAdSize(adWidth, adHeight)
                    .builder();
        }
        wmAdSplashad = new WMAdSplashad();
        // Loading is asynchronous, and results come back through this adapter's listener methods,
        // such as onAdRequest or onNoAd.
        wmAdSplashad.load(wmAdSlot, this);
    }


    @Override
    public void show(ViewGroup container) {
        try {
            viewGroup = container;
            AdapterLogUtils.d(TAG, uniwa.uniwa("tqmbtiBe!tipx"));
            // Showing needs both a loaded ad and a non-null container; otherwise the log line says
            // which of the two was missing.
            if (isReady() && (container != null)) {
                // The SDK view is attached on the UI thread, so a call made from any other thread
                // is posted there instead.
                if (ThreadUtils.isUIThread(uniwa.uniwa("tipx"))) {
                    wmAdSplashad.show(container);
                } else {
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            wmAdSplashad.show(container);
                        }
                    });
                }
            } else {
                AdapterLogUtils.e(TAG, uniwa.uniwa("tqmbtiBe!tipx!gbjm-") + (isReady() ? uniwa.uniwa("wjfxHspvq!jt!ovmm") : uniwa.uniwa("XNTqmbtiBe!jt!ovmm")));
            }
        } catch (Throwable e) {
                AdapterLogUtils.e(TAG, uniwa.uniwa("tqmbtiBe!tipx!gbjm-") + e);

        }
    }

    /**
     * @return 广告对象是否存在且可以展示
     */
    @Override
    public boolean isReady() {
        return wmAdSplashad != null && wmAdSplashad.isReady();
    }

    /**
     * 在主线程销毁广告资源
     */
    @Override
    public void destroy() {
        // The release is always posted to the UI thread, so the SDK object may still exist when
        // this method returns.
        ThreadUtils.runOnUIThread(() -> {
            if (wmAdSplashad != null) {
                wmAdSplashad.destroy();
            }
        });
    }

    @Override
    public void onBidSuccess(int winnerPrice, int secondPrice) {
        // The base class is updated first, and then the SDK gets its win notification. onBidFail
        // follows the same order for a loss.
        super.onBidSuccess(winnerPrice, secondPrice);
        if (wmAdSplashad != null) {
            wmAdSplashad.sendWinNotificationWithInfo(null);
        }
    }

    @Override
    public void onBidFail(int winnerPrice, int secondPrice) {
        super.onBidFail(winnerPrice, secondPrice);
        if (wmAdSplashad != null) {
            wmAdSplashad.sendLossNotificationWithInfo(null);
        }
    }

    /**
     * 广告加载成功回调，竞价模式下先设置出价
     */
    @Override
    public void onAdRequest() {
        int bidType = getBidType();
        AdapterLogUtils.d(TAG, uniwa.uniwa("tqmbtiBe!poBeSfrvftu") + bidType);
        // When the bid type is 1, the SDK eCPM is truncated to an int, so 12.8 becomes 12, and is
        // set as the bid price before success is signalled.
        if (bidType == 1) {
            try {
                double eCpm = wmAdSplashad.getECPM();
                AdapterLogUtils.i(TAG, uniwa.uniwa("\u63e0\u6a0c\u5f38\u787d)\u6247*>") + eCpm);
                AdapterLogUtils.i(TAG, uniwa.uniwa("\ufffd\ufffd\ufffd\u671f\u8f1a\u6ad3\u5f94\u5f38\u787d>") + eCpm);

                setBidPrice((int) eCpm);
            } catch (Exception e) {
                AdapterLogUtils.e(TAG, uniwa.uniwa("\u5f38\u787d\u9bff\u8faf\u6972\u9d66\ufffdfdqn!>") + e);
            }
        }
        onLoadSuccess();
    }

    @Override
    public void onExposure() {
        AdapterLogUtils.d(TAG, uniwa.uniwa("tqmbtiBe!poFyqptvsf"));
        onAdShow();
    }

    @Override
    public void onClick() {
        AdapterLogUtils.d(TAG, uniwa.uniwa("tqmbtiBe!poDmjdl"));
        onAdClicked();
    }

    @Override
    public void onNoAd(String error) {
        AdapterLogUtils.d(TAG, uniwa.uniwa("poOpBe!") + error);
        // The SDK's failure text is passed on unchanged, together with the fixed adapter error
        // code.
        onLoadFail(WMUniadAdapterConstant.ERROR_CODE, error);
    }

    @Override
    public void onAdDownloadSuccess() {
        AdapterLogUtils.i(TAG, uniwa.uniwa("\u5e4c\u9fbe\u7251\u62e0"));
    }

    @Override
    public void onAdDownloadFail(String error) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("\u5e4c\u9fbe\u6972\u9d66"));
    }

    @Override
    public void onAdDismissed() {
        AdapterLogUtils.d(TAG, uniwa.uniwa("tqmbtiBe!poBeEjtnjttfe"));
        // The container is emptied before the host is told of the close, so the splash view is
        // already gone when onAdClosed runs.
        removeAd();
        onAdClosed();
    }

    @Override
    public void onAdZoomOut() {

    }

    @Override
    public void onAdZoomOutClick() {

    }

    @Override
    public void onAdZoomOutDismissed() {

    }

    @Override
    public void onExposureFailed(String errorMsg) {
        AdapterLogUtils.i(TAG, uniwa.uniwa("\u771e\u618a\u6972\u9d66!") + errorMsg);
        // A failed exposure is reported to the host as a play error, not as a load failure.
        onAdPlayError(WMUniadAdapterConstant.ERROR_CODE, errorMsg);
    }


    /**
     * Removes every child of the last container given to show, not only the ad view, and does
     * nothing if show was never called.
     */
    public void removeAd() {
        if (null != viewGroup) {
            viewGroup.removeAllViews();
        }
    }
}
