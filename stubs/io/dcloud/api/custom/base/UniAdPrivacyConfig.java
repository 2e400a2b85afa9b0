// Stand-in for the uni-ad host's privacy settings, which no registry serves: the flags the adapter
// reads, all allowed unless the host clears them.
package io.dcloud.api.custom.base;

public class UniAdPrivacyConfig {
    public boolean canUsePhoneState = true;
    public boolean canGetOAID = true;
    public boolean canUseWifiState = true;
    public boolean canUseStorage = true;
    public boolean canGetInstallAppList = true;
    public boolean canUseSensor = true;

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanGetOAID() {
        return canGetOAID;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public boolean isCanUseStorage() {
        return canUseStorage;
    }

    public boolean isCanGetInstallAppList() {
        return canGetInstallAppList;
    }

    public boolean isCanUseSensor() {
        return canUseSensor;
    }
}
