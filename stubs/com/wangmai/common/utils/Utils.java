// Stand-in for the ad SDK's unit helper, which no registry serves.
package com.wangmai.common.utils;

import android.content.Context;

public class Utils {
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
