/*
 * Click callback taking the clicked View; the pay dialogs pass one to ServicesDialog.
 */
package com.prirara.app.reader02.pay;

import android.view.View;

public interface OnMyDialogClickListener {
    void onClick(View view);
}
