package com.prirara.app.reader02.home.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app picked in the app list, as it travels back to the main screen.
 */
public class AppInfoLite implements Parcelable {

    public String packageName;
    public String name;

    public AppInfoLite(AppInfo info) {
        packageName = info.packageName;
        name = info.name;
    }

    protected AppInfoLite(Parcel in) {
        packageName = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel in) {
            return new AppInfoLite(in);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
}
