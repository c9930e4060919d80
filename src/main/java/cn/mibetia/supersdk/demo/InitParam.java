/*
 * Holds one set of SDK start-up values (app id, sign key, packet id, channel id, channel packet id
 * and a test/production flag) and converts lists of them to and from a JSON array string.
 * toJsonStr writes each non-null entry as an object keyed by the KEY_ constants. createParamList
 * reads such a string back and drops entries equal to ones already read. Equality compares all six
 * values, and isContainInList builds its duplicate check on it. Setters return this so calls can
 * be chained.
 */
package cn.mibetia.supersdk.demo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appId;
    private String signKey;
    private String packetId;
    private String channelId;
    private String channelPacketId;
    /**
     * True marks the test environment: getDisplayName shows 测试环境 (test environment) for true and
     * 正式环境 (production) for false.
     */
    private boolean isDebugMode;

    /**
     * JSON keys shared by toJson and fromJson; renaming one means lists saved under the old name
     * read back with that value missing.
     */
    private static final String KEY_APP_ID = "AppId";
    private static final String KEY_SIGN_KEY = "SignKey";
    private static final String KEY_PACKET_ID = "PacketId";
    private static final String KEY_CHANNEL_ID = "ChannelId";
    private static final String KEY_DEBUG_MODE = "DebugMode";
    private static final String KEY_CHANNEL_PACKET_ID = "ChannelPacketId";

    /**
     * Used only by fromJson, which fills every field through the setters.
     */
    private InitParam() {
    }

    InitParam(String appId, String signKey, String packetId, String channelId, String channelPacketId, boolean isDebugMode) {
        this.appId = appId;
        this.signKey = signKey;
        this.packetId = packetId;
        this.channelId = channelId;
        this.channelPacketId = channelPacketId;
        this.isDebugMode = isDebugMode;
    }

    public String getAppId() {
        return appId;
    }

    public InitParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getSignKey() {
        return signKey;
    }

    public InitParam setSignKey(String signKey) {
        this.signKey = signKey;
        return this;
    }

    public String getPacketId() {
        return packetId;
    }

    public InitParam setPacketId(String packetId) {
        this.packetId = packetId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public InitParam setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public InitParam setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
        return this;
    }

    public String getChannelPacketId() {
        return channelPacketId;
    }

    public InitParam setChannelPacketId(String channelPacketId) {
        this.channelPacketId = channelPacketId;
        return this;
    }

    @Override
    public String toString() {
        return "InitParam{" +
                "appId='" + appId + '\'' +
                ", signKey='" + signKey + '\'' +
                ", packetId='" + packetId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelPacketId='" + channelPacketId + '\'' +
                ", isDebugMode=" + isDebugMode +
                '}';
    }

    /**
     * Label used in the selection and delete dialogs; unlike toString it shows the environment as
     * text rather than as the boolean.
     */
    String getDisplayName() {
        return "AppId: " + appId +
                ", SignKey: " + signKey +
                ", PacketId: " + packetId +
                ", ChannelId: " + channelId +
                ", ChannelPacketId: " + channelPacketId +
                ", " + (isDebugMode ? "测试环境" : "正式环境");
    }

    /**
     * A non-InitParam argument falls back to Object identity, so it never matches. Otherwise all
     * six values must match, with strings compared by TextUtils.equals so that two nulls count as
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof InitParam)) {
            return super.equals(obj);
        }
        InitParam param = (InitParam)obj;
        return TextUtils.equals(appId, param.getAppId()) && TextUtils.equals(signKey, param.getSignKey())
                && TextUtils.equals(packetId, param.getPacketId()) && TextUtils.equals(channelId, param.getChannelId())
                && TextUtils.equals(channelPacketId, param.getChannelPacketId()) && isDebugMode == param.isDebugMode();
    }

    private JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_APP_ID, appId);
            json.put(KEY_SIGN_KEY, signKey);
            json.put(KEY_PACKET_ID, packetId);
            json.put(KEY_CHANNEL_ID, channelId);
            json.put(KEY_CHANNEL_PACKET_ID, channelPacketId);
            json.put(KEY_DEBUG_MODE, isDebugMode);
            return json;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Keys missing from the object read as empty strings through optString, while a missing
     * DebugMode defaults to true, the test environment.
     */
    private static InitParam fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        InitParam param = new InitParam();
        param.setAppId(json.optString(KEY_APP_ID));
        param.setSignKey(json.optString(KEY_SIGN_KEY));
        param.setPacketId(json.optString(KEY_PACKET_ID));
        param.setChannelId(json.optString(KEY_CHANNEL_ID));
        param.setChannelPacketId(json.optString(KEY_CHANNEL_PACKET_ID));
        param.setDebugMode(json.optBoolean(KEY_DEBUG_MODE, true));
        return param;
    }

    /**
     * A null or empty list gives the empty string, which createParamList reads back as an empty
     * list; null entries are skipped rather than written.
     */
    static String toJsonStr(List<InitParam> paramList) {
        if (paramList == null || paramList.isEmpty()) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (InitParam param : paramList) {
            if (param != null) {
                jsonArray.put(param.toJson());
            }
        }
        return jsonArray.toString();
    }

    /**
     * Never returns null. Entries equal to an earlier one are dropped, so reading [A, B, A] yields
     * [A, B]. A parse failure midway is swallowed and returns the entries read up to that point,
     * and a malformed string gives an empty list.
     */
    static List<InitParam> createParamList(String jsonStr) {
        List<InitParam> paramList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return paramList;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray.length() <= 0) {
                return paramList;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                InitParam param = fromJson(jsonArray.optJSONObject(i));
                if (!isContainInList(param, paramList)) {
                    paramList.add(param);
                }
            }
        } catch (Exception ignored) {
        }
        return paramList;
    }

    /**
     * Linear scan using equals on the stored items; a null param or a null list gives false.
     */
    static boolean isContainInList(InitParam param, List<InitParam> paramList) {
        if (param == null || paramList == null) {
            return false;
        }
        for (InitParam item : paramList) {
            if (item.equals(param)) {
                return true;
            }
        }
        return false;
    }
}
