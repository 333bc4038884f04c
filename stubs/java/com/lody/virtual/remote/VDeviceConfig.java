// Stand-in for the VirtualApp engine's device details of one clone (see VirtualCore).
package com.lody.virtual.remote;

public class VDeviceConfig {
    public final String imei;
    public final String brand;
    public final String model;

    public VDeviceConfig(String imei, String brand, String model) {
        this.imei = imei;
        this.brand = brand;
        this.model = model;
    }
}
