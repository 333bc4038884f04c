package com.prirara.app.reader02.home.models;

import android.graphics.drawable.Drawable;

/**
 * An app installed on the device, or a group header of the app list (showColumn set, with its
 * columnName).
 */
public class AppInfo {

    public String packageName;
    public String name;
    public Drawable icon;
    public String columnName;
    public boolean showColumn;
}
