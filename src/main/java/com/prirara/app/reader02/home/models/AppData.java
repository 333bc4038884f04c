package com.prirara.app.reader02.home.models;

import android.graphics.drawable.Drawable;

/**
 * What a cell of the main grid shows: a clone's icon and name, and whether it is still being made
 * or opens for the first time.
 */
public interface AppData {

    boolean isLoading();

    boolean isFirstOpen();

    Drawable getIcon();

    String getName();
}
