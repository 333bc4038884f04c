package com.prirara.app.reader02.home.repo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;
import com.prirara.app.reader02.abs.ui.VUiKit;
import com.prirara.app.reader02.home.models.AppData;
import com.prirara.app.reader02.home.models.AppInfo;
import com.prirara.app.reader02.home.models.AppInfoLite;
import com.prirara.app.reader02.home.models.MultiplePackageAppData;
import com.prirara.app.reader02.home.models.PackageAppData;

import org.jdeferred.Promise;

import java.util.ArrayList;
import java.util.List;

/**
 * The Android side of AppDataSource: device apps come from the PackageManager, clones from
 * VirtualCore.
 */
public class AppRepository implements AppDataSource {

    private final Context mContext;

    public AppRepository(Context context) {
        mContext = context;
    }

    /**
     * The device's installed apps, neither system apps nor this one.
     */
    @Override
    public Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context) {
        // The scan runs inside the deferred task; callers get its list only through the promise.
        return VUiKit.defer().when(() -> {
            PackageManager pm = context.getPackageManager();
            List<AppInfo> list = new ArrayList<>();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // FLAG_SYSTEM is also set on updated system apps, so those are left out too.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                    continue;
                }
                AppInfo app = new AppInfo();
                app.packageName = info.packageName;
                app.name = String.valueOf(info.loadLabel(pm));
                app.icon = info.loadIcon(pm);
                list.add(app);
            }
            return list;
        });
    }

    /**
     * The clones: one PackageAppData a package, one MultiplePackageAppData for each further user.
     */
    @Override
    public Promise<List<AppData>, Throwable, Void> getVirtualApps() {
        return VUiKit.defer().when(() -> {
            List<AppData> models = new ArrayList<>();
            // A package whose label and icon cannot be loaded from the device is left out for
            // every user.
            for (InstalledAppInfo info : VirtualCore.get().getInstalledApps(0)) {
                PackageAppData data = PackageAppDataStorage.get().acquire(info.packageName);
                if (data == null) {
                    continue;
                }
                for (int userId : info.getInstalledUsers()) {
                    // User 0 gets the shared PackageAppData itself; each other user gets a wrapper
                    // around that same object.
                    models.add(userId == 0 ? data : new MultiplePackageAppData(data, userId));
                }
            }
            return models;
        });
    }

    /**
     * Only the package name is passed on, and VirtualCore's result is returned unchanged.
     */
    @Override
    public InstallResult addVirtualApp(AppInfoLite info) {
        return VirtualCore.get().installPackage(info.packageName);
    }

    /**
     * Removes the clone for the given user only; true when VirtualCore reports success.
     */
    @Override
    public boolean removeVirtualApp(String packageName, int userId) {
        return VirtualCore.get().uninstallPackageAsUser(packageName, userId);
    }
}
