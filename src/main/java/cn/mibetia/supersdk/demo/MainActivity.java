/*
 * Demo game screen that drives an SDK end to end: it takes init settings from saved state or
 * launch extras, initializes the SDK, then offers login, two payment paths, role reports, custom
 * events, rewarded video and info dialogs. Control runs onCreate → initData → initViews →
 * initEvents → doSDKInit; a successful init shows the login panel, whose button starts doSDKLogin,
 * and the login callbacks set mUserData and mInfo and swap panels. Every button click goes through
 * the single onClick switch keyed by view id, and each request is built fresh from the current
 * EditText contents at click time. Lifecycle, new-intent, activity-result, permission and
 * window-focus callbacks are passed to SDKManager after super. Back and the exit button both use
 * the SDK exit flow, which releases the SDK before exitGame.
 */
package cn.mibetia.supersdk.demo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mibetia.supersdk.ad.open.RewardVideoConfig;
import cn.mibetia.supersdk.ad.open.RewardVideoListener;
import cn.mibetia.supersdk.ad.open.RewardVideoResult;
import cn.mibetia.supersdk.demo.ui.BaseActivity;
import cn.mibetia.supersdk.demo.ui.CashierInputFilter;
import cn.mibetia.supersdk.demo.ui.DemoDialog;
import cn.mibetia.supersdk.demo.utils.MD5;
import cn.mibetia.supersdk.demo.utils.MathUtil;
import cn.mibetia.supersdk.demo.utils.SizeUtils;
import cn.mibetia.supersdk.demo.utils.StringUtil;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.mibetia.supersdk.openapi.DataInfo;
import cn.mibetia.supersdk.openapi.ErrorInfo;
import cn.mibetia.supersdk.openapi.ExitCallback;
import cn.mibetia.supersdk.openapi.GameInfo;
import cn.mibetia.supersdk.openapi.InitCallback;
import cn.mibetia.supersdk.openapi.InitConfig;
import cn.mibetia.supersdk.openapi.InitData;
import cn.mibetia.supersdk.openapi.LoginCallback;
import cn.mibetia.supersdk.openapi.OrderInfo;
import cn.mibetia.supersdk.openapi.PaymentCallback;
import cn.mibetia.supersdk.openapi.RoleInfo;
import cn.mibetia.supersdk.openapi.SDKManager;
import cn.mibetia.supersdk.openapi.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared-preferences key for the app key field: written just before a payment through the
     * newer API and read back in initEvents, so the last value entered reappears on the next
     * launch.
     */
    private static final String KEY_APP_KEY = "APP_KEY";
    /**
     * Log tag used only by the rewarded-video callbacks.
     */
    private static final String TAG = "Ewan_Demo_MainActivity";

    /**
     * The three init settings are read by initData and written back in onSaveInstanceState under
     * the KEY_* names, so a recreated activity re-initializes the SDK with the same values.
     */
    private String mAppId;
    private String mSignKey;
    private String mPacketId;
    /**
     * Compared with WelcomeActivity.DEBUG_MODE_TEST to choose the development environment; when
     * absent it defaults to WelcomeActivity.DEBUG_MODE_FORMAL, and getInfoContent prints it as a
     * raw int.
     */
    private int mDebugMode;   //1 runtime 0 develop

    private View loginView;
    private View loadingView;
    private View containerView;
    private TextView infoTv;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView contentIv;
    private Button submitBtn;  //按钮文字随登入状态变化
    /**
     * Cached user info text, built at login or account switch and set to null on logout;
     * showInfoView reads it when its task runs, not when the login callback fires.
     */
    private String mInfo;

    private EditText priceEt;
    private EditText serverIdEt;
    private EditText serverNameEt;
    private EditText roleIdEt;
    private EditText roleNameEt;
    private EditText roleLevelEt;

    private EditText paySignEt;
    private EditText payExtendEt;
    private EditText orderNoEt;
    private EditText appKeyEt;
    private EditText productIdEt;

    /**
     * Non-null only between a login or account switch and the next logout; getMockPaySign and
     * loadRewardVideo use an empty openId while it is null, and showBonusPoints returns early.
     */
    private UserData mUserData;

    /**
     * One key/value pair per row added to eventParamContainer, in the same order, so list index i
     * matches child i; removeEventParamView depends on this to drop both at the same index.
     */
    private final List<Pair<EditText, EditText>> mEventParamViews = new ArrayList<>();
    private LinearLayout eventParamContainer;
    private EditText eventNameEt;
    private EditText rewardAdCodeKeyEt;

    /**
     * Public extra names: whoever starts this activity must put the init settings under these
     * keys, and the same keys are reused for the saved-instance bundle.
     */
    public static final String KEY_APP_ID = "APP_ID";
    public static final String KEY_SIGN_KEY = "SIGN_KEY";
    public static final String KEY_PACKET_ID = "PACKET_ID";
    public static final String KEY_DEBUG_MODE = "DEBUG_MODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("SuperSDK", "Demo onCreate: " + this);
        setContentView(com.jbdfw.xdy.R.layout.activity_game);

        // initData must run first, because initEvents ends in doSDKInit, which builds InitConfig
        // from the fields that initData fills.
        initData(savedInstanceState);
        initViews();
        initEvents();
    }

    private void initData(Bundle savedInstanceState) {
        // Saved state wins over the launch intent, so values restored after recreation take
        // priority over extras the intent may still carry.
        if (savedInstanceState != null) {
            mAppId = savedInstanceState.getString(KEY_APP_ID);
            mSignKey = savedInstanceState.getString(KEY_SIGN_KEY);
            mPacketId = savedInstanceState.getString(KEY_PACKET_ID);
            mDebugMode = savedInstanceState.getInt(KEY_DEBUG_MODE, WelcomeActivity.DEBUG_MODE_FORMAL);
        } else {
            mAppId = getIntent().getStringExtra(KEY_APP_ID);
            mSignKey = getIntent().getStringExtra(KEY_SIGN_KEY);
            mPacketId = getIntent().getStringExtra(KEY_PACKET_ID);
            mDebugMode = getIntent().getIntExtra(KEY_DEBUG_MODE, WelcomeActivity.DEBUG_MODE_FORMAL);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Mirrors initData's keys one for one; a field added to one of the two methods must also
        // be added to the other, or it is lost on recreation.
        outState.putString(KEY_APP_ID, mAppId);
        outState.putString(KEY_SIGN_KEY, mSignKey);
        outState.putString(KEY_PACKET_ID, mPacketId);
        outState.putInt(KEY_DEBUG_MODE, mDebugMode);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        containerView = findViewById(com.jbdfw.xdy.R.id.super_cp_product_count_tv);
        loadingView = findViewById(com.jbdfw.xdy.R.id.super_cp_title_iv);
        loginView = findViewById(com.jbdfw.xdy.R.id.super_cp_title_tv);
        contentIv = findViewById(com.jbdfw.xdy.R.id.super_cp_product_desc_tv);
        contentTv = findViewById(com.jbdfw.xdy.R.id.super_cp_product_name_tv);
        // The same button does the first login and every retry after cancel, failure or logout;
        // only its label changes, through showLoginViews.
        submitBtn = findViewById(R.id.super_price_tv);
        submitBtn.setOnClickListener(this);
        titleTv = findViewById(R.id.super_progress_tv);
        infoTv = findViewById(com.jbdfw.xdy.R.id.super_cp_sdk_ver_tv);
        infoTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The info text scrolls on its own, so on down and move it asks the parent not to
        // intercept the touch, which keeps vertical drags on the text instead of the enclosing
        // scroll container; on up the parent gets interception back.
        infoTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the text view's own scrolling
                // movement method still handles it.
                return false;
            }
        });

        priceEt = findViewById(R.id.super_edit_btn);
        priceEt.setFilters(new InputFilter[]{new CashierInputFilter()});

        serverIdEt = findViewById(R.id.super_notice_tv);
        serverNameEt = findViewById(R.id.super_other_btn);
        roleIdEt = findViewById(R.id.super_name_et);
        roleNameEt = findViewById(R.id.super_need_pay_tv);
        roleLevelEt = findViewById(R.id.super_name_tv);
        paySignEt = findViewById(R.id.super_download_size_bg);
        payExtendEt = findViewById(R.id.super_delete_btn);
        productIdEt = findViewById(R.id.super_get_code_btn);
        appKeyEt = findViewById(com.jbdfw.xdy.R.id.super_cp_left_btn);
        orderNoEt = findViewById(R.id.super_desc_tv);
        rewardAdCodeKeyEt = findViewById(com.jbdfw.xdy.R.id.super_cp_edit_cb);
        eventNameEt = findViewById(com.jbdfw.xdy.R.id.super_cp_register_success_btn);
        eventParamContainer = findViewById(com.jbdfw.xdy.R.id.super_cp_register_title_bar);

        // Each view registered here, along with submitBtn, has its own case in onClick; a new
        // button needs both a registration here and a matching case there, or clicks on it reach
        // the default branch and do nothing.
        findViewById(R.id.super_right_btn).setOnClickListener(this);
        findViewById(R.id.super_progress_bar).setOnClickListener(this);
        findViewById(R.id.super_custom_service_tv).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_type_rg).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_logo_iv).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_lv).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_price_tv).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_open_id_et).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_right_btn).setOnClickListener(this);
        findViewById(R.id.super_ring_1).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_type_dudai_rb).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_register_account_et).setOnClickListener(this);
        findViewById(R.id.super_line_1).setOnClickListener(this);
        findViewById(R.id.super_left_btn).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_login_fail_btn).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_tip_tv).setOnClickListener(this);
        findViewById(R.id.super_pay_info_bg).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_login_view).setOnClickListener(this);
        findViewById(com.jbdfw.xdy.R.id.super_cp_edit_tv).setOnClickListener(this);
        findViewById(R.id.super_line_2).setOnClickListener(this);
        findViewById(R.id.super_list_view).setOnClickListener(this);
    }

    private void initEvents() {
        // The SDK's onCreate hook is called before init, matching the order of the other lifecycle
        // forwards that follow super.
        SDKManager.getInstance().onCreate(this);
        hideView(loginView, true);
        hideView(containerView, true);
        showLoading("游戏初始化中, 请稍候...");
        // Falls back to a placeholder text when nothing was saved yet, so the field is never empty
        // on first launch.
        appKeyEt.setText(getStringFromSP(KEY_APP_KEY, "YOUR_APP_KEY"));

        doSDKInit();
    }

    private void doSDKInit() {
        InitConfig initConfig = new InitConfig(mAppId, mSignKey, mPacketId);
        // The environment flag is set before init so init itself uses it; it is true only when
        // mDebugMode equals DEBUG_MODE_TEST, and any other value selects the formal environment.
        SDKManager.getInstance().setDevelopmentEnv(mDebugMode == WelcomeActivity.DEBUG_MODE_TEST);  //此处, 仍可设置为开发环境
        SDKManager.getInstance().init(this, initConfig, new InitCallback() {
            @Override
            public void onInitSuccess(InitData initData) {
                // Success replaces the loading view with the login panel and sets the button
                // label; login does not start automatically and waits for the button.
                showLoginViews(com.jbdfw.xdy.R.drawable.super_cp_cb_uncheck, "初始化成功!\n" + "AppId: " + SDKManager.getInstance().getAppId(), "登入游戏");
            }

            @Override
            public void onInitFailed(ErrorInfo errorInfo) {
                showToast("Demo:初始化失败: " + errorInfo);
                // Init failure is fatal for the demo: after the toast it calls exitGame without
                // offering a retry.
                exitGame();
            }
        });
    }

    protected void doSDKLogin() {
        SDKManager.getInstance().login(this, new LoginCallback() {
            @Override
            public void onLoginSuccess(UserData data) {
                // Login and account switch do the same two steps and differ only in the reload
                // flag passed to showUserView, which changes just the loading title.
                mUserData = data;
                mInfo = getInfoContent(mUserData);
                showUserView(false);
            }

            @Override
            public void onLoginCancel() {
                // Cancel and failure keep the user state as it was and only show the login panel
                // with a retry label, so the same button calls doSDKLogin again.
                showLoginViews(com.jbdfw.xdy.R.drawable.health_bg, "用户取消登入", "重新登入");
            }

            @Override
            public void onLoinFailed(ErrorInfo errorInfo) {
                showLoginViews(R.drawable.ic_launcher, "登入失败: " + errorInfo, "重新登入");
            }

            @Override
            public void onLogout() {
                // Both user fields are cleared before the login panel is shown, so later sign and
                // ad requests fall back to an empty openId.
                mUserData = null;
                mInfo = null;
                showToast("Demo:游戏弹出登入页面");  //Demo展示
                showLoginViews(com.jbdfw.xdy.R.drawable.health_bg, "用户已登出", "重新登入");
            }

            @Override
            public void onSwitchAccountSuccess(UserData data) {
                mUserData = data;
                mInfo = getInfoContent(mUserData);
                showUserView(true);
            }
        });
    }

    private void doSDKPay(boolean sdkPay) {
        String price = priceEt.getText().toString();
        // Negative input is clamped to the string "0" before either path uses it; for example "-5"
        // becomes "0", while "12.34" passes through unchanged.
        if (MathUtil.lt(price, "0")) {
            price = "0";
        }
        // The true branch uses SDKManager with an OrderInfo whose amount stays a string; the false
        // branch uses the SuperPlatform PayInfo API, which takes the price as a float. Both only
        // toast the outcome and do not show the error details.
        if (sdkPay) {
            OrderInfo orderInfo = getOrderInfo(price);
            SDKManager.getInstance().pay(this, orderInfo, new PaymentCallback() {
                @Override
                public void onPaymentCompleted() {
                    showToast("Demo:支付完成！");
                }

                @Override
                public void onPaymentCanceled() {
                    showToast("Demo:取消支付！");
                }

                @Override
                public void onPaymentFailed(ErrorInfo errorInfo) {
                    showToast("Demo:支付失败！");
                }
            });
        } else {
            PayInfo payInfo = new PayInfo();

            // MathUtil.stringToFloat turns the clamped string into the float the older PayInfo API
            // expects, so "12.34" is sent as 12.34f.
            payInfo.setPrice(MathUtil.stringToFloat(price));
            payInfo.setServerId(serverIdEt.getText().toString());
            payInfo.setProductName("元宝");
            payInfo.setProductId(productIdEt.getText().toString());
            payInfo.setCutsomInfo(payExtendEt.getText().toString());
            payInfo.setProductNumber(1L);

            SuperPlatform.getInstance().pay(this, payInfo, new SuperPayListener() {
                @Override
                public void onComplete() {
                    showToast("Demo:支付完成！");
                }

                @Override
                public void onCancel() {
                    showToast("Demo:取消支付！");
                }

                @Override
                public void onFail(String msg) {
                    showToast("Demo:支付失败！");
                }
            });
        }
    }

    /**
     * Builds the order from the current field values each time: the product name and count are
     * fixed, and the role info comes from getRoleInfo, so role fields edited since the last report
     * are included too.
     */
    private OrderInfo getOrderInfo(String price) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setAmount(price);
        orderInfo.setOrderNo(orderNoEt.getText().toString());
        orderInfo.setProductId(productIdEt.getText().toString());
        orderInfo.setProductName("元宝");
        // The sign is whatever paySignEt holds; pressing the mock-sign button fills it from the
        // current fields, so after changing the price, order number, server id or app key the sign
        // must be generated again to match.
        orderInfo.setSign(paySignEt.getText().toString());
        orderInfo.setExtend(payExtendEt.getText().toString());
        orderInfo.setProductCount(1L);
        orderInfo.setRoleInfo(getRoleInfo());

        return orderInfo;
    }

    private String getMockPaySign() {
        String priceString = priceEt.getText().toString();
        if (TextUtils.isEmpty(priceString)) {
            priceString = "0";
        }
        // Converts the price from yuan to fen with scale 0, as the existing comment says; for
        // example "12.34" × 100 gives "1234", and an empty price becomes "0" first and gives "0".
        String price100 = MathUtil.multiply(priceString, "100", 0).toString();  //价格换算成分, 再取整

        // Joins price in fen, openId, order number, server id and app key with "|" and returns the
        // lowercase MD5 hex; for example price "12.34" while logged out hashes
        // "1234||<orderNo>|<serverId>|<appKey>" with an empty openId slot.
        return MD5.toMD5(TextUtils.join("|", new String[]{price100, mUserData == null ? "" : mUserData.getOpenId(), orderNoEt.getText().toString(), serverIdEt.getText().toString(), appKeyEt.getText().toString()})).toLowerCase();
    }

    private RoleInfo getRoleInfo() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(roleIdEt.getText().toString());
        roleInfo.setRoleName(roleNameEt.getText().toString());
        roleInfo.setServerId(serverIdEt.getText().toString());
        roleInfo.setServerName(serverNameEt.getText().toString());
        roleInfo.setRoleLevel(roleLevelEt.getText().toString());
        // The VIP level is a fixed value and does not come from any input field; the other role
        // fields are read fresh from the EditTexts on every call.
        roleInfo.setRoleVipLevel("3");
        return roleInfo;
    }

    @Override
    public void onClick(View view) {
        // Switch cases match by id whatever their order, so the default label placed in the middle
        // still only catches ids that no case lists.
        switch (view.getId()) {
            case R.id.super_price_tv:// 登入, 取消或失败后用于重新登入
                doSDKLogin();
                break;
            case R.id.super_ring_1:  // 显示SdkUniqueId
                String sdkUniqueId = SDKManager.getInstance().getSdkUniqueId();
                DemoDialog.showDialog(this, 0, true, "UUID", sdkUniqueId, "复制", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringUtil.copyTextToClipboard(MainActivity.this.getApplicationContext(), sdkUniqueId);
                        showToast("复制成功");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
                break;
            default:
                break;
            case R.id.super_list_view:
                reportCustomEvents();
                break;
            case com.jbdfw.xdy.R.id.super_cp_login_fail_btn:
                paySignEt.setText(getMockPaySign());
                break;
            case R.id.super_custom_service_tv:
                // The app key is saved before the payment starts, so initEvents restores it on the
                // next launch even if the payment fails.
                saveStringToSP(KEY_APP_KEY, appKeyEt.getText().toString());
                doSDKPay(true);
                break;
            case com.jbdfw.xdy.R.id.super_cp_type_rg:  //旧版支付接口
                doSDKPay(false);
                break;
            case R.id.super_right_btn: //用户中心
                SDKManager.getInstance().enterUserCenter(this, getRoleInfo());
                break;
            case R.id.super_left_btn:
                // Fills the extend field with a fixed sample value, which is then used by both
                // payment paths and by the mock sign.
                payExtendEt.setText("20130412191122-001-001");
                break;
            case R.id.super_progress_bar:  // 登出, 或弹出登录页面
                SDKManager.getInstance().logout(this);
                break;
            case com.jbdfw.xdy.R.id.super_cp_right_btn:
                showExitDialog();
                break;
            case com.jbdfw.xdy.R.id.super_cp_price_tv:  //角色升级
                // The four role-report buttons differ only in the event type number passed to
                // GameInfo and in the toast text; the toast is shown right after the call returns
                // and does not wait for any result from the SDK.
                SDKManager.getInstance().reportGameInfo(this, new GameInfo().setEventType(3).setRoleInfo(getRoleInfo()));
                showToast("角色升级上报成功");
                break;
            case com.jbdfw.xdy.R.id.super_cp_logo_iv: //角色创建，上报
                SDKManager.getInstance().reportGameInfo(this, new GameInfo().setEventType(2).setRoleInfo(getRoleInfo()));
                showToast("角色创建上报成功");
                break;
            case com.jbdfw.xdy.R.id.super_cp_open_id_et:
                SDKManager.getInstance().reportGameInfo(this, new GameInfo().setEventType(4).setRoleInfo(getRoleInfo()));
                showToast("角色退出上报成功");
                break;
            case com.jbdfw.xdy.R.id.super_cp_lv:
                SDKManager.getInstance().reportGameInfo(this, new GameInfo().setEventType(1).setRoleInfo(getRoleInfo()));
                showToast("角色登录上报成功");
                break;
            case R.id.super_line_1:  //模拟订单ID
                // The current epoch milliseconds serve as a mock order number, so two clicks
                // within the same millisecond give the same value.
                orderNoEt.setText(String.valueOf(System.currentTimeMillis()));
                break;
            case R.id.super_line_2:
                removeEventParamView();
                break;
            case com.jbdfw.xdy.R.id.super_cp_edit_tv:
                addEventParamView();
                break;
            case com.jbdfw.xdy.R.id.super_cp_tip_tv:
                loadRewardVideo(false);
                break;
            case R.id.super_pay_info_bg:
                loadRewardVideo(true);
                break;
            case com.jbdfw.xdy.R.id.super_cp_login_view:
                checkRewardVideoLoaded();
                break;
            case com.jbdfw.xdy.R.id.super_cp_type_dudai_rb:
                String oaid = SDKManager.getInstance().getOAID();
                DemoDialog.showDialog(this, 0, true, "OAID", oaid, "复制", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringUtil.copyTextToClipboard(MainActivity.this.getApplicationContext(), oaid);
                        showToast("复制成功");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
                break;
            case com.jbdfw.xdy.R.id.super_cp_register_account_et:
                DataInfo dataInfo = SDKManager.getInstance().getDataInfo();
                StringBuilder sbStrings = new StringBuilder();
                // Builds a labeled line per DataInfo getter, which the dialog shows and its copy
                // button puts on the clipboard unchanged.
                sbStrings.append("  appId:").append(dataInfo.getAppId()).append("\n")
                        .append("  channelId:").append(dataInfo.getChannelId()).append("\n")
                        .append("  sc:").append(dataInfo.getSc()).append("\n")
                        .append("  extc:").append(dataInfo.getExtc()).append("\n")
                        .append("  biz:").append(dataInfo.getBiz()).append("\n")
                        .append("  did:").append(dataInfo.getDid()).append("\n")
                        .append("  uaPlatType:").append(dataInfo.getUaPlatType());
                String info = sbStrings.toString();
                DemoDialog.showDialog(this, 0, true, "DataInfo", info, "复制", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringUtil.copyTextToClipboard(MainActivity.this.getApplicationContext(), info);
                        showToast("复制成功");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
                break;
        }
    }

    private void addEventParamView() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Each row holds two equal-weight EditTexts (width 0, weight 1) that are 40dp high with
        // 15dp horizontal padding and an 8dp gap before the value field, so the two share the row
        // width evenly.
        int pd = SizeUtils.dp2px(this, 15f);
        EditText keyEt = new EditText(this);
        keyEt.setPadding(pd, 0, pd, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, SizeUtils.dp2px(this, 40f), 1f);
        keyEt.setLayoutParams(layoutParams);
        keyEt.setHint("Key");
        keyEt.setBackground(getResources().getDrawable(R.drawable.super_alipay_selected));
        keyEt.setSingleLine();
        keyEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        keyEt.setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
        EditText valueEt = new EditText(this);
        valueEt.setPadding(pd, 0, pd, 0);
        layoutParams = new LinearLayout.LayoutParams(0, SizeUtils.dp2px(this, 40f), 1f);
        layoutParams.leftMargin = SizeUtils.dp2px(this, 8f);
        valueEt.setLayoutParams(layoutParams);
        valueEt.setHint("Value");
        valueEt.setSingleLine();
        valueEt.setBackground(getResources().getDrawable(R.drawable.super_alipay_selected));
        valueEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        valueEt.setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));

        linearLayout.addView(keyEt);
        linearLayout.addView(valueEt);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, 40f));
        linearLayoutParams.topMargin = SizeUtils.dp2px(this, 12f);
        // The row is appended with a 12dp top margin, and its pair is added to mEventParamViews
        // right after, which keeps the list aligned with the container's children.
        eventParamContainer.addView(linearLayout, linearLayoutParams);
        mEventParamViews.add(new Pair<>(keyEt, valueEt));

        if (eventParamContainer.getChildCount() >= 1) {
            showView(eventParamContainer);
        }
    }

    private void removeEventParamView() {
        if (eventParamContainer.getChildCount() >= 1) {
            // Removes only the last row, both from the container and from mEventParamViews at the
            // same index; with no rows it does nothing.
            int index = eventParamContainer.getChildCount() - 1;
            eventParamContainer.removeViewAt(index);
            mEventParamViews.remove(index);
        }
        // The container is hidden again once its last row is gone, mirroring showView in
        // addEventParamView.
        if (eventParamContainer.getChildCount() < 1) {
            hideView(eventParamContainer, true);
        }
    }

    private void reportCustomEvents() {
        String eventName = eventNameEt.getText().toString();
        if (TextUtils.isEmpty(eventName)) {
            showToast("事件名称不能为空");
            return;
        }
        Map<String, String> eventExtend = new HashMap<>();
        // Rows with an empty key or value are skipped, and a repeated key keeps the later row's
        // value; for example rows (a,1), (a,2), (b,"") give {a=2}.
        for (Pair<EditText, EditText> pair : mEventParamViews) {
            String key = pair.first.getText().toString();
            String value = pair.second.getText().toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                eventExtend.put(key, value);
            }
        }
        // The event is reported even with no parameters, so an empty map is sent when no row is
        // complete; the toast prints the map as it was sent.
        SDKManager.getInstance().reportBDCustomEvent(this, eventName, eventExtend);
        showToast("事件上报: " + eventName + ", params: " + eventExtend);
    }

    // ui页面监听
    @Override
    protected void onStart() {
        // Each lifecycle hook calls super first and then passes the same activity to the matching
        // SDKManager method.
        super.onStart();
        SDKManager.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.getInstance().onStop(this);
    }

    // activity 监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKManager.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity directly; it always goes
        // through the SDK exit flow.
        showExitDialog();
    }

    /**
     * 由SDK决定直接退出, 或显示游戏自带退出框
     */
    public void showExitDialog() {
        // The SDK chooses between two callbacks: one asks the game to show its own confirm dialog,
        // and the other exits at once. Both exit routes call releaseSDK before exitGame.
        SDKManager.getInstance().exit(this, new ExitCallback() {
            @Override
            public void onShowExitDialog() {
                DemoDialog.showDialog(MainActivity.this, 0, false, "游戏自带退出框", "您确定要退出游戏吗?", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the confirm button releases and exits; the cancel button just
                        // dismisses, and the game keeps running.
                        SDKManager.getInstance().releaseSDK(MainActivity.this);
                        exitGame();
                    }
                }, null);
            }

            @Override
            public void onExitGame() {
                SDKManager.getInstance().releaseSDK(MainActivity.this);
                exitGame();
            }
        });
    }

    /**
     * Hides the loading view and the user container, then shows the login panel with the given
     * image, message and button label.
     */
    private void showLoginViews(int imgId, String content, String btnText) {
        hideLoading();
        hideView(containerView, true);
        showView(loginView);
        contentIv.setImageResource(imgId);
        contentTv.setText(content);
        submitBtn.setText(btnText);
    }

    /**
     * 模拟加载用户数据, 切换账号时为重新加载
     */
    private void showUserView(boolean reload) {
        // Runs on the UI thread because login callbacks may arrive on other threads; it shows the
        // loading view at once and swaps to the user container later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.GONE);
                if (reload) {
                    titleTv.setText("模拟重新加载数据角色中，请稍候...");
                } else {
                    titleTv.setText("模拟加载数据角色中，请稍候...");
                }
                // After a fixed 1000 ms delay it shows the user container and the info text, which
                // simulates loading role data.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        containerView.setVisibility(View.VISIBLE);
                        showInfoView();
                    }
                }, 1000L);
            }
        });
    }

    private String getInfoContent(UserData userData) {
        // Returns an empty string when there is no user; otherwise it builds one line per field,
        // mixing SDK-wide values with values of this user.
        if (userData == null) {
            return "";
        }
        StringBuilder sbStrings = new StringBuilder();
        sbStrings.append("OAID: ").append(SDKManager.getInstance().getOAID()).append("\n")
                .append("SdkUniqueId: ").append(SDKManager.getInstance().getSdkUniqueId()).append("\n")
                .append("AppId: ").append(SDKManager.getInstance().getAppId()).append("\n")
                .append("ChannelId: ").append(SDKManager.getInstance().getChannelId()).append("\n")
                .append("Mode: ").append(mDebugMode).append("\n")
                .append("InitAreaId: ").append(SDKManager.getInstance().getAreaId()).append("\n")
                .append("OpenId: ").append(userData.getOpenId()).append("\n")
                .append("AreaId: ").append(userData.getAreaId()).append("\n")
                .append("isAuth: ").append(userData.isAuth()).append("\n")
                .append("Birthday: ").append(userData.getBirthday()).append("\n")
                .append("Gender: ").append(userData.getGender());
        return sbStrings.toString();
    }

    private void showInfoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mInfo is read when this task runs, so a logout within the one-second delay in
                // showUserView leaves the text empty.
                infoTv.setText(mInfo);
                infoTv.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideInfoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoTv.setText("");
                infoTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only shows the loading view and sets its title; callers hide the other panels themselves, as
     * initEvents does before calling it.
     */
    private void showLoading(String title) {
        showView(loadingView);
        titleTv.setText(title);
    }

    private void hideLoading() {
        hideView(loadingView, true);
    }

    private void checkRewardVideoLoaded() {
        String code = rewardAdCodeKeyEt.getText().toString();
        // The ad slot code is required; an empty field stops with a toast before the SDK is
        // called.
        if (TextUtils.isEmpty(code)) {
            showToast("广告位ID不能为空");
            return;
        }
        // Only queries whether the slot is already loaded and reports the result in a toast; it
        // never starts a load.
        if (SDKManager.getInstance().isRewardedAdLoaded(this, code)) {
            showToast("激励视频已加载: code: " + code);
        } else {
            showToast("激励视频未加载: code: " + code);
        }
    }

    private void loadRewardVideo(boolean show) {
        String code = rewardAdCodeKeyEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("广告位ID不能为空");
            return;
        }

        // The show flag decides whether the video plays as soon as it loads; one button loads only
        // and another loads and shows. The openId is empty while logged out.
        RewardVideoConfig rewardVideoConfig = new RewardVideoConfig.Builder()
                .setKey(code)
                .setOpenId(mUserData == null ? "" : mUserData.getOpenId())
                .setShowWhenLoaded(show)
                .build();
        // Every listener callback only logs and shows a toast; no reward is granted or recorded in
        // this activity.
        SDKManager.getInstance().loadRewardedAd(this, rewardVideoConfig, new RewardVideoListener() {
            @Override
            public void onLoaded() {
                Log.d(TAG, "RewardVideo onLoaded");
                showToast("RewardVideo onLoaded");
            }

            @Override
            public void onLoadFailed(String error) {
                Log.d(TAG, "RewardVideo onLoadFailed: " + error);
                showToast("RewardVideo onLoadFailed: " + error);
            }

            @Override
            public void onPlayFinished(RewardVideoResult rewardVideoResult) {
                Log.d(TAG, "RewardVideo onPlayFinished: " + rewardVideoResult);
                showToast("RewardVideo onPlayFinished: " + rewardVideoResult);
            }

            @Override
            public void onPlayFailed(String error) {
                Log.w(TAG, "RewardVideo onPlayFailed: " + error);
                showToast("RewardVideo onPlayFailed: " + error);
            }

            @Override
            public void onSkipped() {
                Log.w(TAG, "RewardVideo onSkipped");
                showToast("RewardVideo onSkipped");
            }
        });
    }

    private void showBonusPoints() {
        if (mUserData == null) {   //此时, 处于非登录状态下, 故不调用红利值窗口
            return;
        }
        // The role info comes from the current input fields, not from mUserData, which only serves
        // as the logged-in check.
        SDKManager.getInstance().showRedPackets(this, getRoleInfo());
    }
}
