// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.util.Log;

public class SuperPlatform {

    private static final String TAG = "SDKStub";
    private static final SuperPlatform INSTANCE = new SuperPlatform();

    private SuperPlatform() {
    }

    public static SuperPlatform getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, PayInfo payInfo, SuperPayListener listener) {
        // The stand-in has no billing, so every order is answered as not paid.
        Log.d(TAG, "SuperPlatform pay: " + payInfo);
        listener.onFail("替身 SDK 没有支付功能, 订单未支付");
    }
}
