// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.openapi;

import android.text.TextUtils;

public class InitConfig {

    private final String appId;
    private final String signKey;
    private final String packetId;

    public InitConfig(String appId, String signKey, String packetId) {
        this.appId = appId;
        this.signKey = signKey;
        this.packetId = packetId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getPacketId() {
        return packetId;
    }

    @Override
    public String toString() {
        // The sign key is a secret, so only whether it is set goes to the log.
        return "InitConfig{appId=" + appId + ", signKey=" + (TextUtils.isEmpty(signKey) ? "<empty>" : "<set>")
                + ", packetId=" + packetId + "}";
    }
}
