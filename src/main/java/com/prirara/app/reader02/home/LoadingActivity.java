package com.prirara.app.reader02.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lody.virtual.client.core.VirtualCore;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.avtivity.BaseActivity;
import com.prirara.app.reader02.home.models.PackageAppData;
import com.prirara.app.reader02.home.repo.PackageAppDataStorage;

/**
 * Shows the clone's icon and name while the engine starts it, then closes.
 */
public class LoadingActivity extends BaseActivity {

    private static final String PKG_NAME_ARGUMENT = "MODEL_ARGUMENT";
    private static final String KEY_USER = "KEY_USER";

    private String packageName;
    private int userId;

    public static void launch(Context context, String packageName, int userId) {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra(PKG_NAME_ARGUMENT, packageName);
        intent.putExtra(KEY_USER, userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        packageName = getIntent().getStringExtra(PKG_NAME_ARGUMENT);
        userId = getIntent().getIntExtra(KEY_USER, 0);
        initViews();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!VirtualCore.get().launchApp(userId, packageName)) {
                    Toast.makeText(LoadingActivity.this, "启动失败", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        PackageAppData data = PackageAppDataStorage.get().acquire(packageName);
        if (data != null) {
            ((ImageView) findViewById(R.id.app_icon)).setImageDrawable(data.icon);
            ((TextView) findViewById(R.id.app_name)).setText("正在打开 " + data.name);
        }
    }
}
