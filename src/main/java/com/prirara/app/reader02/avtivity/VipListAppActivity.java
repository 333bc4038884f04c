/*
 * Shows a full-screen VIP screen that reports how many times this device's user has been added,
 * and sends taps to the add-friend screen, a payment dialog, or closing. On create it sends an
 * update request for the device's user id. The reply, split into seven fields, refreshes the
 * static count held by VipJiaFenActivity and the text on screen. The user id is a ten-character
 * slice of the device IMEI. payReturn records payment flags in AppConfig and opens
 * VipJiaFenActivity, and each resume repeats the pay-state check.
 */
package com.prirara.app.reader02.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.network.NetCommunicate;
import com.prirara.app.reader02.network.interfaces.OnStringResultListening;
import com.prirara.app.reader02.pay.PayTime;
import com.prirara.app.reader02.pay.PayWap;
import com.prirara.app.reader02.utils.SystemUtil;
import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.NetroidError;
import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VipListAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_viplist);
        LinearLayout jiafei = (LinearLayout) findViewById(R.id.jiafei);
        jiafei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipListAppActivity.this, VipJiaFenActivity.class);
                startActivity(intent);
            }
        });
        Button buyVip = (Button) findViewById(R.id.buyVip);
        buyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayTime(VipListAppActivity.this, R.style.CustomDialog).show();
            }
        });
        FrameLayout content_frame = (FrameLayout) findViewById(R.id.content_frame);
        content_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends blank profile fields with online, buy time and add count all "0"; the success
        // handler reads the current add count back from the reply.
        updateuser("", "0", "0", "", "", "", "0");
        TextView addNum = (TextView) findViewById(R.id.addNum);
        // Shows the last stored count at once; the request's success handler overwrites it when
        // the server replies.
        addNum.setText("你累计被添加" + VipJiaFenActivity.addFenNum + "次");
    }

    /**
     * Needs an IMEI of at least 14 characters and returns the ten characters at indices 4 to 13.
     * XiuAdapter and XiuFragment compute the same slice, so all three agree on one id per device.
     */
    public String getUserId(Activity context) {
        String imei = SystemUtil.getIMEI(context);
        String userId = imei.substring(4, 14);
        return userId;
    }

    /**
     * Builds a GET query for the add endpoint; only weixin, name and shuoming are URL-encoded, and
     * the other arguments are appended as given.
     */
    public void updateuser(String active, final String online, String buyTime,
                           String weixin, String name, String shuoming,
                           String addNum) {
        try {
            // Encoding twice turns a space into "+" and then into "%2B", so the server has to
            // decode twice to recover the text.
            weixin = URLEncoder.encode(URLEncoder.encode(weixin, "utf-8"), "utf-8");
            name = URLEncoder.encode(URLEncoder.encode(name, "utf-8"), "utf-8");
            shuoming = URLEncoder.encode(URLEncoder.encode(shuoming, "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetCommunicate.executeNetHttpString(VipListAppActivity.this, HttpUrls.HOST_PAY_JIAFEN_ADD + "?img=" + getUserId(VipListAppActivity.this) + "&weixin=" + weixin + "&name=" + name +
                "&shuoming=" + shuoming + "&online=" + online + "&buytime=" + buyTime + "&active=" + active + "&addNum=" + addNum, new OnStringResultListening() {

            @Override
            public void onResultStr(RequestQueue queue,
                                    StringRequest request) {
            }

        }, new Listener<String>() {
            @Override
            public void onSuccess(String response) {

                super.onSuccess(response);
                Log.e("uuuuuu", response);
                if (response == null || response.equals("")) {
                    return;
                }
                // The reply's fields are separated by ":O."; any count other than exactly seven is
                // ignored and leaves the stored count unchanged.
                String ss[] = response.split(":O\\.");
                if (ss == null || ss.length != 7) {
                    return;
                }
                // The seventh field is the add count and must parse as an integer. It is kept in a
                // static field so VipJiaFenActivity reads the same value.
                VipJiaFenActivity.addFenNum = Integer.parseInt(ss[6]);
                {
                    TextView addNum = (TextView) VipListAppActivity.this.findViewById(R.id.addNum);
                    addNum.setText("你累计被添加" + VipJiaFenActivity.addFenNum + "次");
                }
            }

            @Override
            public void onError(NetroidError error) {

                super.onError(error);
            }

            @Override
            public void onCancel() {

                super.onCancel();
            }

            @Override
            public void onFinish() {

                super.onFinish();
            }

            @Override
            public void onPreExecute() {

                super.onPreExecute();
            }

            @Override
            public void onRetry() {

                super.onRetry();
            }

            @Override
            public void onUsedCache() {

                super.onUsedCache();
            }


            @Override
            public void onNetworking() {

                super.onNetworking();
            }

            @Override
            public void onProgressChange(long fileSize, long downloadedSize) {

                super.onProgressChange(fileSize, downloadedSize);
            }
        });
    }

    public void payReturn() {
        // A default of -1 means no pay type is stored; "pay" is set true on every call, but "vip"
        // only when the stored type is 4.
        int payType = AppConfig.getInstance().getInt("paytype", -1);
        AppConfig.getInstance().putBoolean("pay", true);
        if (payType == 4) {
            AppConfig.getInstance().putBoolean("vip", true);
        }
        Intent intent = new Intent(VipListAppActivity.this, VipJiaFenActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the check repeats whenever the user comes
        // back from another screen or app.
        PayWap.getInstance().checkPayState(this);
    }
}
