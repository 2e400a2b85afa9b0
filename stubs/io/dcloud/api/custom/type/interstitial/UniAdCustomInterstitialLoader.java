// Stand-in for the uni-ad host's interstitial loader, which no registry serves.
package io.dcloud.api.custom.type.interstitial;

import android.app.Activity;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

public abstract class UniAdCustomInterstitialLoader extends UniAdCustomBaseLoader {
    public abstract void show(Activity activity);
}
