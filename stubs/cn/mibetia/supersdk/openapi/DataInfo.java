// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.openapi;

public class DataInfo {

    private final String appId;
    private final int channelId;
    private final String did;

    public DataInfo(String appId, int channelId, String did) {
        this.appId = appId;
        this.channelId = channelId;
        this.did = did;
    }

    public String getAppId() {
        return appId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getDid() {
        return did;
    }

    // The stand-in has no source for these, so they are empty.
    public String getSc() {
        return "";
    }

    public String getExtc() {
        return "";
    }

    public String getBiz() {
        return "";
    }

    public String getUaPlatType() {
        return "";
    }
}
