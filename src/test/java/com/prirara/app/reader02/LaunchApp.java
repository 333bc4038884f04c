package com.prirara.app.reader02;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Starts the app as its host does: the manifest's LAUNCHER activity, under Robolectric, with the
 * server that hongbao.server names. Prints what the screen shows, top to bottom. Run only when
 * named: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first LAUNCHER activity found is the one started.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, as a launch does.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // Runs the main looper for three seconds so that startup requests and their answers are in
        // before printing.
        TestServer.await(() -> System.currentTimeMillis() > end);
        System.out.println("== " + launcher.getName());
        print(activity.getWindow().getDecorView(), "");
        // Only a dialog or pop-up that is still showing is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("== pop-up");
            print(popup.getContentView(), "");
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && text.length() > 0) {
            // Line breaks become " / " so that each view prints on one line.
            System.out.println(indent + text.toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a view with text are indented two more spaces; children of other
                // views keep the same indent.
                print(((ViewGroup) view).getChildAt(i), indent + (text != null && text.length() > 0 ? "  " : ""));
            }
        }
    }
}
