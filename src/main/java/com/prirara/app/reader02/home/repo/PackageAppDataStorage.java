package com.prirara.app.reader02.home.repo;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lody.virtual.client.core.VirtualCore;
import com.prirara.app.reader02.home.models.PackageAppData;

import java.util.HashMap;
import java.util.Map;

/**
 * The label and icon of each cloned package, loaded once.
 */
public class PackageAppDataStorage {

    /**
     * One store for the whole process, so each package's data is built at most once.
     */
    private static final PackageAppDataStorage STORAGE = new PackageAppDataStorage();

    private final Map<String, PackageAppData> packageDataMap = new HashMap<>();

    public static PackageAppDataStorage get() {
        return STORAGE;
    }

    /**
     * The package's data, or null when the package is not on the device.
     */
    public PackageAppData acquire(String packageName) {
        // Callers may come from several threads, so the map is guarded by its own lock.
        synchronized (packageDataMap) {
            PackageAppData data = packageDataMap.get(packageName);
            if (data == null) {
                Context context = VirtualCore.get().getContext();
                PackageManager pm = context.getPackageManager();
                try {
                    data = new PackageAppData(pm, pm.getApplicationInfo(packageName, 0));
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package is not stored, so each later call tries the lookup again.
                    return null;
                }
                packageDataMap.put(packageName, data);
            }
            return data;
        }
    }
}
