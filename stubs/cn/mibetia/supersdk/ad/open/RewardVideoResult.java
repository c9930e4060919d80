// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.ad.open;

public class RewardVideoResult {

    private final String key;
    private final String openId;

    public RewardVideoResult(String key, String openId) {
        this.key = key;
        this.openId = openId;
    }

    @Override
    public String toString() {
        return "RewardVideoResult{key=" + key + ", openId=" + openId + "}";
    }
}
