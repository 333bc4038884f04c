/*
 * Dialog from dialog_pay_vip that starts the VIP purchase through PayWap. initView wires the close
 * image, the confirm text, the checkbox and the zhifubao view to onClick, and shows
 * MainActivity.kefuStr underlined. Tapping that text opens a fresh non-cancelable ServicesDialog
 * whose confirm button launches a chat URI. On confirm, onClick stores paytype 1 in AppConfig,
 * calls pay with a price string and channel picked from isSelectWX, then dismisses. Only the
 * Activity constructor sets activity, which both the pay and chat paths need.
 */
package com.prirara.app.reader02.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.avtivity.MainActivity;
import com.prirara.app.reader02.avtivity.ServicesDialog;

public class PayVip extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView close;
    private TextView ok_1;
    private TextView myid;
    private CheckBox checkBox2;
    /**
     * Only ever assigned false in this class, so the confirm branch always takes the false side of
     * both conditionals.
     */
    private boolean isSelectWX = false;

    public ServicesDialog servicesDialog = null;

    public PayVip(Activity context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    /**
     * Leaves activity null; the confirm and chat handlers read it.
     */
    public PayVip(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_vip);
        initView();
    }

    private void initView() {
        close = (ImageView) findViewById(R.id.dialog_layout_close);
        close.setOnClickListener(this);
        ok_1 = (TextView) findViewById(R.id.vip_ok);
        ok_1.setOnClickListener(this);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox2.setOnClickListener(this);
        isSelectWX = false;
        // The checkbox shows the inverse of isSelectWX, so it starts checked.
        checkBox2.setChecked(!isSelectWX);
        findViewById(R.id.zhifubao).setOnClickListener(this);
        myid = (TextView) findViewById(R.id.kefu);

        myid.setText(MainActivity.kefuStr);
        myid.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        myid.getPaint().setAntiAlias(true);
        myid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close an earlier ServicesDialog before the reference is overwritten, so repeated
                // taps don't stack dialogs.
                if (servicesDialog != null && servicesDialog.isShowing()) {
                    servicesDialog.dismiss();
                }
                servicesDialog = new ServicesDialog(activity, R.style.CustomDialog, new OnMyDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.bt_service_colos://qqkefu
                                servicesDialog.dismiss();
                                break;
                            case R.id.bt_service_ok://qqkefu
                                // Strips the "QQ客服:" prefix from kefuStr to build the URI. A
                                // missing handler or a null kefuStr ends in the catch, and the
                                // dialog stays open.
                                try {
                                    String url = "mqqwpa://im/chat?chat_type=wpa&uin="
                                            + MainActivity.kefuStr.replace("QQ客服:", "");
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Not cancelable, so only the bt_service_colos branch closes it.
                servicesDialog.setCancelable(false);
                servicesDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_layout_close) {
            dismiss();
        } else if (v.getId() == R.id.vip_ok) {
            // paytype is written before pay runs. With isSelectWX false, the call passes "1880"
            // and 2; with true, it would pass "2880" and 1.
            AppConfig.getInstance().putInt("paytype", 1);
            PayWap.getInstance().pay(activity, "VIP开启所有", isSelectWX ? "2880" : "1880",
                    "1", isSelectWX ? 1 : 2);
            dismiss();
        } else if (v.getId() == R.id.checkBox2) {
            // A CheckBox toggles itself before this listener runs, so resetting re-checks it;
            // zhifubao does the same.
            isSelectWX = false;
            checkBox2.setChecked(!isSelectWX);
        } else if (v.getId() == R.id.zhifubao) {
            isSelectWX = false;
            checkBox2.setChecked(!isSelectWX);
        }

    }
}
