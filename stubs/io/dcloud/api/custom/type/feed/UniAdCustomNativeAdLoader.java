// Stand-in for the uni-ad host's feed loader, which no registry serves. It keeps the native ads of
// the last load success for the host's part.
package io.dcloud.api.custom.type.feed;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class UniAdCustomNativeAdLoader extends UniAdCustomBaseLoader {
    private List<UniAdCustomNativeAd> ads = new ArrayList<>();

    public List<UniAdCustomNativeAd> getAds() {
        return ads;
    }

    public void onLoadSuccess(List<UniAdCustomNativeAd> ads) {
        this.ads = ads;
        record("onLoadSuccess ads=" + ads.size() + bidNote());
    }
}
