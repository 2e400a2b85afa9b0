/*
 * Runs one full pass per ad type under Robolectric and prints what each loader and ad recorded.
 * One WMSdkInit is initialized first, and its loaders get ads only once that succeeds, because the
 * SDK ads serve only while WMAdSdk.started is set. StandInAd.ecpm and StandInAd.notices are
 * static. The price set once therefore applies to every type, and the notices printed at the end
 * pile up over the whole loop. show places each kind of ad as the host does.
 */
package com.wm.wmadapteruniad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wangmai.appsdkdex.ads.StandInAd;
import com.wangmai.appsdkdex.ads.WMAdRewardVideo;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;

import io.dcloud.api.custom.base.UniAdCallbackRecorder;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: does the uni-ad host's part under Robolectric (inits the adapter, then loads, shows,
 * clicks, closes, bids on and destroys each ad type) and prints what comes back. Not a test: it
 * asserts nothing. Its input comes from -D properties (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class UniAdHostExample {
    /**
     * Type codes as WMSdkInitTest maps them: 1 splash, 4 feed, 9 reward video, 15 interstitial.
     * Any other code, such as 2, gives a null loader, and the loop would throw on it.
     */
    private static final int[] AD_TYPES = {1, 4, 9, 15};

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WMSdkInit adapter = new WMSdkInit();
        adapter.setPersonalAd(true);
        adapter.setPrivacyConfig(new UniAdPrivacyConfig());
        JSONObject json = new JSONObject()
                .put(WMUniadAdapterConstant.APP_KEY, System.getProperty("appKey", "demo-key"))
                .put(WMUniadAdapterConstant.APP_TOKEN, System.getProperty("appToken", "demo-token"))
                .put(WMUniadAdapterConstant.WX_APP_ID, System.getProperty("wxAppId", "wx-demo"));
        // awaitInitResult waits up to 10,000 ms and gives the outcome as text, such as
        // onInitSuccess, or onInitFail 90000 followed by a message.
        adapter.init(activity, json);
        System.out.println("init: " + adapter.awaitInitResult(10_000));

        // The price every SDK ad reports. With bid type 1 the loader keeps it truncated, so 12.9
        // gives a bid price of 12.
        StandInAd.ecpm = Double.parseDouble(System.getProperty("ecpm", "12.9"));
        // The arguments are slot id, width, height, user id and extra. The feed adapter hands the
        // pixel size to the SDK in dp (see feedSizeGoesToTheSdkInDp).
        UniAdSlot slot = new UniAdSlot(System.getProperty("slotId", "demo-slot"),
                Integer.parseInt(System.getProperty("width", "1080")), Integer.parseInt(System.getProperty("height", "600")),
                System.getProperty("userId", "user-1"), System.getProperty("extra", "demo-extra"));
        for (int type : AD_TYPES) {
            UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
            loader.setBidType(Integer.parseInt(System.getProperty("bidType", "1")));
            loader.load(activity, slot);
            System.out.println("type " + type + " load: " + loader.getEvents() + ", bid price " + loader.getBidPrice());
            // The first recorded event is the load outcome. Anything but success, such as
            // onLoadFail 90000 for an empty slot id, leaves no ad to show, so the type is skipped.
            if (!loader.getEvents().get(0).startsWith("onLoadSuccess")) {
                continue;
            }
            View adView = show(loader, activity);
            adView.performClick();
            // The reward video reports completion and reward only after PLAY_MILLIS of main-looper
            // time. Advancing the clock first lets them fire before the close stops playback.
            if (type == 9) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WMAdRewardVideo.PLAY_MILLIS));
            }
            ((ViewGroup) adView).getChildAt(0).performClick(); // the stand-in ad's Close button
            // A feed ad's bid notices and destroy go to its native ad, the others' to the loader.
            UniAdCallbackRecorder ad = type == 4 ? ((UniAdCustomNativeAdLoader) loader).getAds().get(0) : loader;
            // Reports the ad's own price as the winning bid, which the SDK ad records as a win
            // notice.
            ad.onBidSuccess(loader.getBidPrice(), 0);
            ad.destroy();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("type " + type + " after show: " + ad.getEvents());
        }
        System.out.println("ad SDK notices: " + StandInAd.notices);
        System.out.println("SDK version " + adapter.getSDKVersion() + ", adapter version " + adapter.getAdapterVersion());
    }

    /** Shows the ad as the host does and gives the ad view that is on screen. */
    private static View show(UniAdCustomBaseLoader loader, Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A splash goes into a fresh container added to the content view, and its ad view is the
        // container's first child.
        if (loader instanceof UniAdCustomSplashLoader) {
            FrameLayout container = new FrameLayout(activity);
            content.addView(container);
            ((UniAdCustomSplashLoader) loader).show(container);
            return container.getChildAt(0);
        }
        if (loader instanceof UniAdCustomNativeAdLoader) {
            UniAdCustomNativeAd nativeAd = ((UniAdCustomNativeAdLoader) loader).getAds().get(0);
            nativeAd.render();
            content.addView(nativeAd.getNativeAd());
            return nativeAd.getNativeAd();
        }
        // Reward and interstitial ads add themselves on top of the content view, so the last child
        // is theirs. Any other loader type fails the cast.
        if (loader instanceof UniAdCustomRewardLoader) {
            ((UniAdCustomRewardLoader) loader).show(activity);
        } else {
            ((UniAdCustomInterstitialLoader) loader).show(activity);
        }
        return content.getChildAt(content.getChildCount() - 1);
    }
}
