package com.prirara.app.reader02.home.models;

import android.graphics.drawable.Drawable;

/**
 * A further clone of a package, in the space of user userId.
 */
public class MultiplePackageAppData implements AppData {

    public PackageAppData appInfo;
    public int userId;
    public boolean isLoading;
    public boolean isFirstOpen;

    public MultiplePackageAppData(PackageAppData appInfo, int userId) {
        this.appInfo = appInfo;
        this.userId = userId;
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
        return appInfo.icon;
    }

    @Override
    public String getName() {
        return appInfo.name;
    }
}
