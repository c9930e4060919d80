/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel.
 */
package cn.mibetia.supersdk.demo.utils;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
