package cn.mibetia.supersdk.demo.utils;

import android.content.Context;

public class AppUtils {

    /**
     * Returns the application's label as shown by the launcher.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
