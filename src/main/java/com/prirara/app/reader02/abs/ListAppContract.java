package com.prirara.app.reader02.abs;

import com.prirara.app.reader02.home.models.AppInfo;

import java.util.List;

/**
 * What the screen that lists the installed apps does while they load.
 */
public interface ListAppContract {

    void startLoading();

    void loadFinish(List<AppInfo> models);

    void loadInstalledAppsFinish(List<AppInfo> models);
}
