/*
 * Holds one process-wide initializer that turns the host's JSON parameters and privacy config into
 * WMAdSdk setup. init records the personalization flag, leaves the UI thread if needed and calls
 * doInit. doInit runs checkParameters, which itself calls parsingParameters, before building the
 * SDK. Parsed values live in static fields of WMUniadAdapterConstant, which the builder reads once
 * and the privacy controller reads on every query. Success sets the static initialized flag read
 * by isReady, and results go through IWMSdkInitCallback when one is given.
 */
package com.wm.wmadapteruniad;

import android.content.Context;
import android.text.TextUtils;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.appsdkdex.WMCustomPrivateController;
import com.wangmai.common.bean.WMLocation;
import com.wangmai.common.utils.ThreadUtils;
import com.wm.uniad.uniwa;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;
import com.wm.wmadapteruniad.utils.AdapterLogUtils;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;

import org.json.JSONObject;

public class WMSdkInitManager {
    private static final String TAG = "WMSdkInitManager";
    /**
     * Starts true and is replaced by the config's sensor permission only when a privacy config is
     * parsed; doInit passes it to enableSensor.
     */
    private boolean openSensor = true;
    private Context context;
    private boolean personalAd;
    /**
     * Set to true by the first successful SDK init callback and never reset in this class, so a
     * later failed init leaves it true.
     */
    public static volatile boolean initialized = false;

    //判断SDK是否初始化成功
    public static boolean isReady() {
        return initialized;
    }

    /**
     * volatile, together with the second null check inside the lock, makes getInstance hand every
     * thread the same fully built instance.
     */
    private static volatile WMSdkInitManager wmSdkInitManager;

    private WMSdkInitManager() {
    }

    public static WMSdkInitManager getInstance() {
        if (wmSdkInitManager == null) {
            synchronized (WMSdkInitManager.class) {
                if (wmSdkInitManager == null) {
                    wmSdkInitManager = new WMSdkInitManager();
                }
            }
        }
        return wmSdkInitManager;
    }

    /**
     * Every call site checks for a null callback first, so callers may pass null and simply get no
     * result.
     */
    public interface IWMSdkInitCallback {
        void onSuccess();

        void onFailed(String message);
    }

    /**
     * 对参数进行校验
     *
     * @param jsonObject
     * @param config
     * @return
     */
    private boolean checkParameters(JSONObject jsonObject, UniAdPrivacyConfig config, IWMSdkInitCallback callback) {
        // Parsing runs first and writes the static key and token, so the checks below see this
        // call's values. If parsing throws before those writes, the checks see whatever an earlier
        // call left. appKey is checked before appToken, so with both missing only the appKey
        // failure is reported.
        parsingParameters(jsonObject, config);
        if (TextUtils.isEmpty(WMUniadAdapterConstant.appKey)) {//校验appKey
            AdapterLogUtils.e(TAG, uniwa.uniwa("tel\u625e\u6a0c\u6357\u6972\u9d66-\u8f7b\u6972bqqLfz\""));
            if (callback != null) {
                callback.onFailed(uniwa.uniwa("tel\u625e\u6a0c\u6357\u6972\u9d66-\u8f7b\u6972bqqLfz\""));
            }
            // A false result means the callback has already been told, so doInit just returns.
            return false;

        } else if (TextUtils.isEmpty(WMUniadAdapterConstant.appToken)) {//校验appToken
            AdapterLogUtils.e(TAG, uniwa.uniwa("tel\u625e\u6a0c\u6357\u6972\u9d66-\u8f7b\u6972bqqUplfo\""));
            if (callback != null) {
                callback.onFailed(uniwa.uniwa("tel\u625e\u6a0c\u6357\u6972\u9d66-\u8f7b\u6972bqqUplfo\""));
            }
            return false;
        }
        return true;
    }

