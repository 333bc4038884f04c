/*
 * Settings screen with a colored title bar, two checkbox preferences kept in AppConfig, and rows
 * that open feedback, a customer-service dialog or a share sheet. onCreate inflates the layout and
 * calls initViews, which sets the title bar and status bar color, attaches this activity as click
 * listener to every row and loads the checkbox states. onClick then acts on each view id. The
 * service dialog is kept in a field, so a second tap closes any open one before showing a new one.
 */
package com.prirara.app.reader02.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.pay.OnMyDialogClickListener;
import com.prirara.app.reader02.utils.SystemUtil;
import com.prirara.app.reader02.widgets.TitleBar;
import com.prirara.app.reader02.widgets.XStatusBarHelper;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Holds the current service dialog so the close button and the next tap on the service row can
     * reach it.
     */
    public ServicesDialog servicesDialog = null;

    private void setTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(Color.parseColor("#4a9eec"));
        titleBar.setLeftImageResource(R.drawable.common_title_bar_back);
        titleBar.setLeftText("返回");
        titleBar.setLeftTextColor(Color.WHITE);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow simply finishes this activity and returns to the previous screen.
                SettingsActivity.this.finish();
            }
        });
        titleBar.setTitle("设置");
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setSubTitleColor(Color.WHITE);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setActionTextColor(Color.WHITE);

    }

    @Override
    protected void initViews() {
        setTitleBar();
        XStatusBarHelper.tintStatusBar(this, Color.parseColor("#66aef0"));

        findViewById(R.id.bt_kuaijie).setOnClickListener(this);
        findViewById(R.id.ll_shouhu).setOnClickListener(this);
        findViewById(R.id.ll_jihuoma).setOnClickListener(this);
        findViewById(R.id.ll_yijian).setOnClickListener(this);
        findViewById(R.id.ll_kefu).setOnClickListener(this);
        findViewById(R.id.ll_fenxiang).setOnClickListener(this);
        findViewById(R.id.ll_aboult).setOnClickListener(this);
        // The about row keeps its click listener, but once hidden and disabled it gets no taps, so
        // its case in onClick is not reached.
        findViewById(R.id.ll_aboult).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_aboult).setEnabled(false);
        findViewById(R.id.sel_cb).setOnClickListener(this);
        findViewById(R.id.sel_cb2).setOnClickListener(this);
        ((CheckBox) findViewById(R.id.sel_cb)).setChecked(AppConfig.getInstance().getBoolean("shotcut", false));

        ((CheckBox) findViewById(R.id.sel_cb2)).setChecked(AppConfig.getInstance().getBoolean("shouhu", true));


    }

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sel_cb: {
                // A CheckBox toggles its state before it calls the click listener, so isChecked
                // here is the new value that gets stored.
                AppConfig.getInstance().putBoolean("shotcut", ((CheckBox) v).isChecked());
            }
            break;
            case R.id.sel_cb2: {
                // Stores the new state of the second checkbox. initViews reads it back with a
                // default of true, against false for the shortcut option.
                AppConfig.getInstance().putBoolean("shouhu", ((CheckBox) v).isChecked());
            }
            break;
            case R.id.ll_jihuoma: {
                {
                    // onClick already runs on the UI thread, so runOnUiThread runs the toast at
                    // once rather than queuing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SettingsActivity.this, "该功能暂未开放，敬请期待!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            break;
            case R.id.ll_yijian: {
                startActivity(new Intent(this, WebViewActivity.class));
            }
            break;
            case R.id.ll_kefu: {
                {
                // Closes a dialog still showing from an earlier tap before a new one replaces the
                // field, so only one stays open.
                if (servicesDialog != null && servicesDialog.isShowing()) {
                    servicesDialog.dismiss();
                }
                servicesDialog = new ServicesDialog(this, R.style.CustomDialog, new OnMyDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.bt_service_ok:

                                // 通过 mqqwpa 链接打开与客服QQ号的对话窗口
                                try {


                                    // Removes the prefix from the contact text and leaves the
                                    // number for the uin parameter of the mqqwpa link.
                                    String urlStr = "mqqwpa://im/chat?chat_type=wpa&uin=" + MainActivity.kefuStr.replace("QQ客服:", "");
                                    Intent startQQClient = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                                    // If no installed app handles this link, startActivity throws
                                    // ActivityNotFoundException. The catch below logs it and
                                    // leaves the dialog open.
                                    startActivity(startQQClient);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                                break;
                            case R.id.bt_service_colos:
                                servicesDialog.dismiss();

                                break;
                        }
                    }
                });
                // Back presses and outside taps cannot close the dialog, so the close button is
                // the only way to dismiss it.
                servicesDialog.setCancelable(false);
                servicesDialog.show();
                }
            }
            break;
            case R.id.ll_fenxiang: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                // The share text ends with the download address from HttpUrls.HOST_DOW.
                // ACTION_SEND with text/plain lets the user pick any app that accepts text.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "手机应用分身多开，超强功能，赶快下载使用吧！" + HttpUrls.HOST_DOW);
                startActivity(shareIntent);
            }
            break;
            case R.id.ll_aboult: {
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SettingsActivity.this, "示例工作室", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            break;
            default:
                break;
        }
    }

    private int getVersion() {
        try {
            // Reads versionCode from this app's own package info.
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the lookup gives 0 instead of an exception.
            return 0;
        }
    }

    public String getUserId(Activity activity) {
        // Same slice as in ServicesDialog: characters 4 through 13 of the IMEI, 10 characters
        // long. It throws if the IMEI is shorter than 14 characters.
        return SystemUtil.getIMEI(activity).substring(4, 14);
    }

}
