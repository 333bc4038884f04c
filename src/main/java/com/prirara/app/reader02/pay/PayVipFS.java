/*
 * Dialog from dialog_pay_vip2 where the user picks one of two items, dl_ok_1 or dl_ok_2, before
 * paying through PayWap. isSelectVIP records the pick: dl_ok_2 sets it true and dl_ok_1 sets it
 * false. Each of those clicks colors the picked label red and the other black, and rewrites the
 * price text in textView7. On confirm, onClick pays with arguments chosen from isSelectVIP and
 * isSelectWX, then dismisses. The kefu text and its ServicesDialog work as in the other pay
 * dialogs, and only the Activity constructor sets activity.
 */
package com.prirara.app.reader02.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

public class PayVipFS extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView close;
    private TextView ok_1;
    private TextView myid;
    private CheckBox checkBox2;
    private TextView textView1;
    private TextView textView2;
    private TextView textView7;
    /**
     * Only ever assigned false here, so every isSelectWX branch below takes its false side.
     */
    private boolean isSelectWX = false;
    /**
     * true means dl_ok_2 is picked and false means dl_ok_1; initView sets it true.
     */
    private boolean isSelectVIP = false;
    public ServicesDialog servicesDialog = null;


    public PayVipFS(Activity context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    /**
     * Leaves activity null; the pay and chat handlers read it.
     */
    public PayVipFS(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_vip2);
        initView();
    }

    private void initView() {
        close = (ImageView) findViewById(R.id.dialog_layout_close);
        close.setOnClickListener(this);
        ok_1 = (TextView) findViewById(R.id.vip_ok);
        ok_1.setOnClickListener(this);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox2.setOnClickListener(this);
        // textView1 and textView2 are the two pickable labels, and textView7 shows the price text
        // for the current pick.
        textView1 = (TextView) findViewById(R.id.dl_ok_1);
        textView1.setOnClickListener(this);
        textView2 = (TextView) findViewById(R.id.dl_ok_2);
        textView2.setOnClickListener(this);
        textView7 = (TextView) findViewById(R.id.textView7);

        isSelectWX = false;
        // The checkbox shows the inverse of isSelectWX, so it starts checked.
        checkBox2.setChecked(!isSelectWX);

        // Initial state: dl_ok_2 is picked, so textView2 is red, textView1 is black, and with
        // isSelectWX false textView7 reads "¥12.8".
        isSelectVIP = true;
        if (isSelectVIP) {
            textView1.setTextColor(Color.parseColor("#000000"));
            textView2.setTextColor(Color.parseColor("#EE0000"));
            if (isSelectWX) {
                textView7.setText("¥22.8");
            } else {
                textView7.setText("¥12.8");
            }
        } else {
            textView1.setTextColor(Color.parseColor("#EE0000"));
            textView2.setTextColor(Color.parseColor("#000000"));
            if (isSelectWX) {
                textView7.setText("¥12.8");
            } else {
                textView7.setText("¥9.9");
            }
        }


        findViewById(R.id.zhifubao).setOnClickListener(this);
        myid = (TextView) findViewById(R.id.kefu);

        myid.setText(MainActivity.kefuStr);

        myid.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        myid.getPaint().setAntiAlias(true);
        myid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close an earlier ServicesDialog before the reference is replaced, so repeated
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
                                // Strips the "QQ客服:" prefix from kefuStr to form the URI;
                                // failures, including a null kefuStr, are printed and the dialog
                                // stays open.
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
            // dl_ok_2 is picked: store paytype 1, then, with isSelectWX false, pass "1680" and 2.
            if (isSelectVIP) {
                AppConfig.getInstance().putInt("paytype", 1);
                PayWap.getInstance().pay(activity, "VIP开启所有", isSelectWX ? "2880" : "1680",
                        "1", isSelectWX ? 1 : 2);
                dismiss();
            } else {
                PayWap.getInstance().pay(activity, "制作分身", "1280",
                        "2", isSelectWX ? 1 : 2);
                dismiss();
            }
        } else if (v.getId() == R.id.checkBox2) {
            // Taps on the payment method only reset isSelectWX and re-check the box, which a
            // CheckBox toggles before this runs; textView7 keeps its current text.
            isSelectWX = false;
            checkBox2.setChecked(!isSelectWX);
        } else if (v.getId() == R.id.zhifubao) {
            isSelectWX = false;
            checkBox2.setChecked(!isSelectWX);
        } else if (v.getId() == R.id.dl_ok_1) {
            // isSelectVIP is now false, so the else branch runs: textView1 turns red, textView2
            // turns black, and textView7 shows "¥12.8" whatever isSelectWX is.
            isSelectVIP = false;
            if (isSelectVIP) {
                textView1.setTextColor(Color.parseColor("#000000"));
                textView2.setTextColor(Color.parseColor("#EE0000"));
                if (isSelectWX) {
                    textView7.setText("¥28.8");
                } else {
                    textView7.setText("¥16.8");
                }
            } else {
                textView1.setTextColor(Color.parseColor("#EE0000"));
                textView2.setTextColor(Color.parseColor("#000000"));
                if (isSelectWX) {
                    textView7.setText("¥12.8");
                } else {
                    textView7.setText("¥12.8");
                }
            }
        } else if (v.getId() == R.id.dl_ok_2) {
            // isSelectVIP is now true: textView2 turns red, textView1 turns black, and with
            // isSelectWX false textView7 shows "¥16.8".
            isSelectVIP = true;
            if (isSelectVIP) {
                textView1.setTextColor(Color.parseColor("#000000"));
                textView2.setTextColor(Color.parseColor("#EE0000"));
                if (isSelectWX) {
                    textView7.setText("¥28.8");
                } else {
                    textView7.setText("¥16.8");
                }
            } else {
                textView1.setTextColor(Color.parseColor("#EE0000"));
                textView2.setTextColor(Color.parseColor("#000000"));
                if (isSelectWX) {
                    textView7.setText("¥12.8");
                } else {
                    textView7.setText("¥12.8");
                }
            }
        }

    }
}
