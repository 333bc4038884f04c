package com.prirara.app.reader02.avtivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.network.NetCommunicate;
import com.prirara.app.reader02.pay.PayTime;
import com.prirara.app.reader02.pay.PayWap;
import com.prirara.app.reader02.utils.SystemUtil;
import com.vincestyling.netroid.Listener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The friends screen: the server's ranking list and the fixed list, my rank and time, my own
 * entry, and buying time on the list.
 */
public class VipJiaFenActivity extends Activity implements View.OnClickListener {

    /** User codes whose WeChat id I copied. */
    public static Map<String, String> addMap = new HashMap<>();
    /** How often my WeChat id was added, as the server last said. */
    public static int addFenNum;
    /** My rank and my time on the list, filled by XiuAdapter. */
    public static TextView myText, myTime;

    private XiuFragment xiuFragment;
    private PaiFragment paiFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipjiafen);
        myText = (TextView) findViewById(R.id.my_rank);
        myTime = (TextView) findViewById(R.id.my_time);
        findViewById(R.id.tab_xiu).setOnClickListener(this);
        findViewById(R.id.tab_pai).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_buy_time).setOnClickListener(this);
        xiuFragment = new XiuFragment();
        paiFragment = new PaiFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.jiafen_container, xiuFragment)
                .add(R.id.jiafen_container, paiFragment)
                .hide(paiFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_xiu:
                getFragmentManager().beginTransaction().show(xiuFragment).hide(paiFragment).commit();
                break;
            case R.id.tab_pai:
                getFragmentManager().beginTransaction().show(paiFragment).hide(xiuFragment).commit();
                break;
            case R.id.btn_submit:
                submitMyEntry();
                break;
            case R.id.btn_buy_time:
                new PayTime(this, R.style.CustomDialog).show();
                break;
        }
    }

    /**
     * Sends my WeChat id, name and description with the addJiaFen request, then reloads the list.
     */
    private void submitMyEntry() {
        String weixin = ((EditText) findViewById(R.id.my_weixin)).getText().toString().trim();
        String name = ((EditText) findViewById(R.id.my_name)).getText().toString().trim();
        String shuoming = ((EditText) findViewById(R.id.my_shuoming)).getText().toString().trim();
        if (TextUtils.isEmpty(weixin)) {
            Toast.makeText(this, "请输入微信号", Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = SystemUtil.getIMEI(this).substring(4, 14);
        try {
            weixin = URLEncoder.encode(URLEncoder.encode(weixin, "utf-8"), "utf-8");
            name = URLEncoder.encode(URLEncoder.encode(name, "utf-8"), "utf-8");
            shuoming = URLEncoder.encode(URLEncoder.encode(shuoming, "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetCommunicate.executeNetHttpString(this, HttpUrls.HOST_PAY_JIAFEN_ADD + "?img=" + userId + "&weixin=" + weixin + "&name=" + name +
                "&shuoming=" + shuoming + "&online=1&buytime=0&active=&addNum=0", (queue, request) -> {
        }, new Listener<String>() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(VipJiaFenActivity.this, "已提交", Toast.LENGTH_SHORT).show();
                xiuFragment.getCommentTask();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayWap.getInstance().checkPayState(this);
    }

    public void payReturn() {
        AppConfig.getInstance().putBoolean("pay", true);
        if (AppConfig.getInstance().getInt("paytype", -1) == PayWap.PAY_VIP_TYPE_FEN) {
            AppConfig.getInstance().putBoolean("vip", true);
        }
        xiuFragment.getCommentTask();
    }
}
