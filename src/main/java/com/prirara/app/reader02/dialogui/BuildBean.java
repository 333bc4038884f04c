package com.prirara.app.reader02.dialogui;

import android.app.Dialog;

/**
 * A dialog that DialogAssigner built; the caller shows it.
 */
public class BuildBean {

    public Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
