// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.channel;

import android.util.Log;

public class TestUtil {

    private static final String TAG = "SDKStub";
    private static int wyDebugChannelId;
    private static String wyDebugPacketId;

    public static void setWyDebugChannelId(int channelId) {
        Log.d(TAG, "setWyDebugChannelId: " + channelId);
        wyDebugChannelId = channelId;
    }

    public static int getWyDebugChannelId() {
        return wyDebugChannelId;
    }

    public static void setWyDebugPacketId(String packetId) {
        Log.d(TAG, "setWyDebugPacketId: " + packetId);
        wyDebugPacketId = packetId;
    }

    public static String getWyDebugPacketId() {
        return wyDebugPacketId;
    }
}