    /**
     * 解析传入的参数值
     *
     * @param jsonObject
     * @param config
     */
    private void parsingParameters(JSONObject jsonObject, UniAdPrivacyConfig config) {
        try {
            // optString gives an empty string for an absent key, so a missing key or token is
            // rejected later by checkParameters rather than throwing here.
            String appToken = jsonObject.optString(uniwa.uniwa("bqqje"));
            String appKey = jsonObject.optString(uniwa.uniwa("bqqlfz"));
            String wxAppId = jsonObject.optString(uniwa.uniwa("xy`bqq`je"));
            AdapterLogUtils.d(TAG, uniwa.uniwa("jojujbmj{fBEO;") + appToken + uniwa.uniwa("-") + appKey + uniwa.uniwa("-") + wxAppId);
            // These statics are overwritten on every call, so a second init with different JSON
            // replaces the values the previous one used.
            WMUniadAdapterConstant.appToken = appToken;
            WMUniadAdapterConstant.appKey = appKey;
            WMUniadAdapterConstant.wxAppId = wxAppId;
            // Without a config the method returns here. The privacy flags, enablePersonalized and
            // openSensor then keep whatever earlier calls set, and the log dump below is skipped.
            if (config == null) {
                return;
            } else {
                // debug is forced off whenever a config is present, and the dump below is reached
                // only in that case, so AdapterLogUtils.showLog alone decides whether it prints.
                WMUniadAdapterConstant.debug = false;
                // Reads the field that init stores just before doInit, so init must assign
                // personalAd before this runs.
                WMUniadAdapterConstant.enablePersonalized = personalAd;
                WMUniadAdapterConstant.isCanUsePhoneState = config.isCanUsePhoneState();//是否使用应用权限（如电话等）
                WMUniadAdapterConstant.isCanUseOaid = config.isCanGetOAID();//是否获取OAID
                WMUniadAdapterConstant.isCanUseWifiState = config.isCanUseWifiState();//是否使用wifi网络状况
                WMUniadAdapterConstant.isCanUseNetworkState = config.isCanUseWifiState();//是否使用APP网络状况
                WMUniadAdapterConstant.isCanUseWriteExternal = config.isCanUseStorage();//是否允许SDK写入外部存储卡
                WMUniadAdapterConstant.isCanUseAppList = config.isCanGetInstallAppList();//是否允许获取SDK应用列表信息
                // Feeds enableSensor in doInit; nothing else in this class reads it.
                openSensor = config.isCanUseSensor();
            }
            AdapterLogUtils.d(TAG, uniwa.uniwa("efcvh>") + WMUniadAdapterConstant.debug);
            if (WMUniadAdapterConstant.debug || AdapterLogUtils.showLog) {
                AdapterLogUtils.i(TAG, uniwa.uniwa("bqqLfz>") + WMUniadAdapterConstant.appKey);
                AdapterLogUtils.i(TAG, uniwa.uniwa("bqqUplfo>") + WMUniadAdapterConstant.appToken);
                AdapterLogUtils.i(TAG, uniwa.uniwa("xyBqqJe>") + WMUniadAdapterConstant.wxAppId);
                AdapterLogUtils.i(TAG, uniwa.uniwa("fobcmfQfstpobmj{fe>") + WMUniadAdapterConstant.enablePersonalized);

                // Several values dumped here, such as location, boot ID, install packages, device
                // identifiers, mute flag and logo URL, are never written in this class and show
                // whatever WMUniadAdapterConstant already holds.
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfMpdbujpo>") + WMUniadAdapterConstant.isCanUseLocation);//是否使用位置信息
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfQipofTubuf>") + WMUniadAdapterConstant.isCanUsePhoneState);//是否使用应用权限（如电话等）
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfPbje>") + WMUniadAdapterConstant.isCanUseOaid);//是否使用oaid 移动安全联盟
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfCppuJe>") + WMUniadAdapterConstant.isCanUseBootId);//是否获取系统启动ID
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfJotubmmQbdlbhft>") + WMUniadAdapterConstant.isCanUseInstallPackages);//是否获取install package列表
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfXjgjTubuf>") + WMUniadAdapterConstant.isCanUseWifiState);//是否允许SDK主动使用WiFi权限
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfOfuxpslTubuf>") + WMUniadAdapterConstant.isCanUseNetworkState);//是否允许SDK主动使用ACCESS_NETWORK_STATE权限
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfXsjufFyufsobm>") + WMUniadAdapterConstant.isCanUseWriteExternal);//是否允许SDK写入外部存储卡
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfBqqMjtu>") + WMUniadAdapterConstant.isCanUseAppList);//是否允许获取SDK应用列表信息
                AdapterLogUtils.i(TAG, uniwa.uniwa("jtDboVtfQfsnjttjpoSfdpseBvejp>") + WMUniadAdapterConstant.isCanUsePermissionRecordAudio);//是否允许SDK使用录音权限

                AdapterLogUtils.i(TAG, uniwa.uniwa("efwJnfj>") + WMUniadAdapterConstant.devImei);
                AdapterLogUtils.i(TAG, uniwa.uniwa("efwPbje>") + WMUniadAdapterConstant.devOaid);//移动安全联盟
                AdapterLogUtils.i(TAG, uniwa.uniwa("efwNbdBeesftt>") + WMUniadAdapterConstant.devMacAddress);
                AdapterLogUtils.i(TAG, uniwa.uniwa("xnMpdbujpo>") + WMUniadAdapterConstant.wmLocation);

                AdapterLogUtils.i(TAG, uniwa.uniwa("jtNvufe>") + WMUniadAdapterConstant.isMuted);//视频播放是否有声音
                AdapterLogUtils.i(TAG, uniwa.uniwa("beMphpVsm>") + WMUniadAdapterConstant.adLogoUrl);//广告logo


            }
        } catch (Throwable throwable) {
            // A throwable, including one from a null jsonObject, is only logged as a warning;
            // checkParameters then validates whatever the statics hold.
            AdapterLogUtils.w(TAG, uniwa.uniwa("TEL\u625e\u6a0c\u6357\u6403\u75b1\u9a24\u77d1\u6972\u9d66;") + throwable);
        }
    }

