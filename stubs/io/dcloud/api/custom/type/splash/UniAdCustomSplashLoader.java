// Stand-in for the uni-ad host's splash loader, which no registry serves.
package io.dcloud.api.custom.type.splash;

import android.view.ViewGroup;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

public abstract class UniAdCustomSplashLoader extends UniAdCustomBaseLoader {
    public abstract void show(ViewGroup container);
}
