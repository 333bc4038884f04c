package com.prirara.app.reader02.home.location;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.VLocation;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.home.CloneSettingsActivity;

/**
 * The location a clone is shown (latitude and longitude), or off, kept by the engine.
 */
public class LocationSettingsActivity extends CloneSettingsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button off = (Button) findViewById(R.id.btn_off);
        off.setVisibility(View.VISIBLE);
        off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VirtualCore.get().setLocation(packageName, userId, null);
                show();
            }
        });
    }

    @Override
    protected String[] labels() {
        return new String[]{"虚拟定位", "纬度", "经度"};
    }

    @Override
    protected void show() {
        VLocation location = VirtualCore.get().getLocation(packageName, userId);
        fields[0].setText(location == null ? "" : String.valueOf(location.latitude));
        fields[1].setText(location == null ? "" : String.valueOf(location.longitude));
    }

    @Override
    protected void save() {
        try {
            VirtualCore.get().setLocation(packageName, userId, new VLocation(
                    Double.parseDouble(fields[0].getText().toString()), Double.parseDouble(fields[1].getText().toString())));
            Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入经纬度", Toast.LENGTH_SHORT).show();
        }
    }
}
