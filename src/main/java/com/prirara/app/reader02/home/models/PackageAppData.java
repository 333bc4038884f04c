package com.prirara.app.reader02.home.models;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * A cloned package in the first user's space, with the label and icon of the app on the device.
 */
public class PackageAppData implements AppData {

    public String packageName;
    public String name;
    public Drawable icon;
    public boolean isLoading;
    public boolean isFirstOpen;

    public PackageAppData(PackageManager pm, ApplicationInfo info) {
        packageName = info.packageName;
        name = String.valueOf(info.loadLabel(pm));
        icon = info.loadIcon(pm);
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }
}
