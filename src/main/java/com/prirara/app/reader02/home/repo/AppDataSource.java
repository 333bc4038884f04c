package com.prirara.app.reader02.home.repo;

import android.content.Context;

import com.lody.virtual.remote.InstallResult;
import com.prirara.app.reader02.home.models.AppData;
import com.prirara.app.reader02.home.models.AppInfo;
import com.prirara.app.reader02.home.models.AppInfoLite;

import org.jdeferred.Promise;

import java.util.List;

/**
 * The apps on the device and the clones in the virtual space.
 */
public interface AppDataSource {

    Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context);

    Promise<List<AppData>, Throwable, Void> getVirtualApps();

    InstallResult addVirtualApp(AppInfoLite info);

    boolean removeVirtualApp(String packageName, int userId);
}
