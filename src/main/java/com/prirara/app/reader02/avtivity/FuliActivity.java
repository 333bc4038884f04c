package com.prirara.app.reader02.avtivity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.home.models.AppData;
import com.prirara.app.reader02.home.repo.AppRepository;
import com.prirara.app.reader02.widgets.CustomPopWindow;
import com.prirara.app.reader02.widgets.XStatusBarHelper;
import com.vincestyling.netroid.toolbox.FileDownloader;

import java.util.List;

public class FuliActivity extends BaseActivity {


    private ImageView[] ivPoints;
    private LinearLayout dopenDisguise;//伪装开启

    private int totalPage;
    private List<View> viewPagerList;
    private List<AppData> mAppModels;
    private FrameLayout main_fl;
    private ViewPager pagerPkg;
    private TextView myid;
    private ImageView adddaili, setIcon, vip_list;
    private CustomPopWindow mCustomPopWindow;
    private ImageView imgAdd;
    private ImageView imgAddJiaFen;
    private LinearLayout points;
    private AppRepository mRepo;
    private static final int BACK_PRESSED_INTERVAL = 2000;
    private long currentBackPressedTime = 0;
    private FileDownloader fileDownloader;
    private LinearLayout dopen_sleep;

    /**
     * Number of items per pager page.
     */
    private int mPageSize = 6;



    //客服号
    public static String kefuStr = "QQ客服10001000";

    @Override
    protected void initViews() {
        // Tints the status bar to match this page's header colour.
        XStatusBarHelper.tintStatusBar(this, Color.parseColor("#204c9c"));
        // Must be looked up here, because onCreate attaches the click listener right after
        // initViews.
        adddaili= (ImageView) findViewById(R.id.adddaili);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuli);
        this.initViews();
        adddaili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes a dialog still open from an earlier tap before a new one replaces the
                // reference.
                if (servicesDialog != null && servicesDialog.isShowing()) servicesDialog.dismiss();
                servicesDialog = new FuliDialog(FuliActivity.this, R.style.CustomDialog,
                    new com.prirara.app.reader02.pay.OnMyDialogClickListener() {

                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.bt_service_colos:
                                    servicesDialog.dismiss();
                                    break;

                                case R.id.bt_service_ok:
                                    try {
                                        // Reads MainActivity.kefuStr, not this class's field. Only
                                        // the exact prefix "QQ客服:" with the colon is stripped;
                                        // text without it is left unchanged.
                                        String qq = MainActivity.kefuStr.replace("QQ客服:", "");
                                        // The mqqwpa scheme asks the QQ client to open a chat with
                                        // this number.
                                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        // Throws when no app handles the scheme; the catch below
                                        // keeps the dialog working in that case.
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                // The back key will not close the dialog, so only the close button dismisses it.
                servicesDialog.setCancelable(false);
                servicesDialog.show();
            }
        });


    }





    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public FuliDialog servicesDialog = null;





}
