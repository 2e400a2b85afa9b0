/*
 * Loads one WM native-express ad for the uni-ad custom native loader and returns it as a
 * single-element list once it has rendered. load checks the slot and activity, converts the slot
 * size from px to dp, builds a WMAdSlot, attaches an anonymous XAdNativeExpressListener and starts
 * the request. The listener is the only place results come back: onRenderSuccess wraps the
 * rendered View in a CustomWMExpressAd and reports success, and onNoAd or a null view reports
 * failure. Later exposure, click and close events are forwarded to that wrapper. The fields
 * wmAdNativeExpress and customWMExpressAd are shared between load and the listener, and each load
 * call overwrites them.
 */
package com.wm.wmadapteruniad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wangmai.appsdkdex.ads.WMAdNativeExpress;
import com.wangmai.common.Ilistener.XAdNativeExpressListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.Utils;
import com.wm.uniad.uniwa;
import com.wm.wmadapteruniad.ads.CustomWMExpressAd;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;
import com.wm.wmadapteruniad.utils.AdapterLogUtils;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class WMExpressAdapter extends UniAdCustomNativeAdLoader {
    /**
     * SDK request object created by load; the listener reads its eCPM and ad info, so it must be
     * assigned before any callback fires.
     */
    private WMAdNativeExpress wmAdNativeExpress;
    private Context context;
    private static String TAG = WMExpressAdapter.class.getSimpleName();
    /**
     * Wrapper handed to uni-ad on a successful render; later listener events are routed through
     * it.
     */
    private CustomWMExpressAd customWMExpressAd;
    /**
     * Slot size in dp, derived from the pixel size in the UniAdSlot; stays 0 until load converts
     * it.
     */
    private int widthDp = 0;
    private int heightDp = 0;

    @Override
    public void load(Activity activity, UniAdSlot adSlot) {
        // The slot id is checked before the activity, and each failed check logs and reports
        // ERROR_CODE with the same message, then returns without creating an SDK object.
        if (adSlot == null || adSlot.getSlotId() == null || adSlot.getSlotId().isEmpty()) {
            AdapterLogUtils.e(TAG,uniwa.uniwa("qptJe\u7621\u7589"));
            onLoadFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("qptJe\u7621\u7589"));
            return;
        }
        if (activity == null) {
            AdapterLogUtils.e(TAG, uniwa.uniwa("bdujwjuz\u5e7b\u8abb"));
            onLoadFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("bdujwjuz\u5e7b\u8abb"));
            return;
        }
        try {
            // The application context, not the activity, is kept and used for the px-to-dp
            // conversion.
            context = activity.getApplicationContext();
            widthDp = Utils.px2dip(context, adSlot.getWidth());
            heightDp = Utils.px2dip(context, adSlot.getHeight());
        } catch (Throwable ignored) {
            AdapterLogUtils.e(TAG,uniwa.uniwa("\u9bff\u8faf\u6c7b\u6c39\u6403\u75b1\u6f43\u6e79"));
            onLoadFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("\u9bff\u8faf\u6c7b\u6c39\u6403\u75b1\u6f43\u6e79"));
            return;
        }

        // The size passed to the SDK is the dp value computed above, not the raw pixel size from
        // the slot.
        WMAdSlot wmAdSlot = new WMAdSlot.Builder()
            .setSlotId(adSlot.getSlotId()).setAdSize(widthDp, heightDp)
            .builder();
        // The anonymous listener calls onLoadFail and onLoadSuccess on this loader, so every load
        // result flows back through these callbacks.
        wmAdNativeExpress = new WMAdNativeExpress(wmAdSlot, new XAdNativeExpressListener() {
            @Override
            public void onAdRequest() {
                // Logs the eCPM and ad info as they stand when the request is issued.
                AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\u648b\u9c38\u7c83\u7251\u62e0\u671f\u9c44\ufffd\u63b4\u6c47\u6c96\u897b!fdqn>")+wmAdNativeExpress.getECPM());
                AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\u648b\u9c38\u7c83\u7251\u62e0\u671f\u9c44\ufffd\u63b4\u6c47\u6c96\u897b!hfuBeJogp>")+wmAdNativeExpress.getAdInfo());
            }

            @Override
            public void onADIsVideo(boolean isVideo) {
                AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\u648b\u9c38\u7c83\u7251\u62e0\ufffd\u7670\u6467\u9a07\ua8d2")+isVideo);
            }

            @Override
            public void onRenderSuccess(View view, int width, int height) {
                // A null view fails the load, and no wrapper is created.
                if (view == null) {
                    onLoadFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("\ufffd\ufffd\u648b\u75b1\u73af\u5e7b\u8abb"));
                    return;
                }
                List<UniAdCustomNativeAd> nativeAds = new ArrayList<>();
                // A new wrapper replaces any earlier one, so later events go to the most recently
                // rendered ad.
                customWMExpressAd = new CustomWMExpressAd(wmAdNativeExpress,view);
                // The bid price is set only when getBidType() returns 1 and must be set before
                // onLoadSuccess is called.
                if (getBidType() == 1) {
                    double ecpm = wmAdNativeExpress.getECPM();
                    AdapterLogUtils.i(TAG,uniwa.uniwa("\u63e0\u6a0c\u5f38\u787d)\u6247*>")+ecpm);
                    AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\ufffd\u671f\u8f1a\u6ad3\u5f94\u5f38\u787d>")+ecpm);
                    // The int cast truncates toward zero, so an eCPM of 12.9 becomes a bid price
                    // of 12.
                    setBidPrice((int)ecpm);
                }
                AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\u648b\u7e73\u7814\u7251\u62e0"));
                nativeAds.add(customWMExpressAd);
                // Success is reported only after rendering, so the caller always receives an ad
                // backed by a view.
                onLoadSuccess(nativeAds);
            }

            @Override
            public void onRenderFailed(String s) {
                AdapterLogUtils.i(TAG,uniwa.uniwa("\u7e73\u7814\u6972\u9d66!")+s);
                // customWMExpressAd is assigned only in onRenderSuccess. Render-fail, exposure,
                // click and close events that arrive before a successful render are logged and
                // dropped.
                if(customWMExpressAd != null){
                    customWMExpressAd.onRenderFail(WMUniadAdapterConstant.ERROR_CODE, s);
                }
            }

            @Override
            public void onExposure() {
                AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\u648b\u6c96\u897b"));
                if(customWMExpressAd != null){
                    customWMExpressAd.onAdShow();
                }
            }

            @Override
            public void onClick() {
                AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\u648b\u80fa\u623c"));
                if(customWMExpressAd != null){
                    customWMExpressAd.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                AdapterLogUtils.i(TAG,uniwa.uniwa("\ufffd\ufffd\u648b\u61b4\ua62e"));
                if(customWMExpressAd != null){
                    customWMExpressAd.onAdClosed("");
                }
            }

            @Override
            public void onNoAd(String msg) {
                AdapterLogUtils.i(TAG,uniwa.uniwa("\u7577\u6271\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66\ufffd\ufffd\ufffd\u671f;!poOpBe-")+msg);
                // The SDK message is passed through unchanged as the failure reason.
                onLoadFail(WMUniadAdapterConstant.ERROR_CODE, msg);
            }

            @Override
            public void onAdDownloadSuccess() {
                // Download results are only logged and are not forwarded to uni-ad.
                AdapterLogUtils.i(TAG,uniwa.uniwa("\u5e4c\u9fbe\u7251\u62e0"));
            }

            @Override
            public void onAdDownloadFail(String s) {
                AdapterLogUtils.i(TAG,uniwa.uniwa("\u5e4c\u9fbe\u6972\u9d66"));
            }
        });
        // Loading starts only after the listener is attached, so no callback can find
        // wmAdNativeExpress unset.
        wmAdNativeExpress.load();
    }
}
