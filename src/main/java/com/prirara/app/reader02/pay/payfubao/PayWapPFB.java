package com.prirara.app.reader02.pay.payfubao;

import android.app.Activity;

import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.pay.PayWap;
import com.prirara.app.reader02.pay.PostActivity;
import com.prirara.app.reader02.utils.SystemUtil;

/**
 * Pays through the PFB gateway: totalFee is in fen.
 */
public class PayWapPFB {

    private static PayWapPFB instance;

    public static PayWapPFB getInstance() {
        // Created on first use, without locking.
        return instance == null ? (instance = new PayWapPFB()) : instance;
    }

    public void pay(Activity activity, String title, String totalFee, String tradeNo, int payType) {
        // The extra is userId;channel;tradeNo, in that order.
        String extra = PayWap.getInstance().getUserId(activity) + ";" + SystemUtil.getChannelName(activity) + ";" + tradeNo;
        // Fen to yuan as a float: "1999" becomes "19.99" and "100" becomes "1.0". A totalFee that
        // is not an integer throws NumberFormatException.
        PostActivity.pay(activity, "" + (Integer.parseInt(totalFee) / 100f), title, extra, HttpUrls.HOST_PAY_CALLBACK_PFB);
    }
}
