/*
 * Builds a standard AlertDialog with one positive and one negative button, each wired to its own
 * click listener, plus a cancel listener that may be null. BaseActivity passes its right button as
 * the positive one and its left button as the negative one.
 */
package cn.mibetia.supersdk.demo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DemoDialog {

    /**
     * Builds and shows a two-button dialog. A theme of 0 uses the context's default dialog theme.
     */
    public static void showDialog(Context context, int theme, boolean cancelable, String title, String message,
                                  String positiveText, String negativeText,
                                  DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative,
                                  DialogInterface.OnCancelListener onCancel) {
        // The two-argument Builder constructor is used only for a nonzero theme, because 0 is
        // taken to mean the default.
        AlertDialog.Builder builder = theme == 0 ? new AlertDialog.Builder(context) : new AlertDialog.Builder(context, theme);
        builder.setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .setOnCancelListener(onCancel)
                .show();
    }
}
