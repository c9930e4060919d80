/*
 * Reads the target SDK level from the app's ApplicationInfo.
 */
package cn.mibetia.supersdk.demo.utils;

import android.content.Context;

public class VersionUtil {

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
