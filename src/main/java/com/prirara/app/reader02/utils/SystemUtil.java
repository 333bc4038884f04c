package com.prirara.app.reader02.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.prirara.app.reader02.AppConfig;

import java.util.Random;

public class SystemUtil {

    /**
     * The device id, 15 characters: the phone's own where the system gives one, else one made
     * once and kept in AppConfig.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // Ids shorter than 15 characters are not used; longer ones are cut to their first 15.
            if (imei != null && imei.length() >= 15) {
                return imei.substring(0, 15);
            }
        } catch (Exception e) {
            // Not allowed to read it: fall back to the kept id.
        }
        String imei = AppConfig.getInstance().getString("imei", null);
        // The id is made only when none is kept, so later calls return the same one.
        if (imei == null) {
            StringBuilder sb = new StringBuilder();
            Random random = new Random();
            for (int i = 0; i < 15; i++) {
                // Digits 0 to 9 only, the same form as a phone's own id.
                sb.append(random.nextInt(10));
            }
            imei = sb.toString();
            AppConfig.getInstance().putString("imei", imei);
        }
        return imei;
    }

    /**
     * The channel named by the manifest's CHANNEL meta-data, or "" when there is none.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                // Values that are not strings, such as a number in the manifest, become text
                // through String.valueOf.
                return channel == null ? "" : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
