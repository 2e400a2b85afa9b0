// Stand-in for the uni-ad host's callback side, which no registry serves: it records in order every
// callback that the adapter makes, so that the host's part can read them.
package io.dcloud.api.custom.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class UniAdCallbackRecorder {
    private final List<String> events = new CopyOnWriteArrayList<>();

    public List<String> getEvents() {
        return events;
    }

    protected void record(String event) {
        events.add(event);
    }

    public void onAdShow() {
        record("onAdShow");
    }

    public void onAdClicked() {
        record("onAdClicked");
    }

    public void onBidSuccess(int winnerPrice, int secondPrice) {
        record("onBidSuccess " + winnerPrice + " " + secondPrice);
    }

    public void onBidFail(int winnerPrice, int secondPrice) {
        record("onBidFail " + winnerPrice + " " + secondPrice);
    }

    public void destroy() {
    }
}
