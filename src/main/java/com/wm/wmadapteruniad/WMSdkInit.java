/*
 * Connects the host ad framework's custom-adapter contract to the WM SDK: it returns a loader per
 * ad type code and starts SDK initialization. Values stored by setPersonalAd and setPrivacyConfig
 * are forwarded to WMSdkInitManager when initWMSdk runs. The manager's callback then becomes
 * onInitSuccess or onInitFail.
 */
package com.wm.wmadapteruniad;

import android.content.Context;

import com.wangmai.common.utils.ThreadUtils;
import com.wm.uniad.uniwa;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;
import com.wm.wmadapteruniad.utils.AdapterLogUtils;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public class WMSdkInit extends UniAdCustomAdapter {
    private final static String TAG = WMSdkInit.class.getSimpleName();
    private boolean personalAd = false;//个性化广告
    private UniAdPrivacyConfig config;

    @Override
    public UniAdCustomBaseLoader getAdsByType(int adType) {
        //按广告类型返回对应的适配器
        switch (adType) {
            // Only codes 1, 4, 9 and 15 yield a loader, and each call builds a new instance; any
            // other code returns null.
            case 1:
                return new WMSplashAdapter();
            case 4:
                return new WMExpressAdapter();
            case 9:
                return new WMRewardVideoAdapter();
            case 15:
                return new WMInterstitialAdapter();
            default:
                return null;
        }
    }

    @Override
    public void init(Context context, JSONObject jsonObject) {
        // On the UI thread, initWMSdk moves to the pool and init returns at once; the result then
        // arrives only through onInitSuccess or onInitFail.
        if (ThreadUtils.isUIThread(uniwa.uniwa("jojuXNTel"))) {//是主线程，切到子线程初始化
            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    initWMSdk(context, jsonObject);
                }
            });
        } else {
            initWMSdk(context, jsonObject);//直接在当前线程
        }
    }


    /**
     * 通知sdk是否个性化
     * @param personalize
     */
    @Override
    public void setPersonalAd(boolean personalize) {
         // Read only when initWMSdk runs, so setting it afterwards does not change an
         // initialization already under way.
         personalAd = personalize;
    }


    @Override
    public int getAdapterVersion() {
        return 0;
    }

    @Override
    public String getSDKVersion() {
        return WMUniadAdapterConstant.NETWORK_SDK_VERSION;
    }

    @Override
    public void setPrivacyConfig(UniAdPrivacyConfig uniAdPrivacyConfig) {
        // Null is ignored, so an earlier config stays; if none was ever set, null reaches the
        // manager and its privacy statics are left as they were.
        if (uniAdPrivacyConfig != null) {
            config = uniAdPrivacyConfig;
        }
    }

    /**
     * WMSdk初始化
     */
    private void initWMSdk(Context context, JSONObject jsonObject) {
        try {
            AdapterLogUtils.initLog(context);
            if (jsonObject == null) {
                AdapterLogUtils.e(TAG, uniwa.uniwa("xn!beo!joju!gbjm-!ktpoPckfdu!>>!ovmm"));
                onInitFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("xn!beo!joju!gbjm-!!ktpoPckfdu!>>!ovmm"));
                return;
            }
            WMSdkInitManager.getInstance().init(context, personalAd, jsonObject, config, new WMSdkInitManager.IWMSdkInitCallback() {
                @Override
                public void onSuccess() {
                    onInitSuccess();
                }

                @Override
                public void onFailed(String message) {
                    AdapterLogUtils.e(TAG, message);
                    onInitFail(WMUniadAdapterConstant.ERROR_CODE, message);
                }
            });
        } catch (Throwable throwable) {
            // Any throwable from log setup or the manager call becomes an init failure instead of
            // escaping to the framework.
            AdapterLogUtils.e(TAG, uniwa.uniwa("xn!beo!joju!gbjm-") + throwable);
            onInitFail(WMUniadAdapterConstant.ERROR_CODE, uniwa.uniwa("xn!beo!joju!gbjm-") + throwable.getMessage());
        }
    }
}
