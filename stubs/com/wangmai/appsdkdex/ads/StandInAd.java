// Stand-in for the ad SDK's ads, which no registry serves: what every stand-in ad shares. While the
// SDK is started it serves a plain placeholder ad: a solid block that reports a click, with a Close
// button.
package com.wangmai.appsdkdex.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.common.Ilistener.XAdListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.ThreadUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class StandInAd<L extends XAdListener> {
    /** The eCPM that every stand-in ad bids: 0 unless the example or a test sets it; null: reading it throws. */
    public static volatile Double ecpm = 0.0;
    /** The win, loss and destroy notices that the stand-in ads were given, in order. */
    public static final List<String> notices = new CopyOnWriteArrayList<>();

    WMAdSlot slot;
    L listener;
    View adView;
    private boolean ready;
    private boolean closed;

    StandInAd(WMAdSlot slot, L listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void load() {
        ThreadUtils.runOnUIThread(() -> {
            WMAdSdk sdk = WMAdSdk.started;
            if (sdk == null) {
                listener.onNoAd("the ad SDK is not started");
                return;
            }
            ready = true;
            listener.onAdRequest();
            onLoaded(sdk.getContext());
        });
    }

    /** Runs on the main thread once the ad is ready. */
    void onLoaded(Context context) {
    }

    /** Reports the close once the Close button is pressed or the ad's time is up. */
    abstract void onClosed();

    public boolean isReady() {
        return ready;
    }

    public double getECPM() {
        if (ecpm == null) {
            throw new IllegalStateException("the ad has no price");
        }
        return ecpm;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        notices.add(getClass().getSimpleName() + " win");
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        notices.add(getClass().getSimpleName() + " loss");
    }

    public void destroy() {
        ready = false;
        removeAdView();
        adView = null;
        notices.add(getClass().getSimpleName() + " destroy");
    }

    View placeholder(Context context, int color) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(color);
        ad.setOnClickListener(v -> listener.onClick());
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        closed = false;
        adView = ad;
        return ad;
    }

    /** Puts the placeholder into the parent and reports exposure; false when the activity is finishing. */
    boolean showIn(ViewGroup parent, Activity activity, int color) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        parent.addView(placeholder(parent.getContext(), color),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onExposure();
        return true;
    }

    void close() {
        if (adView != null && !closed) {
            closed = true;
            onClosed();
        }
    }

    void removeAdView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
