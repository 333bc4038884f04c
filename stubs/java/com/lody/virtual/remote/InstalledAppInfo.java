// Stand-in for the VirtualApp engine's record of a cloned package (see VirtualCore).
package com.lody.virtual.remote;

public class InstalledAppInfo {
    public final String packageName;
    private final int[] users;

    public InstalledAppInfo(String packageName, int[] users) {
        this.packageName = packageName;
        this.users = users;
    }

    /** The users that have this package, in ascending order. */
    public int[] getInstalledUsers() {
        return users.clone();
    }
}
