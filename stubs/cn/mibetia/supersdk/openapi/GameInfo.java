// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.openapi;

public class GameInfo {

    private int eventType;
    private RoleInfo roleInfo;

    public GameInfo setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public GameInfo setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
        return this;
    }

    @Override
    public String toString() {
        return "GameInfo{eventType=" + eventType + ", roleInfo=" + roleInfo + "}";
    }
}