    /**
     * SDK初始化
     *
     * @param context
     * @param jsonObject
     * @param config
     * @param callback
     */
    public void init(final Context context, boolean personalize, final JSONObject jsonObject, final UniAdPrivacyConfig config, final IWMSdkInitCallback callback) {
        AdapterLogUtils.release_d(TAG, uniwa.uniwa("xn!beo!joju-") + Thread.currentThread().getName());
        // Stored before any thread switch, so parsingParameters, which runs inside doInit, sees
        // this call's flag.
        this.personalAd = personalize;
        this.context = context;
        // On the UI thread, doInit runs on the pool and init returns before any result. Otherwise
        // it runs synchronously on the caller's thread, and the callback may fire before init
        // returns.
        if (ThreadUtils.isUIThread(uniwa.uniwa("joju"))) {//是主线程，切到子线程初始化
            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    doInit(context, jsonObject, config, callback);
                }
            });
        } else {
            doInit(context, jsonObject, config, callback);//直接在当前线程
        }

    }

    /**
     * Package-private, so it can be called directly. In that case personalAd is not refreshed, and
     * the flag from the previous init is used.
     */
    void doInit(Context context, JSONObject jsonObject, UniAdPrivacyConfig config, IWMSdkInitCallback callback) {
        AdapterLogUtils.initLog(context);
        //参数检查
        if (!checkParameters(jsonObject, config, callback)) {
            return;
        }

        try {
            // Key, token, debug, sensor and personalization are read from the statics once, at
            // build time. Crash capture and hidden-API exemptions are always enabled, whatever the
            // config says.
            new WMAdSdk.Builder()
                    .setkey(WMUniadAdapterConstant.appKey)//媒体方标识，必填
                    .setToken(WMUniadAdapterConstant.appToken)//媒体方标识，必填
                    .setWXAppId(WMUniadAdapterConstant.wxAppId)//微信appId
                    .debug(WMUniadAdapterConstant.debug)//调试模式日志开关
                    .enableCrashHandle(true)//是否捕获SDK异常
                    .enableHiddenApiExemptions(true)//是否启用解除反射隐藏api限制
                    .enableSensor(openSensor)//是否允许获取传感器信息
                    .enablePersonalized(WMUniadAdapterConstant.enablePersonalized)//是否开启个性化广告
                    .setPrivateController(new WMCustomPrivateController() {
                        // Each override returns the matching static from WMUniadAdapterConstant
                        // with no caching, so a change to those fields after init is returned on
                        // any later call.
                        @Override
                        public boolean isCanUseLocation() {
                            return WMUniadAdapterConstant.isCanUseLocation;//是否允许SDK主动使用地理位置信息
                        }

                        @Override
                        public WMLocation getLocation() {
                            return WMUniadAdapterConstant.wmLocation;//开发者传入的地理位置参数
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return WMUniadAdapterConstant.isCanUsePhoneState;//是否允许SDK主动使用手机硬件参数，如：imei
                        }

                        @Override
                        public String getDevImei() {
                            // IMEI, OAID and MAC are handed over unchanged from the statics; this
                            // class never assigns them.
                            return WMUniadAdapterConstant.devImei;//开发者传入的设备IMEI号
                        }

                        @Override
                        public boolean isCanUseOaid() {
                            return WMUniadAdapterConstant.isCanUseOaid;
                        }

                        @Override
                        public String getDevOaid() {
                            return WMUniadAdapterConstant.devOaid;//开发者传入的OAID
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return WMUniadAdapterConstant.isCanUseWifiState;//是否允许SDK主动使用WiFi权限
                        }

                        @Override
                        public String getDevMacAddress() {
                            return WMUniadAdapterConstant.devMacAddress;//开发者传入的Mac地址
                        }

                        @Override
                        public boolean isCanUseNetworkState() {
                            return WMUniadAdapterConstant.isCanUseNetworkState;//是否允许SDK主动使用ACCESS_NETWORK_STATE权限
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return WMUniadAdapterConstant.isCanUseWriteExternal;//是否允许SDK写入外部存储卡
                        }

                        @Override
                        public boolean isCanUseAppList() {
                            return WMUniadAdapterConstant.isCanUseAppList;//是否允许获取SDK应用列表信息
                        }

                        @Override
                        public boolean isCanUsePermissionRecordAudio() {
                            return WMUniadAdapterConstant.isCanUsePermissionRecordAudio;//是否允许SDK使用录音权限
                        }

                        @Override
                        public boolean isCanUseBootId() {
                            return WMUniadAdapterConstant.isCanUseBootId;//是否允许获取系统启动ID
                        }

                        @Override
                        public boolean isCanUseInstallPackages() {
                            return WMUniadAdapterConstant.isCanUseInstallPackages;//是否允许获取install package列表
                        }

                    })
                    .build(context)
                    .init(new WMAdSdk.IInitCallback() {
                        @Override
                        public void onSuccess() {
                            // A throwable from the caller's callback or from logging is caught and
                            // logged, so it cannot escape into the SDK's callback code.
                            try {
                                // Set before the callback, so code reacting to onSuccess already
                                // sees isReady return true.
                                initialized = true;
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                AdapterLogUtils.release_d(TAG, uniwa.uniwa("xn!tel!joju!tvddfttgvm\""));
                            } catch (Throwable e) {
                                AdapterLogUtils.e(TAG, uniwa.uniwa("TEL\u625e\u6a0c\u6357\u7251\u62e0\u671f\u9c44\u6ad3\u5f94\u61c6\ua129\u6945\u8447\u6972\u9d66\ufffd") + e);
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // initialized is left unchanged, and the callback gets the SDK's
                            // message after a fixed prefix; a throwable here is only logged.
                            try {
                                AdapterLogUtils.e(TAG, uniwa.uniwa("TEL\u625e\u6a0c\u6357\u6972\u9d66\ufffd") + errorMsg);
                                if (callback != null) {
                                    callback.onFailed(uniwa.uniwa("TEL\u625e\u6a0c\u6357\u6972\u9d66-") + errorMsg);
                                }
                            } catch (Throwable e) {
                                AdapterLogUtils.e(TAG, uniwa.uniwa("TEL\u625e\u6a0c\u6357\u6972\u9d66\u671f\u9c44\u6ad3\u5f94\u61c6\ua129\u6945\u8447\u6972\u9d66\ufffd") + e);
                            }
                        }
                    });

        } catch (Throwable e) {
            // Catches throwables raised synchronously while building or starting the SDK. They are
            // reported through the callback like an SDK failure, and initialized stays unchanged.
            AdapterLogUtils.e(TAG, uniwa.uniwa("TEL\u625e\u6a0c\u6357\u6972\u9d66\ufffd") + e);//SDK初始化异常
            if (callback != null) {
                callback.onFailed(uniwa.uniwa("TEL\u625e\u6a0c\u6357\u6972\u9d66-") + e);
            }
        }
    }

}
