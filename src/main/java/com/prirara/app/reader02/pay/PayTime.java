/*
 * Dialog from dialog_pay_fen that offers two purchases through PayWap: the buytime item and the
 * openvip item. Each purchase first stores a paytype code in AppConfig, then calls
 * PayWap.getInstance().pay with the activity and fixed arguments, then dismisses. The openvip path
 * first reads the AppConfig "vip" flag; when that flag is true, it only shows a toast and closes.
 * Build the dialog with the Activity constructor, since only it sets activity.
 */
package com.prirara.app.reader02.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.avtivity.ServicesDialog;

public class PayTime extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView close;
    private TextView ok_1;
    private TextView ok_2;
    public ServicesDialog servicesDialog = null;

    public PayTime(Activity context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    /**
     * Leaves activity null, which the toast and pay calls in onClick read.
     */
    public PayTime(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_fen);
        initView();
    }

    private void initView() {
        close = (ImageView) findViewById(R.id.dialog_layout_close);
        close.setOnClickListener(this);
        ok_1 = (TextView) findViewById(R.id.buytime);
        ok_1.setOnClickListener(this);
        ok_2 = (TextView) findViewById(R.id.openvip);
        ok_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_layout_close) {
            dismiss();
        } else if (v.getId() == R.id.buytime) {
            // paytype is stored before pay is called: this path writes 5 and the VIP path writes
            // 4.
            AppConfig.getInstance().putInt("paytype", 5);
            PayWap.getInstance().pay(activity, "购买上榜时间", "280", "3", 1);
            dismiss();
        } else if (v.getId() == R.id.openvip) {
            // Already VIP: show the toast and close, without writing paytype or calling pay.
            if (AppConfig.getInstance().getBoolean("vip", false)) {
                Toast.makeText(activity, "您已经是VIP", Toast.LENGTH_LONG).show();
                dismiss();
            } else {
                AppConfig.getInstance().putInt("paytype", 4);
                PayWap.getInstance().pay(activity, "VIP开启", "2880", "4", 1);
                dismiss();
            }

        }
    }
}
