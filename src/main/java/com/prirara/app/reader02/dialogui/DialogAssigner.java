package com.prirara.app.reader02.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prirara.app.reader02.R;

/**
 * Builds the dialogs that DialogUIUtils hands out.
 */
public class DialogAssigner {

    private static DialogAssigner instance;

    public static DialogAssigner getInstance() {
        if (instance == null) {
            instance = new DialogAssigner();
        }
        return instance;
    }

    /**
     * A loading dialog: a spinning wheel over the message, dark or light.
     */
    public BuildBean assignMdLoading(Context context, CharSequence message, boolean cancelable, boolean outsideTouchable,
                                     boolean darkTheme, boolean relInterval) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_loading);
        View root = dialog.findViewById(R.id.loading_root);
        TextView msg = (TextView) dialog.findViewById(R.id.loading_msg);
        root.setBackgroundColor(darkTheme ? Color.parseColor("#cc333333") : Color.WHITE);
        msg.setTextColor(darkTheme ? Color.WHITE : Color.parseColor("#333333"));
        msg.setText(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new BuildBean(dialog);
    }
}
