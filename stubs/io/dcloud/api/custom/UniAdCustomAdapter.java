// Stand-in for the uni-ad host's custom-ad adapter API, which no registry serves. The host program
// that loads the adapter is not rebuilt: this lets the adapter's code run and records the init
// outcome for the host's part.
package io.dcloud.api.custom;

import android.content.Context;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public abstract class UniAdCustomAdapter {
    private String initResult;

    public abstract UniAdCustomBaseLoader getAdsByType(int type);

    public abstract void init(Context context, JSONObject config);

    public abstract void setPersonalAd(boolean personalize);

    public abstract int getAdapterVersion();

    public abstract String getSDKVersion();

    public abstract void setPrivacyConfig(UniAdPrivacyConfig config);

    public synchronized void onInitSuccess() {
        initResult = "onInitSuccess";
        notifyAll();
    }

    public synchronized void onInitFail(int code, String message) {
        initResult = "onInitFail " + code + " " + message;
        notifyAll();
    }

    /** Waits up to the given time for the init outcome; null when none arrived. */
    public synchronized String awaitInitResult(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (initResult == null && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return initResult;
    }
}
