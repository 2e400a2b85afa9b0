/*
 * Drives each adapter loader through the host's calls under Robolectric and asserts the exact
 * callback lists it records, together with the views and SDK notices those calls leave. setUp
 * initializes the adapter, resets the static price and notices, and builds a resumed activity, so
 * every test starts from the same shared state. Loaders come from getAdsByType by type code, and
 * the ads are found in the activity's content view.
 */
package com.wm.wmadapteruniad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wangmai.appsdkdex.ads.StandInAd;
import com.wangmai.appsdkdex.ads.WMAdRewardVideo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WMAdaptersTest {
    private static final UniAdSlot SLOT = new UniAdSlot("slot-1", 600, 300, "user-1", "extra-1");
    private final WMSdkInit adapter = new WMSdkInit();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Init must come first: SDK ads load only while WMAdSdk.started is set, and otherwise they
        // report no ad.
        assertEquals("onInitSuccess", WMSdkInitTest.init(adapter, WMSdkInitTest.json("key-1", "token-1")));
        // ecpm and notices are static and outlive a test, so each test starts from price 0 and no
        // notices.
        StandInAd.ecpm = 0.0;
        StandInAd.notices.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private UniAdCustomBaseLoader load(int type, Activity activity, UniAdSlot slot) {
        UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
        loader.load(activity, slot);
        return loader;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The stand-in ad's Close button. */
    private static void pressClose(View adView) {
        ((ViewGroup) adView).getChildAt(0).performClick();
    }

    @Test
    public void splashLoadsShowsAndIsDismissedWithItsContainerCleared() {
        UniAdCustomSplashLoader splash = (UniAdCustomSplashLoader) load(1, activity, SLOT);
        FrameLayout container = new FrameLayout(activity);
        splash.show(container);
        // The container's first child is the ad view that the SDK added.
        pressClose(container.getChildAt(0));
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdClosed"), splash.getEvents());
        // WMAdSplashad does not remove its view on dismissal, so an empty container shows that the
        // adapter cleared it.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void feedLoadsOneNativeAdThatRendersAndTakesClicks() {
        UniAdCustomNativeAdLoader feed = (UniAdCustomNativeAdLoader) load(4, activity, SLOT);
        // The load event carries the number of native ads the loader holds.
        assertEquals(List.of("onLoadSuccess ads=1"), feed.getEvents());
        UniAdCustomNativeAd nativeAd = feed.getAds().get(0);
        nativeAd.render();
        // Render comes before attach. Attaching the view to the window is what makes
        // WMAdNativeExpress report exposure, which is recorded as onAdShow.
        content().addView(nativeAd.getNativeAd());
        nativeAd.getNativeAd().performClick();
        assertEquals(List.of("onRenderSuccess", "onAdShow", "onAdClicked"), nativeAd.getEvents());
    }

    @Test
    public void interstitialLoadsShowsTakesClicksAndCloses() {
        UniAdCustomInterstitialLoader interstitial = (UniAdCustomInterstitialLoader) load(15, activity, SLOT);
        interstitial.show(activity);
        // The interstitial is the last child added to the content view.
        View adView = content().getChildAt(content().getChildCount() - 1);
        adView.performClick();
        pressClose(adView);
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdClicked", "onAdClosed"), interstitial.getEvents());
    }

    @Test
    public void rewardVideoPlaysToItsEndRewardsAndCloses() {
        UniAdCustomRewardLoader reward = (UniAdCustomRewardLoader) load(9, activity, SLOT);
        reward.show(activity);
        View adView = content().getChildAt(content().getChildCount() - 1);
        // Advances the paused main-looper clock by the play time so the delayed completion fires.
        // Closing earlier would stop playback, and no onAdPlayEnd or onReward would be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WMAdRewardVideo.PLAY_MILLIS));
        pressClose(adView);
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdPlayEnd", "onReward", "onAdClosed"), reward.getEvents());
    }

    @Test
    public void everyLoadFailsWith90000OnAnEmptySlotIdOrANullActivity() {
        for (int type : new int[]{1, 4, 9, 15}) {
            // An empty slot id or a null activity must give exactly one event: a load failure with
            // code 90000.
            List<String> emptySlotId = load(type, activity, new UniAdSlot("", 600, 300, null, null)).getEvents();
            assertEquals(1, emptySlotId.size());
            assertTrue(type + " " + emptySlotId, emptySlotId.get(0).startsWith("onLoadFail 90000 "));
            List<String> nullActivity = load(type, null, SLOT).getEvents();
            assertEquals(1, nullActivity.size());
            assertTrue(type + " " + nullActivity, nullActivity.get(0).startsWith("onLoadFail 90000 "));
        }
    }

    @Test
    public void bidTypeOneSetsTheTruncatedEcpmBeforeLoadSuccessAndOtherTypesSetNone() {
        StandInAd.ecpm = 12.9;
        for (int type : new int[]{1, 4, 9, 15}) {
            for (int bidType : new int[]{1, 0}) {
                UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
                loader.setBidType(bidType);
                loader.load(activity, SLOT);
                String success = type == 4 ? "onLoadSuccess ads=1" : "onLoadSuccess";
                // With bid type 1, 12.9 is truncated to 12 and appended to the success event. With
                // bid type 0 no price is set, and getBidPrice stays 0.
                assertEquals(bidType == 1 ? success + " bidPrice=12" : success, loader.getEvents().get(0));
                assertEquals(bidType == 1 ? 12 : 0, loader.getBidPrice());
            }
        }
        // A null price makes getECPM throw, yet the load still succeeds and reports bidPrice=0.
        StandInAd.ecpm = null;
        UniAdCustomBaseLoader splash = adapter.getAdsByType(1);
        splash.setBidType(1);
        splash.load(activity, SLOT);
        assertEquals(List.of("onLoadSuccess bidPrice=0"), splash.getEvents());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void feedSizeGoesToTheSdkInDp() {
        UniAdCustomNativeAdLoader feed = (UniAdCustomNativeAdLoader) load(4, activity, SLOT);
        // The stand-in lays out its view at the dp size it was given times the density (2).
        ViewGroup.LayoutParams size = feed.getAds().get(0).getNativeAd().getLayoutParams();
        assertEquals(600, size.width);
        assertEquals(300, size.height);
    }

    @Test
    public void exposureFailureAndVideoErrorBecomePlayErrors() {
        UniAdCustomRewardLoader reward = (UniAdCustomRewardLoader) load(9, activity, SLOT);
        reward.show(activity);
        // A second show of the same video makes WMAdRewardVideo report a video error. It is
        // recorded third, after onLoadSuccess and onAdShow, as onAdPlayError 90000.
        reward.show(activity);
        assertTrue(reward.getEvents().toString(), reward.getEvents().get(2).startsWith("onAdPlayError 90000 "));

        // Once the activity is finishing, every show fails its exposure. Loading does not check
        // this, so each loader records just onLoadSuccess and onAdPlayError.
        activity.finish();
        UniAdCustomSplashLoader splash = (UniAdCustomSplashLoader) load(1, activity, SLOT);
        splash.show(new FrameLayout(activity));
        UniAdCustomInterstitialLoader interstitial = (UniAdCustomInterstitialLoader) load(15, activity, SLOT);
        interstitial.show(activity);
        reward = (UniAdCustomRewardLoader) load(9, activity, SLOT);
        reward.show(activity);
        for (UniAdCustomBaseLoader loader : Arrays.asList(splash, interstitial, reward)) {
            assertEquals(2, loader.getEvents().size());
            assertTrue(loader.getEvents().toString(), loader.getEvents().get(1).startsWith("onAdPlayError 90000 "));
        }
    }

    @Test
    public void bidNoticesReachTheSdkAdAndStopAfterDestroyWhereTheAdIsCleared() {
        UniAdCustomBaseLoader splash = load(1, activity, SLOT);
        UniAdCustomBaseLoader interstitial = load(15, activity, SLOT);
        UniAdCustomBaseLoader reward = load(9, activity, SLOT);
        UniAdCustomNativeAd nativeAd = ((UniAdCustomNativeAdLoader) load(4, activity, SLOT)).getAds().get(0);
        splash.onBidSuccess(12, 10);
        interstitial.onBidFail(12, 10);
        reward.onBidSuccess(12, 10);
        nativeAd.onBidFail(12, 10);
        // Notices are named after the SDK ad's class and come in the order the calls were made.
        assertEquals(List.of("WMAdSplashad win", "WMAdInterstitial loss", "WMAdRewardVideo win", "WMAdNativeExpress loss"),
                StandInAd.notices);

        StandInAd.notices.clear();
        // Destroy reaches each SDK ad once, and the bid notices after it add nothing, so the
        // adapters no longer forward to a destroyed ad.
        reward.destroy();
        nativeAd.destroy();
        reward.onBidSuccess(12, 10);
        nativeAd.onBidSuccess(12, 10);
        assertEquals(List.of("WMAdRewardVideo destroy", "WMAdNativeExpress destroy"), StandInAd.notices);
    }
}
