// Stand-in for the VirtualApp engine's location of one clone (see VirtualCore).
package com.lody.virtual.remote;

public class VLocation {
    public final double latitude;
    public final double longitude;

    public VLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
