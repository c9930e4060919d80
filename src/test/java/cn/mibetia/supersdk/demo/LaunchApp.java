/*
 * Starts the launcher activity under Robolectric, walks its content tree depth first to print the
 * text of each text view that is shown, and draws the same tree into a PNG. Native graphics mode
 * is what makes the drawing produce real pixels.
 */
package cn.mibetia.supersdk.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of a start: launches the manifest's MAIN/LAUNCHER activity as Android would,
 * prints what it shows and saves a screenshot to target/launch.png. Run with
 * mvn -B -q test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and the
        // next line then fails with a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the content view has
        // been laid out before it is measured and drawn.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        View content = activity.findViewById(android.R.id.content);
        System.out.println("Started " + launcher.getName());
        print(content);
        // createBitmap throws when the width or height is zero, which is what a view that was
        // never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch.png");
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, and returning here skips
        // that view's whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Button and EditText are TextViews too, so they print as well, with any hint added in
            // parentheses.
            String hint = textView.getHint() == null ? "" : " (" + textView.getHint() + ")";
            System.out.println(view.getClass().getSimpleName() + ": " + textView.getText() + hint);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
