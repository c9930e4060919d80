/*
 * Startup screen of the demo where a user picks, edits and saves SDK init parameter sets before
 * launching MainActivity. The sets live in paramList, which is stored as JSON under KEY_PARAM_LIST
 * and merged on start with the defaults from ParamHelper. The displayed set, currentParam, is kept
 * at index 0: onParamSelected moves the chosen entry to the front and fills the fields from it.
 * The enter button checks the fields, saves the edited set at the front, passes two channel values
 * to TestUtil, sends the rest to MainActivity as extras and finishes this screen.
 */
package cn.mibetia.supersdk.demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jbdfw.xdy.R;

import cn.mibetia.supersdk.channel.TestUtil;
import cn.mibetia.supersdk.demo.ui.BaseActivity;
import cn.mibetia.supersdk.demo.utils.AppUtils;
import cn.mibetia.supersdk.demo.utils.VersionUtil;
import cn.mibetia.supersdk.openapi.SDKManager;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Preference key for the JSON text of the whole parameter list, read in getParamList and
     * rewritten after each enter or delete.
     */
    private static final String KEY_PARAM_LIST = "ParamList";

    private List<InitParam> paramList;
    private InitParam currentParam;
    private EditText appIdEt;
    private EditText signKeyEt;
    private EditText packetIdEt;
    private EditText channelIdEt;
    private EditText channelPacketIdEt;
    private RadioGroup environmentRg;
    private Button enterBtn;
    private Button logBtn;
    private Button selectBtn;
    private Button deleteBtn;

    /**
     * Environment chosen in environmentRg. It starts at DEBUG_MODE_TEST (0) until the radio group
     * reports a change, and it is passed to MainActivity as an int.
     */
    private int debugMode;
    static final int DEBUG_MODE_TEST = 0;
    static final int DEBUG_MODE_FORMAL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("SuperSDK", "Demo onCreate: " + this);
        setContentView(R.layout.activity_game_normal);
        // Views must be bound before initEvents, because selecting the first parameter writes into
        // these fields and checks the radio group.
        initViews();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w("SuperSDK", "Demo onResume: " + this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.w("SuperSDK", "Demo onPause: " + this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.w("SuperSDK", "Demo onStop: " + this);
    }

    private void initViews() {
        TextView targetSdkVersionTv = findViewById(cn.mibetia.supersdk.demo.R.id.super_progress_bg);
        targetSdkVersionTv.setText("TargetSdkVersion: " + VersionUtil.getTargetSdkVersion(this));
        TextView title = findViewById(R.id.super_cp_login_cancel_btn);
        title.setText(AppUtils.getAppName(this));
        appIdEt = findViewById(R.id.super_cp_login_bg);
        signKeyEt = findViewById(cn.mibetia.supersdk.demo.R.id.super_phone_et);
        packetIdEt = findViewById(R.id.super_cp_type_union_rb);
        channelIdEt = findViewById(R.id.super_cp_login_success_btn);
        channelPacketIdEt = findViewById(R.id.super_cp_login_tip_tv);
        environmentRg = findViewById(R.id.super_cp_register_split_line);
        environmentRg.setOnCheckedChangeListener(this);
        enterBtn = findViewById(R.id.super_cp_submit_btn);
        enterBtn.setOnClickListener(this);
        logBtn = findViewById(cn.mibetia.supersdk.demo.R.id.super_download_size_tv);
        logBtn.setOnClickListener(this);
        selectBtn = findViewById(cn.mibetia.supersdk.demo.R.id.super_notice_btn);
        selectBtn.setOnClickListener(this);
        deleteBtn = findViewById(R.id.super_cp_register_back_btn);
        deleteBtn.setOnClickListener(this);
    }

    private void initEvents() {
        paramList = getParamList();
        // Index 0 is the most recently saved set, so the screen opens with the last parameters
        // used. This needs a non-empty list, since remove(0) on an empty list throws.
        onParamSelected(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup.check in onParamSelected also lands here when the checked button changes, so
        // loading a saved set updates debugMode as well.
        switch (checkedId) {
            case R.id.super_cp_register_bg:
                debugMode = DEBUG_MODE_TEST;
                break;
            case R.id.super_cp_register_open_id_et:
                debugMode = DEBUG_MODE_FORMAL;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(enterBtn)) {
            String appId = appIdEt.getText().toString().trim();
            String signKey = signKeyEt.getText().toString().trim();
            String packetId = packetIdEt.getText().toString().trim();
            String channelId = channelIdEt.getText().toString().trim();
            String channelPacketId = channelPacketIdEt.getText().toString().trim();
            if (TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(signKey)
                    || TextUtils.isEmpty(packetId)
                    || TextUtils.isEmpty(channelId)
                    || TextUtils.isEmpty(channelPacketId)) {
                showToast("参数不能为空");
                return;
            }
            // The channel id must parse as an int; a bad one is refused before anything is saved.
            int wyChannelId;
            try {
                wyChannelId = Integer.parseInt(channelId);
            } catch (NumberFormatException e) {
                showToast("ChannelId必须为整数");
                return;
            }
            // The stored debug flag is true only for the test environment, and onParamSelected
            // maps it back to the matching radio button.
            currentParam = new InitParam(appId, signKey, packetId, channelId, channelPacketId, debugMode == DEBUG_MODE_TEST);
            // An equal set already in the list is removed before the new one is inserted, so each
            // set appears once. For example, saving B into [A, B, C] gives [B, A, C].
            if (InitParam.isContainInList(currentParam, paramList)) {
                paramList.remove(getParamFromList(currentParam, paramList));
            }
            paramList.add(0, currentParam);
            saveStringToSP(KEY_PARAM_LIST, InitParam.toJsonStr(paramList));
            // These two values reach the SDK through TestUtil, not through the intent.
            TestUtil.setWyDebugChannelId(wyChannelId);
            TestUtil.setWyDebugPacketId(channelPacketId);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.KEY_APP_ID, appId);
            intent.putExtra(MainActivity.KEY_SIGN_KEY, signKey);
            intent.putExtra(MainActivity.KEY_PACKET_ID, packetId);
            intent.putExtra(MainActivity.KEY_DEBUG_MODE, debugMode);
            startActivity(intent);
            // Closing this screen after the launch means MainActivity is not stacked on top of it.
            finish();
        } else if (v.equals(logBtn)) {
            // The log button has no action.
        } else if (v.equals(deleteBtn)) {
            deleteParam(currentParam);
        } else if (v.equals(selectBtn)) {
            showParams();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored on this screen.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also forwarded to the SDK, which may have asked for permissions
        // from this activity.
        SDKManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Saved sets keep their stored order, and any default that is not already saved (judged by
     * isContainInList) is appended. Example: saved [X, D1] with defaults [D1, D2] gives [X, D1,
     * D2].
     */
    private List<InitParam> getParamList() {
        List<InitParam> savedParamList = InitParam.createParamList(getStringFromSP(KEY_PARAM_LIST, ""));
        List<InitParam> defaultParamList = createDefaultParams();
        List<InitParam> newParamList = new ArrayList<>();
        for (InitParam item : defaultParamList) {
            if (!InitParam.isContainInList(item, savedParamList)) {
                newParamList.add(item);
            }
        }
        if (!newParamList.isEmpty()) {
            savedParamList.addAll(newParamList);
        }
        return savedParamList;
    }

    /**
     * Does nothing when no set has been selected. Otherwise the list changes only after the user
     * confirms the dialog.
     */
    private void deleteParam(final InitParam param) {
        if (param == null) {
            return;
        }
        showTwoBtnDialog("提示", "确认删除此参数吗?\n" + param.getDisplayName(),
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the first equal entry is removed. The loop breaks right after
                        // remove, so the iterator is never advanced over the modified list.
                        for (InitParam item : paramList) {
                            if (item.equals(param)) {
                                paramList.remove(item);
                                break;
                            }
                        }
                        // Deleting the last entry refills the list with the defaults, so the list
                        // is not empty when index 0 is selected below.
                        if (paramList.isEmpty()) {
                            paramList = createDefaultParams();
                        }
                        // Index 0 is now the entry that followed the deleted one. Selecting it
                        // refills the fields and sets currentParam to an entry still in the list,
                        // and the list is then saved.
                        onParamSelected(0);
                        saveStringToSP(KEY_PARAM_LIST, InitParam.toJsonStr(paramList));
                    }
                });
    }

    private void showParams() {
        // Display names are listed in the current list order, so index i in the dialog matches
        // paramList.get(i) when the choice is handled.
        CharSequence[] paramSequence = new CharSequence[paramList.size()];
        for (int i = 0; i < paramList.size(); i++) {
            InitParam param = paramList.get(i);
            paramSequence[i] = param.getDisplayName();
        }
        new AlertDialog.Builder(this).setTitle("请选择参数")
                .setSingleChoiceItems(paramSequence, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selPos) {
                        dialog.dismiss();
                        onParamSelected(selPos);
                    }
                }).setCancelable(false).show();
    }

    private void onParamSelected(int pos) {
        // pos must be a valid index. The chosen entry is moved to the front, so the list keeps the
        // order of most recent selection.
        currentParam = paramList.remove(pos);
        paramList.add(0, currentParam);
        if (currentParam != null) {
            appIdEt.setText(currentParam.getAppId());
            signKeyEt.setText(currentParam.getSignKey());
            packetIdEt.setText(currentParam.getPacketId());
            channelIdEt.setText(currentParam.getChannelId());
            channelPacketIdEt.setText(currentParam.getChannelPacketId());
            environmentRg.check(currentParam.isDebugMode() ? R.id.super_cp_register_bg : R.id.super_cp_register_open_id_et);
        }
    }

    private List<InitParam> createDefaultParams() {
        return ParamHelper.createDefaultParams();
    }

    /**
     * Returns the element from the list that equals param, or null when there is no match or when
     * either argument is null.
     */
    private InitParam getParamFromList(InitParam param, List<InitParam> paramList) {
        if (paramList == null || param == null) {
            return null;
        }
        for (InitParam item : paramList) {
            if (item.equals(param)) {
                return item;
            }
        }
        return null;
    }
}
