// Stand-in for the ad SDK's feed express listener, which no registry serves.
package com.wangmai.common.Ilistener;

import android.view.View;

public interface XAdNativeExpressListener extends XAdListener {
    void onADIsVideo(boolean isVideo);

    void onRenderSuccess(View view, int width, int height);

    void onRenderFailed(String msg);

    void onAdClose();
}
