/*
 * Checks WMSdkInit's initialization, its lookup of loaders by type code and its privacy settings
 * under Robolectric. Init runs against the application context and its result is read through
 * awaitInitResult. A success also leaves WMAdSdk.started holding the built SDK, which lets the
 * tests see what reached it.
 */
package com.wm.wmadapteruniad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wm.wmadapteruniad.constants.WMUniadAdapterConstant;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WMSdkInitTest {

    /**
     * JSON with all three keys the adapter reads; the wx app id is fixed.
     */
    static JSONObject json(String key, String token) throws Exception {
        return new JSONObject().put(WMUniadAdapterConstant.APP_KEY, key)
                .put(WMUniadAdapterConstant.APP_TOKEN, token).put(WMUniadAdapterConstant.WX_APP_ID, "wx-1");
    }

    /** Inits from the main thread, as the host does, and waits for the outcome. */
    static String init(WMSdkInit adapter, JSONObject json) throws Exception {
        adapter.init(RuntimeEnvironment.getApplication(), json);
        return adapter.awaitInitResult(10_000);
    }

    @Test
    public void initReachesSuccessAndTheSdkGetsKeyAndToken() throws Exception {
        assertEquals("onInitSuccess", init(new WMSdkInit(), json("key-1", "token-1")));
        // started is the SDK that succeeded last, so it shows which key and token reached the
        // builder.
        assertEquals("key-1", WMAdSdk.started.getKey());
        assertEquals("token-1", WMAdSdk.started.getToken());
    }

    @Test
    public void getAdsByTypeGivesTheLoaderOfEachType() {
        WMSdkInit adapter = new WMSdkInit();
        assertTrue(adapter.getAdsByType(1) instanceof WMSplashAdapter);
        assertTrue(adapter.getAdsByType(4) instanceof WMExpressAdapter);
        assertTrue(adapter.getAdsByType(9) instanceof WMRewardVideoAdapter);
        assertTrue(adapter.getAdsByType(15) instanceof WMInterstitialAdapter);
        // A code with no loader gives null, not an exception.
        assertNull(adapter.getAdsByType(2));
    }

    @Test
    public void initFailsWith90000OnNullJsonAndMissingKeyOrToken() throws Exception {
        assertTrue(init(new WMSdkInit(), null).startsWith("onInitFail 90000 "));
        String noKeyNoToken = init(new WMSdkInit(), new JSONObject());
        // Each failure message carries its own fragment, so these checks tell a missing key from a
        // missing token. Null JSON fails with the same code.
        assertTrue(noKeyNoToken, noKeyNoToken.startsWith("onInitFail 90000 ") && noKeyNoToken.contains("bqqLfz"));
        String noToken = init(new WMSdkInit(), json("key-1", ""));
        assertTrue(noToken, noToken.startsWith("onInitFail 90000 ") && noToken.contains("bqqUplfo"));
    }

    @Test
    public void privacyConfigReachesTheConstantsAndNullKeepsTheLastOne() throws Exception {
        // Both flags start true, so the false values after init can only come from the config.
        WMUniadAdapterConstant.isCanUseOaid = true;
        WMUniadAdapterConstant.isCanUseWriteExternal = true;
        WMSdkInit adapter = new WMSdkInit();
        UniAdPrivacyConfig config = new UniAdPrivacyConfig();
        config.canGetOAID = false;
        config.canUseStorage = false;
        adapter.setPrivacyConfig(config);
        // A null config is ignored, and the earlier one still applies.
        adapter.setPrivacyConfig(null);
        assertEquals("onInitSuccess", init(adapter, json("key-1", "token-1")));
        assertFalse(WMUniadAdapterConstant.isCanUseOaid);
        assertFalse(WMUniadAdapterConstant.isCanUseWriteExternal);
        // Phone state, left unset on the config here, is expected to stay true.
        assertTrue(WMUniadAdapterConstant.isCanUsePhoneState);
    }
}
