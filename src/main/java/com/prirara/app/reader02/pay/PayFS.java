/*
 * Dialog that starts one fixed payment through PayWap. onCreate inflates dialog_pay_fs, and
 * initView wires the close image, the confirm text, the checkbox and the zhifubao view to onClick.
 * onClick either dismisses, or calls PayWap and then dismisses. The kefu text shows
 * MainActivity.kefuStr underlined, and tapping it replaces any showing ServicesDialog with a new
 * non-cancelable one whose confirm button opens a chat URI. Use the Activity constructor, since
 * only it sets the activity that the pay and chat paths read.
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

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.avtivity.MainActivity;
import com.prirara.app.reader02.avtivity.ServicesDialog;

public class PayFS extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView close;
    private TextView ok_1;
    private TextView myid;
    private CheckBox checkBox2;
    /**
     * This class only ever assigns false here, so onClick passes 2 as the last pay argument and
     * the checkbox is kept checked.
     */
    private boolean isSelectWX = false;
    public ServicesDialog servicesDialog = null;

    public PayFS(Activity context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    /**
     * Leaves activity null; the pay and chat handlers both read it.
     */
    public PayFS(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_fs);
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
        // The checkbox shows the inverse of isSelectWX, so with false it starts checked.
        checkBox2.setChecked(!isSelectWX);
        findViewById(R.id.zhifubao).setOnClickListener(this);
        myid = (TextView) findViewById(R.id.kefu);
        myid.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        myid.getPaint().setAntiAlias(true);

        myid.setText(MainActivity.kefuStr);

        myid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close an earlier ServicesDialog before the reference is replaced, so that
                // repeated taps don't leave several dialogs stacked.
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
                                // The URI is kefuStr with the "QQ客服:" prefix removed. If no app
                                // handles it, or kefuStr is null, the exception is printed and the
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
                // Back presses and outside taps won't close it; only the bt_service_colos branch
                // above dismisses it.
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
            // With isSelectWX false, this passes the three strings plus 2, and the dialog is
            // dismissed as soon as pay returns.
            PayWap.getInstance().pay(activity, "制作分身", "1280",
                    "2", isSelectWX ? 1 : 2);
            dismiss();
        } else if (v.getId() == R.id.checkBox2) {
            // A CheckBox toggles itself before its click listener runs, so resetting here
            // re-checks it; the zhifubao branch does the same.
            isSelectWX = false;
            checkBox2.setChecked(!isSelectWX);
        } else if (v.getId() == R.id.zhifubao) {
            isSelectWX = false;
            checkBox2.setChecked(!isSelectWX);
        }

    }
}
