package com.prirara.app.reader02;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Installs apps on the device through Robolectric's package manager, each with a launcher
 * activity.
 */
public final class TestApps {

    public static void install(String packageName, String label, boolean system) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM makes this one of the apps that getInstalledApps leaves out.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // Each app gets an activity named packageName + ".Main"; e.g. "com.example.a" gets
        // "com.example.a.Main".
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // The launcher filter makes the app show up in queries for ACTION_MAIN with
            // CATEGORY_LAUNCHER.
            pm.addIntentFilterForActivity(main, filter);
        } catch (Exception e) {
            // The checked exception becomes unchecked so that install needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
