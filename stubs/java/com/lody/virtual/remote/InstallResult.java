// Stand-in for the VirtualApp engine's install result (see VirtualCore).
package com.lody.virtual.remote;

public class InstallResult {
    public final String packageName;
    public boolean isSuccess;
    public String error;

    public InstallResult(String packageName) {
        this.packageName = packageName;
    }
}
