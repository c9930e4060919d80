// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.ad.open;

public class RewardVideoConfig {

    private final String key;
    private final String openId;
    private final boolean showWhenLoaded;

    private RewardVideoConfig(Builder builder) {
        key = builder.key;
        openId = builder.openId;
        showWhenLoaded = builder.showWhenLoaded;
    }

    public String getKey() {
        return key;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isShowWhenLoaded() {
        return showWhenLoaded;
    }

    @Override
    public String toString() {
        return "RewardVideoConfig{key=" + key + ", openId=" + openId + ", showWhenLoaded=" + showWhenLoaded + "}";
    }

    public static class Builder {

        private String key;
        private String openId;
        private boolean showWhenLoaded;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setShowWhenLoaded(boolean showWhenLoaded) {
            this.showWhenLoaded = showWhenLoaded;
            return this;
        }

        public RewardVideoConfig build() {
            return new RewardVideoConfig(this);
        }
    }
}
