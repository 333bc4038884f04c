package com.prirara.app.reader02.avtivity;

import android.view.View;

/**
 * Callback that receives the clicked view; implementers switch on its id.
 */
public interface OnMyDialogClickListener {
    void onClick(View v);
}
