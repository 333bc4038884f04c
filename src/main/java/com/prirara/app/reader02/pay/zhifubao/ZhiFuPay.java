package com.prirara.app.reader02.pay.zhifubao;

import android.app.Activity;

import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.pay.PostActivity;

/**
 * Pays through the Alipay gateway: amount is in yuan.
 */
public class ZhiFuPay {

    private final Activity activity;

    public ZhiFuPay(Activity activity) {
        this.activity = activity;
    }

    public void payV2(String amount, String extra, String subject, String body) {
        // The amount goes to PostActivity as given, already in yuan; only the callback host
        // differs from PFB.
        PostActivity.pay(activity, amount, subject, extra, HttpUrls.HOST_PAY_CALLBACK);
    }
}
