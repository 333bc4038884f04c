package com.prirara.app.reader02.home.device;

import android.widget.Toast;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.VDeviceConfig;
import com.prirara.app.reader02.home.CloneSettingsActivity;

/**
 * A clone's device details (IMEI, brand, model), kept by the engine.
 */
public class DeviceSettingsActivity extends CloneSettingsActivity {

    @Override
    protected String[] labels() {
        return new String[]{"改机", "IMEI", "品牌", "型号"};
    }

    @Override
    protected void show() {
        VDeviceConfig config = VirtualCore.get().getDeviceConfig(packageName, userId);
        fields[0].setText(config == null ? "" : config.imei);
        fields[1].setText(config == null ? "" : config.brand);
        fields[2].setText(config == null ? "" : config.model);
    }

    @Override
    protected void save() {
        VirtualCore.get().setDeviceConfig(packageName, userId, new VDeviceConfig(
                fields[0].getText().toString(), fields[1].getText().toString(), fields[2].getText().toString()));
        Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
    }
}
