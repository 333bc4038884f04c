package com.prirara.app.reader02.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.TestServer;
import com.prirara.app.reader02.avtivity.VipListAppActivity;
import com.prirara.app.reader02.network.HttpUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class PayDialogsTest {
    private final AppConfig config = AppConfig.getInstance();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    /** Clicks the dialog's button and returns the payment page it opened, with the kept order. */
    private static String buy(Activity activity, Dialog dialog, int button) {
        dialog.show();
        dialog.findViewById(button).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        String postData = post.getStringExtra("postData");
        // The stored payOrder must appear as a whole orderNo parameter, followed by '&', not just
        // as a prefix of another value.
        assertTrue(postData.contains("orderNo=" + AppConfig.getInstance().getString("payOrder", null) + "&"));
        // Opening the payment page also marks that a payment was started.
        assertTrue(AppConfig.getInstance().getBoolean("payStart", false));
        return postData;
    }

    @Test
    public void eachBuyButtonStoresItsPaytypeAndOpensThePaymentPage() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        buy(activity, new PayVip(activity, R.style.Dialog_Fullscreen), R.id.vip_ok);
        // Each button stores its own paytype: PayVip 1, PayFS 2, PayVipFS 1, PayTime's buytime 5
        // and openvip 4.
        assertEquals(1, config.getInt("paytype", -1));
        config.putInt("paytype", 2);
        buy(activity, new PayFS(activity, R.style.CustomDialog), R.id.vip_ok);
        assertEquals(2, config.getInt("paytype", -1));
        buy(activity, new PayVipFS(activity, R.style.Dialog_Fullscreen), R.id.vip_ok);
        assertEquals(1, config.getInt("paytype", -1));
        String ranking = buy(activity, new PayTime(activity, R.style.CustomDialog), R.id.buytime);
        assertEquals(5, config.getInt("paytype", -1));
        // %3B is a URL-encoded ';'. notifyUrl is the last parameter, and its value is UTF-8
        // URL-encoded.
        assertTrue(ranking.endsWith("%3B3&notifyUrl=" + URLEncoder.encode(HttpUrls.HOST_PAY_CALLBACK_PFB, "utf-8")));
        buy(activity, new PayTime(activity, R.style.CustomDialog), R.id.openvip);
        assertEquals(4, config.getInt("paytype", -1));
    }

    @Test
    public void resumingWithoutAReportedPaymentChangesNothing() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        ActivityController<VipListAppActivity> controller = Robolectric.buildActivity(VipListAppActivity.class).setup();
        VipListAppActivity vipList = controller.get();
        vipList.findViewById(R.id.buyVip).performClick();
        buy(vipList, ShadowDialog.getLatestDialog(), R.id.openvip);
        // Pausing and resuming acts like coming back from the payment page without a payment being
        // reported.
        controller.pause().resume();
        // About 1.5 s of wall time is allowed so that any asynchronous work started on resume can
        // land before the checks.
        long end = System.currentTimeMillis() + 1500;
        TestServer.await(() -> System.currentTimeMillis() > end);
        // Without a reported payment, neither vip nor pay is set. payStart stays true, and no
        // further activity is opened.
        assertFalse(config.getBoolean("vip", false));
        assertFalse(config.getBoolean("pay", false));
        assertTrue(config.getBoolean("payStart", false));
        assertNull(shadowOf(vipList).getNextStartedActivity());
    }
}
