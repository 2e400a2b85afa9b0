/*
 * Holds the adapter's shared settings: final key strings used to name each setting, and static
 * fields that hold the values with their defaults. The value fields are process-wide statics, so
 * every adapter instance sees the same setting once it is assigned. Every privacy switch defaults
 * to allowed except the record-audio permission, which defaults to off. Device overrides, the
 * location, the app credentials and the logo url all start out null.
 */
package com.wm.wmadapteruniad.constants;

import com.wangmai.common.bean.WMLocation;
import com.wangmai.common.utils.ConstantInfo;
import com.wm.uniad.uniwa;

public class WMUniadAdapterConstant {
    /**
     * Read from the SDK's own version info when the class loads.
     */
    public static  final String NETWORK_SDK_VERSION = ConstantInfo.VERSION;
    /**
     * The same error code goes with every failure callback in the adapters, so failures differ
     * only by their message.
     */
    public static  final int ERROR_CODE = 90000;

    public static final String WM_NETWORK_NAME = uniwa.uniwa("\u763b\u914aBEO");

    // 基础常量
    public static final String AD_RENDER_TYPE_NATIVE = uniwa.uniwa("1");
    public static final String AD_RENDER_TYPE_EXPRESS = uniwa.uniwa("2");
    public static final boolean DEFAULT_CURRENCY_RMB_CENT = true; // 默认RMB分


    // keys
    public static final String APP_KEY = uniwa.uniwa("bqqlfz");
    public static final String APP_TOKEN = uniwa.uniwa("bqqje");
    /**
     * Unlike most keys, this field and IS_EXPRESS_AD are not final, so code can reassign them at
     * run time.
     */
    public static  String AD_SLOT_ID = uniwa.uniwa("tmpuJe");

    public static final String IS_DEBUG = uniwa.uniwa("efcvh");
    public static  String IS_EXPRESS_AD = uniwa.uniwa("jtFyqsfttBe");

    public static final String ENABLE_PERSONALIZED = uniwa.uniwa("fobcmf`qfstpobmj{fe"); // 是否允许个性化广告投放 默认 true
    public static final String IS_CAN_USE_LOCATION = uniwa.uniwa("jtDboVtfMpdbujpo"); // 是否允许获取地址 默认 true
    public static final String IS_CAN_USE_PHONE_STATE = uniwa.uniwa("jtDboVtfQipofTubuf"); // 是否允许读取手机 状态 默认 true
    public static final String IS_CAN_USE_OAID = uniwa.uniwa("jtDboVtfPbje"); // 是否允许获取 OAID 默认 true
    public static final String IS_CAN_USE_BOOT_ID = uniwa.uniwa("jtDboVtfCppuJe"); // 是否允许获取 BootId 默认 true
    public static final String IS_CAN_USE_INSTALL_PACKAGES = uniwa.uniwa("jtDboVtfJotubmmQbdlbhft"); // 是否允许安装包 默认 true
    public static final String IS_CAN_WIFI_STATE = uniwa.uniwa("jtDboVtfXjgjTubuf"); // 是否允许读取wifi 状态 默认 true
    public static final String IS_CAN_USE_NETWORK_STATE = uniwa.uniwa("jtDboVtfOfuxpslTubuf");//是否允许获取网络状态
    public static final String IS_CAN_USE_WRITE_EXTERNAL = uniwa.uniwa("jtDboVtfXsjufFyufsobm");//是否允许读写外部存储
    public static final String IS_CAN_USE_APP_LIST = uniwa.uniwa("jtDboVtfBqqMjtu");//是否允许获取app列表
    public static final String IS_CAN_USE_RECORD_AUDIO = uniwa.uniwa("jtDboVtfQfsnjttjpoSfdpseBvejp");
    public static final String DEV_IMEI = uniwa.uniwa("efw`jnfj"); // 自定义 imei
    public static final String DEV_OAID = uniwa.uniwa("efw`pbje"); // 自定义 oaid
    public static final String DEV_MAC_ADDRESS = uniwa.uniwa("efw`nbd`beesftt"); // 自定义 macAddress
    public static final String DEV_LOCATION = uniwa.uniwa("efw`mpdbujpo"); // 自定义 location

    public static final String WX_APP_ID = uniwa.uniwa("xy`bqq`je");

    // 默认值
    public static boolean debug = false;
    public static String appKey = null;
    public static String appToken = null;
    public static String wxAppId = null;
    public static boolean enablePersonalized = true;
    public static boolean isCanUseLocation = true; //是否允许获取地址默认true
    public static boolean isCanUsePhoneState = true; // 是否允许读取手机状态，默认true
    public static boolean isCanUseOaid = true; // 是否允许获取OAID，默认true
    public static boolean isCanUseBootId = true; // 是否允许获取BootId，默认true
    public static boolean isCanUseInstallPackages = true; // 是否允许安装包，默认true
    public static boolean isCanUseWifiState = true; // 是否允许读取Wi-Fi状态，默认true
    public static boolean isCanUseNetworkState = true; // 是否允许获取网络状态，默认true
    public static boolean isCanUseWriteExternal = true;       // 是否允许读写外部存储，默认true
    public static boolean isCanUseAppList = true;   // 是否允许获取应用列表，默认true
    /**
     * This is the only privacy switch whose default is false.
     */
    public static boolean isCanUsePermissionRecordAudio = false;
    public static  String devImei = null;
    public static  String devOaid = null;
    public static  String devMacAddress = null;
    /**
     * Custom location object; it stays null until it is set.
     */
    public static  WMLocation wmLocation = null;
    /**
     * Ads are muted by default.
     */
    public static  boolean isMuted = true;
    public static  String adLogoUrl = null;

    public static  final String AD_LOGO_URL = uniwa.uniwa("be`mphp`vsm");
    public static  final String SET_MUTED = uniwa.uniwa("tfu`nvufe");

}
