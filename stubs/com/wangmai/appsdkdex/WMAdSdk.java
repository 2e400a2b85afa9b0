// Stand-in for the ad SDK's entry point, which no registry serves. It checks the app key and token
// and remembers the started SDK; the stand-in ads serve only while one is started.
package com.wangmai.appsdkdex;

import android.content.Context;
import android.text.TextUtils;

public class WMAdSdk {
    /** The SDK that init started last, or null. */
    public static volatile WMAdSdk started;

    private final Builder builder;
    private final Context context;

    private WMAdSdk(Builder builder, Context context) {
        this.builder = builder;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return builder.key;
    }

    public String getToken() {
        return builder.token;
    }

    public void init(IInitCallback callback) {
        if (TextUtils.isEmpty(builder.key) || TextUtils.isEmpty(builder.token)) {
            callback.onFail("app key and token are required");
            return;
        }
        started = this;
        callback.onSuccess();
    }

    public interface IInitCallback {
        void onSuccess();

        void onFail(String errorMsg);
    }

    public static class Builder {
        private String key;
        private String token;
        private String wxAppId;
        private boolean debug;
        private boolean crashHandle;
        private boolean hiddenApiExemptions;
        private boolean sensor;
        private boolean personalized;
        private WMCustomPrivateController privateController;

        public Builder setkey(String key) {
            this.key = key;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setWXAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder enableCrashHandle(boolean crashHandle) {
            this.crashHandle = crashHandle;
            return this;
        }

        public Builder enableHiddenApiExemptions(boolean hiddenApiExemptions) {
            this.hiddenApiExemptions = hiddenApiExemptions;
            return this;
        }

        public Builder enableSensor(boolean sensor) {
            this.sensor = sensor;
            return this;
        }

        public Builder enablePersonalized(boolean personalized) {
            this.personalized = personalized;
            return this;
        }

        public Builder setPrivateController(WMCustomPrivateController privateController) {
            this.privateController = privateController;
            return this;
        }

        public WMAdSdk build(Context context) {
            return new WMAdSdk(this, context.getApplicationContext());
        }
    }
}
