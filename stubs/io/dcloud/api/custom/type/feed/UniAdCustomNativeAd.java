// Stand-in for the uni-ad host's feed native ad, which no registry serves. It records the adapter's
// callbacks for the host's part.
package io.dcloud.api.custom.type.feed;

import android.view.View;

import io.dcloud.api.custom.base.UniAdCallbackRecorder;

public abstract class UniAdCustomNativeAd extends UniAdCallbackRecorder {
    public abstract void render();

    public abstract View getNativeAd();

    public void onRenderSuccess() {
        record("onRenderSuccess");
    }

    public void onRenderFail(int code, String message) {
        record("onRenderFail " + code + " " + message);
    }

    public void onAdClosed(String reason) {
        record("onAdClosed " + reason);
    }
}
