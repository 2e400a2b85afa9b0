// Stand-in for the uni-ad host's base ad loader, which no registry serves. It holds the bid type
// that the host sets and the bid price that the adapter sets, and records the adapter's callbacks;
// in bidding (bid type 1) a load success carries the price that the host sees at that moment.
package io.dcloud.api.custom.type;

import android.app.Activity;

import io.dcloud.api.custom.base.UniAdCallbackRecorder;
import io.dcloud.api.custom.base.UniAdSlot;

public abstract class UniAdCustomBaseLoader extends UniAdCallbackRecorder {
    private int bidType;
    private int bidPrice;

    public abstract void load(Activity activity, UniAdSlot slot);

    public boolean isReady() {
        return false;
    }

    public int getBidType() {
        return bidType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void onLoadSuccess() {
        record("onLoadSuccess" + bidNote());
    }

    protected String bidNote() {
        return bidType == 1 ? " bidPrice=" + bidPrice : "";
    }

    public void onLoadFail(int code, String message) {
        record("onLoadFail " + code + " " + message);
    }

    public void onAdClosed() {
        record("onAdClosed");
    }

    public void onAdPlayError(int code, String message) {
        record("onAdPlayError " + code + " " + message);
    }
}
