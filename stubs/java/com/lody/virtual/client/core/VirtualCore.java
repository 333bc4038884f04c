// Stand-in for the VirtualApp engine (com.lody.virtual), a host program that can't be had here
// and is not rebuilt: no app really runs in a virtual space. It keeps the registry that the app
// reads (cloned packages and their users, the users, each clone's device details and location) in
// the app's own storage, launches a clone by starting that app's launch intent on the device and
// publishes shortcuts to the launcher.
package com.lody.virtual.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import com.lody.virtual.os.VUserInfo;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;
import com.lody.virtual.remote.VDeviceConfig;
import com.lody.virtual.remote.VLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class VirtualCore {
    public interface OnEmitShortcutListener {
        Bitmap getIcon(Bitmap originIcon);

        String getName(String originName);
    }

    private static final VirtualCore INSTANCE = new VirtualCore();

    private Context context;
    private SharedPreferences storage;
    /** packages: name -> [user ids]; users: id -> name; clones: "package/user" -> details. */
    private JSONObject registry;

    public static VirtualCore get() {
        return INSTANCE;
    }

    public synchronized void startup(Context context) {
        this.context = context.getApplicationContext();
        storage = this.context.getSharedPreferences("virtual_core", Context.MODE_PRIVATE);
        try {
            registry = new JSONObject(storage.getString("registry", "{}"));
            for (String key : new String[]{"packages", "users", "clones"}) {
                if (!registry.has(key)) registry.put(key, new JSONObject());
            }
            registry.getJSONObject("users").put("0", "Owner");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public Context getContext() {
        return context;
    }

    private JSONObject section(String name) {
        return registry.optJSONObject(name);
    }

    private void save() {
        storage.edit().putString("registry", registry.toString()).apply();
    }

    /** Clones a package installed on the device for user 0. */
    public synchronized InstallResult installPackage(String packageName) {
        InstallResult result = new InstallResult(packageName);
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            result.error = "not installed on the device: " + packageName;
            return result;
        }
        result.isSuccess = installPackageAsUser(0, packageName, true);
        return result;
    }

    /** Adds a user to a package that is already cloned. */
    public synchronized boolean installPackageAsUser(int userId, String packageName) {
        return installPackageAsUser(userId, packageName, false);
    }

    private boolean installPackageAsUser(int userId, String packageName, boolean firstInstall) {
        try {
            JSONObject packages = section("packages");
            if (!firstInstall && !packages.has(packageName)) return false;
            if (!section("users").has(String.valueOf(userId))) return false;
            JSONArray users = packages.optJSONArray(packageName);
            if (users == null) users = new JSONArray();
            for (int i = 0; i < users.length(); i++) {
                if (users.getInt(i) == userId) return true;
            }
            users.put(userId);
            packages.put(packageName, users);
            save();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public synchronized InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        JSONArray users = section("packages").optJSONArray(packageName);
        if (users == null) return null;
        int[] ids = new int[users.length()];
        for (int i = 0; i < ids.length; i++) ids[i] = users.optInt(i);
        Arrays.sort(ids);
        return new InstalledAppInfo(packageName, ids);
    }

    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        List<InstalledAppInfo> apps = new ArrayList<>();
        for (Iterator<String> it = section("packages").keys(); it.hasNext(); ) {
            apps.add(getInstalledAppInfo(it.next(), flags));
        }
        return apps;
    }

    /** Removes one user's clone; the package goes with its last user. */
    public synchronized boolean uninstallPackageAsUser(String packageName, int userId) {
        JSONArray users = section("packages").optJSONArray(packageName);
        if (users == null) return false;
        boolean removed = false;
        for (int i = 0; i < users.length(); i++) {
            if (users.optInt(i) == userId) {
                users.remove(i);
                removed = true;
                break;
            }
        }
        if (users.length() == 0) section("packages").remove(packageName);
        section("clones").remove(packageName + "/" + userId);
        save();
        return removed;
    }

    /** Nothing to optimise in this stand-in. */
    public void preOpt(String packageName) throws IOException {
    }

    private synchronized boolean isAppInstalledAsUser(int userId, String packageName) {
        InstalledAppInfo info = getInstalledAppInfo(packageName, 0);
        if (info == null) return false;
        for (int id : info.getInstalledUsers()) {
            if (id == userId) return true;
        }
        return false;
    }

    /** Starts the clone: here, the app's own launch intent on the device. */
    public boolean launchApp(int userId, String packageName) {
        if (!isAppInstalledAsUser(userId, packageName)) return false;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public boolean createShortcut(int userId, String packageName, OnEmitShortcutListener listener) {
        if (!isAppInstalledAsUser(userId, packageName)) return false;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Bitmap icon = toBitmap(info.loadIcon(pm));
        String name = String.valueOf(info.loadLabel(pm));
        if (listener != null) {
            icon = listener.getIcon(icon);
            name = listener.getName(name);
        }
        Intent launch = pm.getLaunchIntentForPackage(packageName);
        if (launch == null) launch = new Intent(Intent.ACTION_MAIN).setPackage(packageName);
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported()) return false;
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, packageName + "@" + userId)
                .setShortLabel(name)
                .setIcon(Icon.createWithBitmap(icon))
                .setIntent(launch)
                .build();
        return manager.requestPinShortcut(shortcut, null);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    // ---- users, for VUserManager ----

    public synchronized VUserInfo getUser(int id) {
        String name = section("users").optString(String.valueOf(id), null);
        return name == null ? null : new VUserInfo(id, name, 0);
    }

    public synchronized VUserInfo createUser(String name, int flags) {
        int id = 1;
        while (section("users").has(String.valueOf(id))) id++;
        try {
            section("users").put(String.valueOf(id), name);
        } catch (JSONException e) {
            return null;
        }
        save();
        return new VUserInfo(id, name, flags);
    }

    // ---- each clone's device details and location ----

    private JSONObject clone(String packageName, int userId) {
        JSONObject clone = section("clones").optJSONObject(packageName + "/" + userId);
        return clone == null ? new JSONObject() : clone;
    }

    private void putClone(String packageName, int userId, JSONObject clone) {
        try {
            section("clones").put(packageName + "/" + userId, clone);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
    }

    public synchronized VDeviceConfig getDeviceConfig(String packageName, int userId) {
        JSONObject device = clone(packageName, userId).optJSONObject("device");
        if (device == null) return null;
        return new VDeviceConfig(device.optString("imei"), device.optString("brand"), device.optString("model"));
    }

    public synchronized void setDeviceConfig(String packageName, int userId, VDeviceConfig config) {
        JSONObject clone = clone(packageName, userId);
        try {
            clone.put("device", new JSONObject().put("imei", config.imei).put("brand", config.brand).put("model", config.model));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        putClone(packageName, userId, clone);
    }

    /** The location the clone is shown, or null when its own is used. */
    public synchronized VLocation getLocation(String packageName, int userId) {
        JSONObject location = clone(packageName, userId).optJSONObject("location");
        if (location == null) return null;
        return new VLocation(location.optDouble("latitude"), location.optDouble("longitude"));
    }

    public synchronized void setLocation(String packageName, int userId, VLocation location) {
        JSONObject clone = clone(packageName, userId);
        try {
            clone.put("location", location == null ? null
                    : new JSONObject().put("latitude", location.latitude).put("longitude", location.longitude));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        putClone(packageName, userId, clone);
    }
}
