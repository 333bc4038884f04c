package com.prirara.app.reader02.avtivity;

import android.app.Activity;

/**
 * The Activity every screen extends; each finds and sets up its views in initViews().
 */
public abstract class BaseActivity extends Activity {

    protected abstract void initViews();
}
