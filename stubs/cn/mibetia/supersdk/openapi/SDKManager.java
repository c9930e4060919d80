// Stand-in for the game SDK (sign-in, billing and ads), written from the demo's calls; not the real SDK.
package cn.mibetia.supersdk.openapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.mibetia.supersdk.ad.open.RewardVideoConfig;
import cn.mibetia.supersdk.ad.open.RewardVideoListener;
import cn.mibetia.supersdk.ad.open.RewardVideoResult;
import cn.mibetia.supersdk.channel.TestUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SDKManager {

    private static final String TAG = "SDKStub";
    private static final String AREA_ID = "1";
    private static final SDKManager INSTANCE = new SDKManager();

    /**
     * In this stub the unique id and the OAID are random UUIDs made once per process, so both
     * change on every launch, unlike a device OAID, which stays the same across launches.
     */
    private final String sdkUniqueId = UUID.randomUUID().toString();
    private final String oaid = UUID.randomUUID().toString();
    private final Set<String> loadedAdKeys = new HashSet<>();
    private boolean developmentEnv;
    private InitConfig initConfig;
    private LoginCallback loginCallback;
    private UserData user;

    private SDKManager() {
    }

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    public void setDevelopmentEnv(boolean developmentEnv) {
        Log.d(TAG, "setDevelopmentEnv: " + developmentEnv);
        this.developmentEnv = developmentEnv;
    }

    public void init(Activity activity, InitConfig config, InitCallback callback) {
        Log.d(TAG, "init: " + config + ", developmentEnv=" + developmentEnv + ", channelId="
                + TestUtil.getWyDebugChannelId() + ", channelPacketId=" + TestUtil.getWyDebugPacketId());
        if (TextUtils.isEmpty(config.getAppId()) || TextUtils.isEmpty(config.getSignKey())
                || TextUtils.isEmpty(config.getPacketId())) {
            callback.onInitFailed(new ErrorInfo(1, "appId, signKey 和 packetId 不能为空"));
            return;
        }
        initConfig = config;
        callback.onInitSuccess(new InitData());
    }

    public String getAppId() {
        return initConfig == null ? "" : initConfig.getAppId();
    }

    public int getChannelId() {
        return TestUtil.getWyDebugChannelId();
    }

    public String getAreaId() {
        return AREA_ID;
    }

    public String getSdkUniqueId() {
        return sdkUniqueId;
    }

    public String getOAID() {
        return oaid;
    }

    public DataInfo getDataInfo() {
        return new DataInfo(getAppId(), getChannelId(), sdkUniqueId);
    }

    /**
     * Sign-in in this stub only asks for a tap and makes a new random openId each time, with no
     * account or server behind it, unlike the real SDK's sign-in.
     */
    public void login(Activity activity, final LoginCallback callback) {
        loginCallback = callback;
        if (initConfig == null) {
            callback.onLoinFailed(new ErrorInfo(2, "SDK 未初始化"));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("SDK 登录")
                .setMessage("替身 SDK: 登录会生成一个新的 openId")
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        user = newUser();
                        Log.d(TAG, "login success: " + user);
                        callback.onLoginSuccess(user);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "login canceled");
                        callback.onLoginCancel();
                    }
                })
                .show();
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout: " + user);
        user = null;
        if (loginCallback != null) {
            loginCallback.onLogout();
        }
    }

    public void enterUserCenter(Activity activity, RoleInfo roleInfo) {
        Log.d(TAG, "enterUserCenter: " + roleInfo);
        new AlertDialog.Builder(activity)
                .setTitle("SDK 用户中心")
                .setMessage("openId: " + (user == null ? "未登录" : user.getOpenId()))
                .setPositiveButton("切换账号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        user = newUser();
                        Log.d(TAG, "switch account: " + user);
                        if (loginCallback != null) {
                            loginCallback.onSwitchAccountSuccess(user);
                        }
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }

    public void pay(Activity activity, OrderInfo orderInfo, PaymentCallback callback) {
        // The stand-in has no billing, so every order is answered as not paid.
        Log.d(TAG, "pay: " + orderInfo);
        callback.onPaymentFailed(new ErrorInfo(3, "替身 SDK 没有支付功能, 订单未支付"));
    }

    public void reportGameInfo(Activity activity, GameInfo gameInfo) {
        Log.d(TAG, "reportGameInfo: " + gameInfo);
    }

    public void reportBDCustomEvent(Activity activity, String eventName, Map<String, String> params) {
        Log.d(TAG, "reportBDCustomEvent: " + eventName + ", params=" + params);
    }

    public void showRedPackets(Activity activity, RoleInfo roleInfo) {
        Log.d(TAG, "showRedPackets: " + roleInfo);
    }

    /**
     * This stub fetches no ad: it marks the key loaded and calls onLoaded at once, and with
     * showWhenLoaded it reports the play as finished at once, where the real SDK loads and shows
     * an ad.
     */
    public void loadRewardedAd(Activity activity, RewardVideoConfig config, RewardVideoListener listener) {
        Log.d(TAG, "loadRewardedAd: " + config);
        String key = config.getKey();
        if (TextUtils.isEmpty(key)) {
            listener.onLoadFailed("广告位 key 为空");
            return;
        }
        loadedAdKeys.add(key);
        listener.onLoaded();
        if (config.isShowWhenLoaded()) {
            // The video "plays" at once, which uses up the loaded ad.
            loadedAdKeys.remove(key);
            listener.onPlayFinished(new RewardVideoResult(key, config.getOpenId()));
        }
    }

    public boolean isRewardedAdLoaded(Activity activity, String key) {
        boolean loaded = loadedAdKeys.contains(key);
        Log.d(TAG, "isRewardedAdLoaded: " + key + " -> " + loaded);
        return loaded;
    }

    public void exit(Activity activity, ExitCallback callback) {
        // The stand-in has no exit dialog of its own, so the game shows its own.
        callback.onShowExitDialog();
    }

    public void releaseSDK(Activity activity) {
        Log.d(TAG, "releaseSDK");
        user = null;
        loadedAdKeys.clear();
        initConfig = null;
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    private UserData newUser() {
        return new UserData(UUID.randomUUID().toString(), AREA_ID);
    }
}
