// Stand-in for the ad SDK's privacy controller, which no registry serves: the getters that the
// adapter overrides.
package com.wangmai.appsdkdex;

import com.wangmai.common.bean.WMLocation;

public interface WMCustomPrivateController {
    boolean isCanUseLocation();

    WMLocation getLocation();

    boolean isCanUsePhoneState();

    String getDevImei();

    boolean isCanUseOaid();

    String getDevOaid();

    boolean isCanUseWifiState();

    String getDevMacAddress();

    boolean isCanUseNetworkState();

    boolean isCanUseWriteExternal();

    boolean isCanUseAppList();

    boolean isCanUsePermissionRecordAudio();

    boolean isCanUseBootId();

    boolean isCanUseInstallPackages();
}
