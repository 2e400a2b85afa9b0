// Stand-in for the ad SDK's feed express ad, which no registry serves. Once loaded it renders a
// placeholder view of the slot's size (given in dp), reports exposure when the host attaches that
// view to a window, and a close when its Close button is pressed; the host removes the view.
package com.wangmai.appsdkdex.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wangmai.common.Ilistener.XAdNativeExpressListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdNativeExpress extends StandInAd<XAdNativeExpressListener> {
    public WMAdNativeExpress(WMAdSlot slot, XAdNativeExpressListener listener) {
        super(slot, listener);
    }

    public String getAdInfo() {
        return "slot " + slot.getSlotId() + ", " + slot.getWidth() + "x" + slot.getHeight() + " dp";
    }

    @Override
    void onLoaded(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        View view = placeholder(context, 0xFF8E24AA);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.getWidth() * density), (int) (slot.getHeight() * density)));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onRenderSuccess(view, slot.getWidth(), slot.getHeight());
    }

    @Override
    void onClosed() {
        listener.onAdClose();
    }
}
