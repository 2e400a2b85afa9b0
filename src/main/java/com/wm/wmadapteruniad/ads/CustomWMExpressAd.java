/*
 * Wraps an express ad that the ad SDK has already loaded, together with its rendered view, as a
 * native ad for the host framework. render only checks that the view exists, and getNativeAd
 * returns that same view. Bid results become SDK win or loss notifications, and destroy releases
 * the SDK object on the UI thread.
 */
package com.wm.wmadapteruniad.ads;

import android.view.View;

import com.wangmai.appsdkdex.ads.WMAdNativeExpress;
import com.wangmai.common.utils.ThreadUtils;
import com.wm.uniad.uniwa;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

public class CustomWMExpressAd extends UniAdCustomNativeAd {
    WMAdNativeExpress wmAdNativeExpress;
    View expressView;

    public CustomWMExpressAd(WMAdNativeExpress wmAdNativeExpress, View expressView) {
        this.wmAdNativeExpress = wmAdNativeExpress;
        this.expressView = expressView;

    }

    /**
     * 根据模板视图是否存在回调渲染结果
     */
    @Override
    public void render() {
        // Nothing is drawn here; only whether the constructor was given a view decides between
        // success and failure.
        if (expressView != null) {
            this.onRenderSuccess();
        } else {
            this.onRenderFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("\ufffd\ufffd\u648b\u7e73\u7814\u6972\u9d66\""));
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int secondPrice) {
        if (wmAdNativeExpress != null) {
            wmAdNativeExpress.sendWinNotificationWithInfo(null);
        }
    }

    @Override
    public void onBidFail(int winnerPrice, int secondPrice) {
        if (wmAdNativeExpress != null) {
            wmAdNativeExpress.sendLossNotificationWithInfo(null);
        }
    }

    @Override
    public void destroy() {
        ThreadUtils.runOnUIThread(() -> {
            if (wmAdNativeExpress != null) {
                wmAdNativeExpress.destroy();
                // The field is cleared after destroy, so later bid callbacks and repeated destroy
                // calls skip the SDK object.
                wmAdNativeExpress = null;

            }
        });
    }

    /**
     * 获取原生广告视图渲染的view
     *
     * @return view
     */


    @Override
    public View getNativeAd() {
        return expressView;
    }
}
