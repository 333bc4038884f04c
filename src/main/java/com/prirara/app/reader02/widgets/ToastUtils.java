package com.prirara.app.reader02.widgets;

import android.widget.Toast;

import com.prirara.app.reader02.utils.AppUtils;

public class ToastUtils {

    /**
     * A short toast through the context that AppUtils.init kept.
     */
    public static void showToast(String text) {
        // Works from any screen, but only after AppUtils.init; before that the context is null.
        Toast.makeText(AppUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
