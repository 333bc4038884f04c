package com.prirara.app.reader02;

import android.app.Application;

import com.lody.virtual.client.core.VirtualCore;
import com.prirara.app.reader02.dialogui.DialogUIUtils;

/**
 * Sets up what must exist before the first screen.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        DialogUIUtils.init(this);
        VirtualCore.get().startup(this);
    }
}
