package cn.mibetia.supersdk.demo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * Common helpers of the demo screens: toasts, preferences, dialogs and view visibility.
 */
public class BaseActivity extends Activity {

    private static final String SP_NAME = "supersdk_demo";

    /**
     * Safe to call from any thread, since SDK callbacks may arrive off the main thread.
     */
    protected void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void saveStringToSP(String key, String value) {
        getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    protected String getStringFromSP(String key, String defValue) {
        return getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * The left button is the negative one, the right button the positive one.
     */
    protected void showTwoBtnDialog(String title, String message, String leftText, DialogInterface.OnClickListener leftListener,
                                    String rightText, DialogInterface.OnClickListener rightListener) {
        DemoDialog.showDialog(this, 0, true, title, message, rightText, leftText, rightListener, leftListener, null);
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.INVISIBLE);
    }

    /**
     * Only finishes this activity; the process is left running.
     */
    protected void exitGame() {
        finish();
    }
}
