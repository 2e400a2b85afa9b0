// Stand-in for the uni-ad host's reward video loader, which no registry serves.
package io.dcloud.api.custom.type.reward;

import android.app.Activity;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

public abstract class UniAdCustomRewardLoader extends UniAdCustomBaseLoader {
    public abstract void show(Activity activity);

    public void onAdPlayEnd() {
        record("onAdPlayEnd");
    }

    public void onReward() {
        record("onReward");
    }
}
