// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.openapi;

public class UserData {

    private final String openId;
    private final String areaId;

    public UserData(String openId, String areaId) {
        this.openId = openId;
        this.areaId = areaId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAreaId() {
        return areaId;
    }

    // The stand-in has no real-name check, so the user is not authenticated and has no birthday or gender.
    public boolean isAuth() {
        return false;
    }

    public String getBirthday() {
        return "";
    }

    public String getGender() {
        return "";
    }

    @Override
    public String toString() {
        return "UserData{openId=" + openId + ", areaId=" + areaId + "}";
    }
}
