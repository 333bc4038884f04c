/*
 * Runs the home screen of an app-cloning front end built on VirtualCore: it shows the cloned apps
 * in paged grids, adds, launches, deletes and makes shortcuts for them, and gates cloning behind a
 * VIP flag, two timed trial slots and payment dialogs. State is shared through AppConfig keys such
 * as "vip", "pay", "paytype", "opnfs", FIRST_APP_NAME and SECOND_APP_NAME and their times. Payment
 * dialogs are opened after "paytype" is stored, and payReturn reads that value back. The
 * repository load feeds loadFinish and initData, and each add or delete reloads it so the pager is
 * rebuilt. At creation a server query sets account info and may open an update dialog, whose
 * download reports back through loadHandler.
 */
package com.prirara.app.reader02.avtivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.os.VUserInfo;
import com.lody.virtual.os.VUserManager;
import com.lody.virtual.remote.InstalledAppInfo;
import com.prirara.app.reader02.AppConfig;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.abs.ui.VUiKit;
import com.prirara.app.reader02.adapter.GridViewAdapter;
import com.prirara.app.reader02.adapter.ViewPagerAdapter;
import com.prirara.app.reader02.dialogui.BuildBean;
import com.prirara.app.reader02.dialogui.DialogUIUtils;
import com.prirara.app.reader02.entity.UpdateInspBean;
import com.prirara.app.reader02.home.LoadingActivity;
import com.prirara.app.reader02.home.device.DeviceSettingsActivity;
import com.prirara.app.reader02.home.location.LocationSettingsActivity;
import com.prirara.app.reader02.home.models.AppData;
import com.prirara.app.reader02.home.models.AppInfoLite;
import com.prirara.app.reader02.home.models.MultiplePackageAppData;
import com.prirara.app.reader02.home.models.PackageAppData;
import com.prirara.app.reader02.home.repo.AppRepository;
import com.prirara.app.reader02.home.repo.PackageAppDataStorage;
import com.prirara.app.reader02.interfaces.OnBtnClickL;
import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.network.NetCommunicate;
import com.prirara.app.reader02.network.interfaces.OnHttpFileDownloader;
import com.prirara.app.reader02.network.interfaces.OnJsonArrayResultListening;
import com.prirara.app.reader02.pay.OnMyDialogClickListener;
import com.prirara.app.reader02.pay.PayFS;
import com.prirara.app.reader02.pay.PayVip;
import com.prirara.app.reader02.pay.PayVipFS;
import com.prirara.app.reader02.pay.PayWap;
import com.prirara.app.reader02.pay.UpdateDialog;
import com.prirara.app.reader02.utils.AppUtils;
import com.prirara.app.reader02.utils.FileUtil;
import com.prirara.app.reader02.utils.ImageUtil;
import com.prirara.app.reader02.utils.SystemUtil;
import com.prirara.app.reader02.widgets.CustomPopWindow;
import com.prirara.app.reader02.widgets.NormalDialog;
import com.prirara.app.reader02.widgets.ToastUtils;
import com.prirara.app.reader02.widgets.XStatusBarHelper;
import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.NetroidError;
import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.JsonArrayRequest;
import com.vincestyling.netroid.toolbox.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Loading dialog shown while a clone is being made; addApp stores it here and its background
     * callbacks dismiss it on both success and failure.
     */
    public static BuildBean bb;
    /**
     * 两次返回键退出程序描述
     */
    private static final int BACK_PRESSED_INTERVAL = 2000;
    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press
     * always counts as a first press.
     */
    private long currentBackPressedTime = 0;


    private ImageView setIcon;
    private FrameLayout main_fl;
    private ViewPager pagerPkg;
    private LinearLayout points;
    private ImageView[] ivPoints;
    private int totalPage;
    /**
     * Cells per grid page; initData uses it both to count pages and to tell each GridViewAdapter
     * how many items to take from the shared list.
     */
    private int mPageSize = 6;//每页显示的最大的数量
    private List<View> viewPagerList; //GridView作为一个View对象添加到ViewPager集合中
    /**
     * Index of the page last selected in the pager, written by the page-change listener in
     * initData.
     */
    public static int selectPage = 0;  //viewpager的当前选中页

    private ImageView imgAdd, imgAddJiaFen, imgGaiJi, imgFuli;
    private LinearLayout dopen_sleep;
    private LinearLayout dopenDisguise;
    private TextView myid, mygameid;
    private ImageView vip_list;

    /**
     * Fee channel copied from the server reply in updateInspTask.
     */
    public static int feeChannel;
    /**
     * Support text shown in myid; the server reply replaces it, and the support dialog strips the
     * "QQ客服:" prefix from it to build the chat link.
     */
    public static String kefuStr = "QQ客服10000000";
    /**
     * Support dialog; the click handler dismisses any showing instance before replacing it, so
     * only one is on screen at a time.
     */
    public ServicesDialog servicesDialog = null;//客服弹框

    public static boolean checkPayState = true;

    private UpdateDialog updateDialog;
    /**
     * Message codes for loadHandler: CALL_DETECTION reruns the update query; the three download
     * codes are passed to NetCommunicate.downloadFile, which posts them back on progress,
     * completion and failure.
     */
    private static final int CALL_DETECTION = 1;
    private static final int DOWN_OVER = 2;//下载完成
    private static final int DOWN_UPDATE = 3;//下载进度
    private static final int DOWN_ERROR = 4;//下载失败
    /**
     * Downloader handed back through OnHttpFileDownloader.onResultQueue; downloadApk uses it right
     * after NetCommunicate.downloadFile returns.
     */
    private FileDownloader fileDownloader;

    /**
     * Update state from VersionUpdateDetectionWin: isForce is "0" or "1", apkUrl is the download
     * address and apkNam the file name taken from its last path segment.
     */
    private String isForce, apkUrl, apkNam;
    private String resultStr;
    /**
     * Bundle of the last download message loadHandler handled.
     */
    private static Bundle downloadBd;
    /**
     * Last parsed update reply; the DOWN_ERROR branch of loadHandler reads its description again
     * to redraw the dialog.
     */
    private UpdateInspBean result;

    @Override
    protected void initViews() {
        // Tints the status bar and then binds every view. mRepo is created here, so initViews must
        // run before onCreate asks the repository for the app list.
        XStatusBarHelper.tintStatusBar(this, Color.parseColor("#204c9c"));
        mRepo = new AppRepository(this);
        main_fl = (FrameLayout) findViewById(R.id.main_fl);
        imgAdd = (ImageView) findViewById(R.id.img_add);
        dopen_sleep = (LinearLayout) findViewById(R.id.dopen_sleep);
        pagerPkg = (ViewPager) findViewById(R.id.pager_pkg);
        points = (LinearLayout) findViewById(R.id.points);
        dopenDisguise = (LinearLayout) findViewById(R.id.dopen_disguise);
        imgAddJiaFen = (ImageView) findViewById(R.id.addjiafen_btn);
        imgFuli = (ImageView) findViewById(R.id.addfuli_btn);
        imgGaiJi = (ImageView) findViewById(R.id.gaiji_btn);
        myid = (TextView) findViewById(R.id.my_id);
        mygameid = (TextView) findViewById(R.id.my_gameid);
        // The displayed ID comes from getUserId, so this line throws if the device IMEI string is
        // shorter than 14 characters.
        mygameid.setText("我的ID:" + getUserId(this));
        myid.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        myid.getPaint().setAntiAlias(true);// 抗锯齿
        vip_list = (ImageView) findViewById(R.id.viplist);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The update query is sent before the layout is set. Its success callback writes to myid,
        // so it depends on the reply arriving after initViews has run.
        super.onCreate(savedInstanceState);
        updateInspTask();
        setContentView(R.layout.activity_main);
        AppUtils.init(this);
        initViews();
        // On API 19 and lower the layout gets a top padding the height of the status bar, so the
        // tinted bar does not cover the content.
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            main_fl.setPadding(0, XStatusBarHelper.getStatusBarHeight(this), 0, 0);
        }

        // Add button. VIP users always go to the app picker (request code 5). Other users may pick
        // while either trial slot still holds "close" or after a paid extra clone has set "opnfs".
        // With both slots taken, a payment dialog opens with paytype 2, the full-screen PayVipFS
        // if "pay" was ever set, otherwise PayFS.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.getInstance().getBoolean("vip", false)) {
                    Intent intent = new Intent(MainActivity.this, ListAppActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, 5);
                } else {
                    String appName1 = AppConfig.getInstance().getString("FIRST_APP_NAME", "close");  //获取第一个应用分身
                    String appName2 = AppConfig.getInstance().getString("SECOND_APP_NAME", "close"); //获取第二个应用分身
                    if (appName1.equals("close") || appName2.equals("close") || AppConfig.getInstance().getBoolean("opnfs", false)) {
                        Intent intent = new Intent(MainActivity.this, ListAppActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(intent, 5);
                    } else {
                        if (AppConfig.getInstance().getBoolean("pay", false)) {
                            AppConfig.getInstance().putInt("paytype", 2);
                            PayVipFS vipfs = new PayVipFS(MainActivity.this, R.style.Dialog_Fullscreen);
                            vipfs.show();
                        } else {
                            AppConfig.getInstance().putInt("paytype", 2);
                            PayFS dialog = new PayFS(MainActivity.this, R.style.CustomDialog);
                            dialog.show();
                        }

                    }
                }
            }
        });
        // Opens the VIP purchase dialog unless the VIP flag is already set, in which case only a
        // toast appears.
        dopen_sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.getInstance().getBoolean("vip", false)) {
                    Toast.makeText(MainActivity.this, "你已经开通VIP！", Toast.LENGTH_LONG).show();
                } else {
                    PayVip vip = new PayVip(MainActivity.this, R.style.Dialog_Fullscreen);
                    vip.show();
                }
            }
        });
        // The next three buttons only start the settings screens they name, with no VIP check
        // here.
        imgAddJiaFen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, VipJiaFenActivity.class);
                startActivity(intent);
            }
        });
        imgGaiJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, DeviceSettingsActivity.class);
                startActivity(intent);
            }
        });
        imgFuli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LocationSettingsActivity.class);
                startActivity(intent);
            }
        });
        // Opens the VIP app list with a custom slide animation in place of the default transition.
        vip_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, VipListAppActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.viplist_in_from_left, R.anim.main_in);
            }
        });

        // Loads the cloned apps in the background; loadFinish builds the pager on success and
        // loadError only prints the stack trace.
        mRepo.getVirtualApps()
                .done(this::loadFinish)
                .fail(this::loadError);

        //障眼法
        dopenDisguise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        //客服
        myid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (servicesDialog != null) {
                    if (servicesDialog.isShowing()) servicesDialog.dismiss();
                }
                // The listener reads the field servicesDialog, not a local, so it always acts on
                // the dialog created here, since a new click replaces the field only after
                // dismissing this one.
                servicesDialog = new ServicesDialog(MainActivity.this, R.style.CustomDialog,
                        new OnMyDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.bt_service_colos:
                                        servicesDialog.dismiss();
                                        break;
                                    case R.id.bt_service_ok:
                                        try {
                                            // 跳转到QQ聊天
                                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + kefuStr.replace("QQ客服:", "");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        });
                servicesDialog.setCancelable(false);
                servicesDialog.show();
            }
        });

        final List<String> data = new ArrayList<>();
        data.add("");
        data.add("");
        final List<Integer> imgUrl = new ArrayList<>();
        imgUrl.add(R.drawable.ic_banner);
        imgUrl.add(R.drawable.ic_banner2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The app picker returns result code 10 with the chosen app under "extra.app.model". Any
        // other result, a null intent or a missing extra adds nothing; the request code is not
        // checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10) {
            if (data != null) {
                AppInfoLite info = data.getParcelableExtra("extra.app.model");
                if (info != null) {
                    addApp(info);
                }
            }
        }
    }


    private List<AppData> mAppModels;
    private AppRepository mRepo;


    /**
     * Null results are ignored, so the pager keeps showing the previous list.
     */
    void loadFinish(List<AppData> models) {
        if (models != null) {
            mAppModels = models;
            initData(mAppModels);
        }
    }

    /**
     * Long-press menu popup; handleLogic's click listener dismisses it through this field before
     * running the chosen action.
     */
    private CustomPopWindow mCustomPopWindow;

    void loadError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Rebuilds the whole pager from the given list: one GridView per page, page dots and a page
     * listener. It is called after every reload, so old pages and dots are replaced, not appended.
     */
    private void initData(final List<AppData> appModels) {
        Log.e("", "数量：" + appModels.size());
        // With no cloned apps, a guide popup is anchored to the add button after 500 ms, which
        // gives imgAdd time to be laid out so getHeight returns its real size.
        if (appModels.size() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The negative y offset of the button height plus popup height places the
                    // guide above the add button instead of below it.
                    CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(MainActivity.this)
                            .setView(R.layout.layout_main_add_pkg_guide)
                            .create();
                    //弹出引导popWindow
                    mCustomPopWindow.showAsDropDown(imgAdd, -110, -(imgAdd.getHeight() + mCustomPopWindow.getHeight()));
                }
            }, 500);
        }

        // Pages needed for all apps, rounded up: 13 apps with 6 per page gives 13/6 = 2.17, so 3
        // pages; 0 apps gives 0 pages, leaving the pager empty.
        totalPage = (int) Math.ceil(appModels.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            final GridView gridView = (GridView) View.inflate(this, R.layout.layout_gridview, null);
            // Each adapter gets the full list plus its page index, and picks its own slice of
            // mPageSize items.
            gridView.setAdapter(new GridViewAdapter(this, appModels, i, mPageSize));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Tap flow: build the slot key, enforce the trial time limits for non-VIP
                    // users, then launch unless the app is still loading.
                    AppData data = (AppData) adapterView.getItemAtPosition(position);
                    if (data == null) {
                        return;
                    }
                    // The slot key is the package name for a primary clone and the package name
                    // followed by the user id for others, for example "com.example.app" in user 2
                    // becomes "com.example.app2". It must match what addApp stored.
                    String packName = "";
                    if (data instanceof PackageAppData) {
                        packName = ((PackageAppData) data).packageName;
                    } else if (data instanceof MultiplePackageAppData) {
                        MultiplePackageAppData tem = (MultiplePackageAppData) data;
                        packName = tem.appInfo.packageName + tem.userId;
                    }
                    if (!AppConfig.getInstance().getBoolean("vip", false)) {
                        String appName1 = AppConfig.getInstance().getString("FIRST_APP_NAME", "close");  //获取第一个应用分身
                        boolean toPay = false;
                        // First trial slot expires 30 minutes after its clone was made: 30 * 60 *
                        // 1000 = 1,800,000 ms. A slot that payReturn set to "open" no longer
                        // equals any key, so it is never timed out.
                        if (appName1.equals(packName)) {
                            long temTime = AppConfig.getInstance().getLong("FIRST_APP_TIME", 0); //分身创建的时间
                            long nowTime = System.currentTimeMillis(); //当前时间
                            if (nowTime - temTime >= 30 * 60 * 1000) {
                                toPay = true;
                            }
                        }
                        String appName2 = AppConfig.getInstance().getString("SECOND_APP_NAME", "close");
                        if (appName2.equals(packName)) {
                            long temTime = AppConfig.getInstance().getLong("SECOND_APP_TIME", 0);
                            long nowTime = System.currentTimeMillis();
                            // Second trial slot lasts 60 minutes, 3,600,000 ms, measured from
                            // SECOND_APP_TIME.
                            if (nowTime - temTime >= 60 * 60 * 1000) {
                                toPay = true;
                            }
                        }
                        if (toPay) {
                            // The expired key is saved so payReturn can find which slot to unlock
                            // once paytype 3 is paid.
                            AppConfig.getInstance().putString("packName", packName);
                            if (AppConfig.getInstance().getBoolean("pay", false)) {
                                AppConfig.getInstance().putInt("paytype", 3);
                                PayVipFS vipfs = new PayVipFS(MainActivity.this, R.style.Dialog_Fullscreen);
                                vipfs.show();
                            } else {
                                AppConfig.getInstance().putInt("paytype", 3);
                                PayFS dialog = new PayFS(MainActivity.this, R.style.CustomDialog);
                                dialog.show();
                            }
                            return;
                        }
                    }
                    // Apps still in their loading state, set by addApp and cleared by
                    // handleLoadingApp, ignore taps.
                    if (!data.isLoading()) {
                        launchApp(data);
                    }
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Long press on an AppData item opens a dimmed popup menu anchored to the
                    // pressed cell; returning true stops a normal click from also firing.
                    Object obj = gridView.getItemAtPosition(position);
                    if (obj != null && obj instanceof AppData) {
                        View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_menu, null);
                        handleLogic(contentView, (AppData) obj);
                        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(MainActivity.this)
                                .setView(contentView)
                                .enableBackgroundDark(true)
                                .setBgDarkAlpha(0.7f)
                                .create()
                                .showAsDropDown(view, 0, 0);
                    }
                    return true;
                }
            });

            viewPagerList.add(gridView);
        }
        // A new adapter is set on each rebuild, so the pager shows the fresh page list.
        pagerPkg.setAdapter(new ViewPagerAdapter(viewPagerList));

        ivPoints = new ImageView[totalPage];
        // Old dots are removed before adding one per page, and the first dot starts focused to
        // match page 0.
        points.removeAllViews();
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(this);

            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.page_focuese);
            } else {
                ivPoints[i].setImageResource(R.drawable.page_unfocused);
            }
            points.addView(ivPoints[i]);
        }
        // Marks only the dot of the selected page as focused and records the page in selectPage.
        pagerPkg.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage = position;
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.page_focuese);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }
        });
    }

    /**
     * Makes a clone of the chosen app in the background. If the package is already installed, it
     * is installed again for a new virtual user; otherwise it is added through the repository. Any
     * failure throws IllegalStateException so the fail callback dismisses the loading dialog and
     * shows a toast. On success the new entry enters a loading state and is recorded in the first
     * free trial slot.
     */
    public void addApp(AppInfoLite info) {
        bb = DialogUIUtils.showMdLoading(MainActivity.this, "制作分身中...", true, true, true, true);
        bb.show();
        // Local holder that carries values from the background step to the done callback, since
        // lambdas can only capture effectively final references.
        class AddResult {
            private PackageAppData appData;
            private int userId;
            private boolean justEnableHidden;
        }

        AddResult result = new AddResult();

        VUiKit.defer().when(() -> {
            InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(info.packageName, 0);
            result.justEnableHidden = installedAppInfo != null;
            if (result.justEnableHidden) {
                // The next user id is the first index whose installed user differs from the index,
                // or the array length if none does: for users [0, 1, 3] it picks 2, and for [0, 1,
                // 2] it picks 3.
                int[] userIds = installedAppInfo.getInstalledUsers();
                int nextUserId = userIds.length;
                for (int i = 0; i < userIds.length; i++) {
                    if (userIds[i] != i) {
                        nextUserId = i;
                        break;
                    }
                }
                result.userId = nextUserId;
                // A missing virtual user is created first, named "Space" plus the id plus one, so
                // id 2 gives "Space 3"; failure to create it aborts the add.
                if (VUserManager.get().getUserInfo(nextUserId) == null) {
                    VUserInfo newUserInfo = VUserManager.get().createUser("Space " + (nextUserId + 1), 2);
                    if (newUserInfo == null) {
                        throw new IllegalStateException();
                    }
                }
                boolean success = VirtualCore.get().installPackageAsUser(nextUserId, info.packageName);
                if (!success) {
                    throw new IllegalStateException();
                }
            } else {
                if (!mRepo.addVirtualApp(info).isSuccess) {
                    throw new IllegalStateException();
                }
            }
        }).then((res) -> {
            // Looks up the app data of the package once the install has finished, so the done step
            // can wrap or mark it.
            result.appData = PackageAppDataStorage.get().acquire(info.packageName);
        }).fail((err) -> {
            DialogUIUtils.dismiss(bb);
            Toast.makeText(MainActivity.this, "制作分身失败", Toast.LENGTH_SHORT).show();
        }).done(res -> {
            DialogUIUtils.dismiss(bb);
            String packName = "";
            // An extra copy for a non-zero user is wrapped as MultiplePackageAppData with that
            // user id; user 0, whether new or re-enabled, uses the package's own data.
            if (result.justEnableHidden && result.userId != 0) {
                MultiplePackageAppData appData = new MultiplePackageAppData(result.appData, result.userId);
                appData.isLoading = true;
                handleLoadingApp(appData);
                packName = appData.appInfo.packageName + appData.userId;
            } else {
                PackageAppData data = result.appData;
                data.isLoading = true;
                handleLoadingApp(data);
                packName = data.packageName;
            }

            String appName1 = AppConfig.getInstance().getString("FIRST_APP_NAME", "close");
            String appName2 = AppConfig.getInstance().getString("SECOND_APP_NAME", "close");
            // The new clone takes the first slot still holding "close" and stamps its creation
            // time; with both slots taken nothing is recorded. "opnfs" is then cleared, so a paid
            // extra clone allows only one add.
            if (appName1.equals("close")) {
                AppConfig.getInstance().putString("FIRST_APP_NAME", packName);
                long nowTime = System.currentTimeMillis();
                AppConfig.getInstance().putLong("FIRST_APP_TIME", nowTime);
            } else if (appName2.equals("close")) {
                AppConfig.getInstance().putString("SECOND_APP_NAME", packName);
                long nowTime = System.currentTimeMillis();
                AppConfig.getInstance().putLong("SECOND_APP_TIME", nowTime);
            }
            AppConfig.getInstance().putBoolean("opnfs", false);
        });
    }

    /**
     * Runs preOpt on the package when asked, then pads the background step so it lasts at least
     * 1500 ms: if preOpt took 400 ms, it sleeps 1100 ms. Afterwards it clears the loading state,
     * may offer a shortcut and reloads the list.
     */
    private void handleOptApp(AppData model, final String packageName, boolean needOpt) {
        VUiKit.defer().when(() -> {
            long before = System.currentTimeMillis();
            if (needOpt) {
                try {
                    // An IOException from preOpt is printed and the step still finishes normally,
                    // so the app leaves its loading state either way.
                    VirtualCore.get().preOpt(packageName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - before;
            long sleep = 1500L - cost;
            if (sleep > 0L) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).done((res) -> {
            // Only the two known AppData types are updated; any other type keeps its loading flag.
            if (model instanceof PackageAppData) {
                ((PackageAppData) model).isLoading = false;
                ((PackageAppData) model).isFirstOpen = true;
            } else if (model instanceof MultiplePackageAppData) {
                ((MultiplePackageAppData) model).isLoading = false;
                ((MultiplePackageAppData) model).isFirstOpen = true;
            }

            // The shortcut prompt appears only when the "shotcut" setting is on.
            if (AppConfig.getInstance().getBoolean("shotcut", false)) {
                askCreateShortcut(model);
            }
            mRepo.getVirtualApps().done(this::loadFinish).fail(this::loadError);
        });
    }

    //至少显示1.5秒的加载状态后刷新列表
    private void handleLoadingApp(AppData model) {
        // Both timestamps are taken back to back, so cost is close to 0 and the thread sleeps
        // about the full 1500 ms before the list refreshes.
        VUiKit.defer().when(() -> {
            long before = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - before;
            long sleep = 1500L - cost;
            if (sleep > 0L) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).done((res) -> {
            // The reload that follows produces new models through loadFinish and initData, which
            // redraws the grid without the loading state.
            if (model instanceof PackageAppData) {
                ((PackageAppData) model).isLoading = false;
                ((PackageAppData) model).isFirstOpen = true;
            } else if (model instanceof MultiplePackageAppData) {
                ((MultiplePackageAppData) model).isLoading = false;
                ((MultiplePackageAppData) model).isFirstOpen = true;
            }

            if (AppConfig.getInstance().getBoolean("shotcut", false)) {
                askCreateShortcut(model);
            }
            mRepo.getVirtualApps().done(this::loadFinish).fail(this::loadError);
        });
    }

    /**
     * Removes a clone from the repository, user 0 for a primary clone and its own user id
     * otherwise, then reloads the list. Any exception, including a ClassCastException for an
     * AppData of another type, is caught and printed.
     */
    public void deleteApp(AppData data) {
        try {
            String packName = "";
            if (data instanceof PackageAppData) {
                PackageAppData model = (PackageAppData) data;
                mRepo.removeVirtualApp(model.packageName, 0);
                packName = model.packageName;
            } else {
                MultiplePackageAppData model = (MultiplePackageAppData) data;
                mRepo.removeVirtualApp(model.appInfo.packageName, model.userId);
                packName = model.appInfo.packageName + model.userId;
            }
            String appName1 = AppConfig.getInstance().getString("FIRST_APP_NAME", "close");  //获取第一个应用分身
            String appName2 = AppConfig.getInstance().getString("SECOND_APP_NAME", "close"); //获取第二个应用分身
            if (appName1.equals(packName)) {
                appName1 = AppConfig.getInstance().getString("FIRST_APP_NAME", "delete");
            }
            if (appName2.equals(packName)) {
                appName2 = AppConfig.getInstance().getString("SECOND_APP_NAME", "delete");
            }

            mRepo.getVirtualApps().done(this::loadFinish).fail(this::loadError);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks VirtualCore to place a launcher shortcut for the clone. The listener keeps the app's
     * name and stamps a badge at the bottom-right of its icon. A toast appears only if VirtualCore
     * reports success.
     */
    public void createShortcut(AppData data) {
        VirtualCore.OnEmitShortcutListener listener = new VirtualCore.OnEmitShortcutListener() {
            @Override
            public Bitmap getIcon(Bitmap originIcon) {
                Bitmap shortcutIcon = BitmapFactory.decodeResource(getResources(), R.drawable.main_grid_item_pkg_icon_superscript2);
                return ImageUtil.createWaterMaskRightBottom(MainActivity.this, originIcon, shortcutIcon, 0, 0);
            }

            @Override
            public String getName(String originName) {
                return originName;
            }
        };
        boolean success = false;
        // A primary clone uses user 0; a MultiplePackageAppData uses its own user id; any other
        // type leaves success false.
        if (data instanceof PackageAppData) {
            success = VirtualCore.get().createShortcut(0, ((PackageAppData) data).packageName, listener);
        } else if (data instanceof MultiplePackageAppData) {
            MultiplePackageAppData model = (MultiplePackageAppData) data;
            success = VirtualCore.get().createShortcut(model.userId, model.appInfo.packageName, listener);
        }
        if (success) {
            Toast.makeText(this, "已添加", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Clears the first-open mark and starts LoadingActivity with the package and user id, 0 for a
     * primary clone. Errors are printed, not shown.
     */
    public void launchApp(AppData data) {
        try {
            if (data instanceof PackageAppData) {
                PackageAppData appData = (PackageAppData) data;
                appData.isFirstOpen = false;
                LoadingActivity.launch(this, appData.packageName, 0);
            } else if (data instanceof MultiplePackageAppData) {
                MultiplePackageAppData appData = (MultiplePackageAppData) data;
                appData.isFirstOpen = false;
                LoadingActivity.launch(this, appData.appInfo.packageName, appData.userId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Wires both popup menu items to one listener that first dismisses the popup, then asks to
     * delete (menu1) or creates a shortcut (menu2) for the pressed app.
     */
    private void handleLogic(View contentView, final AppData model) {
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        askDeleteApp(model);
                        break;
                    case R.id.menu2:
                        createShortcut(model);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.menu2).setOnClickListener(onClickListener);
    }


    /**
     * Returns this package's versionCode, or 0 if the package lookup fails, so any positive server
     * version then counts as newer.
     */
    private int getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int version = info.versionCode;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks on every return to this screen whether a pending web payment has finished.
        PayWap.getInstance().checkPayState(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //支付成功
    public void payReturn() {
        int type = AppConfig.getInstance().getInt("paytype", -1);
        AppConfig.getInstance().putBoolean("pay", true);
        if (type == 2) {
            //打开分身
            AppConfig.getInstance().putBoolean("opnfs", true);
            Intent intent = new Intent(MainActivity.this, ListAppActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 5);
        } else if (type == 3) {
            //解除该分身的计时限制
            String packName = AppConfig.getInstance().getString("packName", "");
            String appName1 = AppConfig.getInstance().getString("FIRST_APP_NAME", "close");  //获取第一个应用分身
            String appName2 = AppConfig.getInstance().getString("SECOND_APP_NAME", "close"); //获取第二个应用分身
            // Only the first matching slot is unlocked; if the saved key matches neither slot,
            // nothing changes.
            if (appName1.equals(packName)) {
                AppConfig.getInstance().putString("FIRST_APP_NAME", "open");
            } else if (appName2.equals(packName)) {
                AppConfig.getInstance().putString("SECOND_APP_NAME", "open");
            }
        } else if (type == 1) {
            //打开vip
            AppConfig.getInstance().putBoolean("vip", true);
        }
    }

    /**
     * Yes/no prompt: the right button creates the shortcut, then both buttons close the dialog.
     */
    private void askCreateShortcut(AppData model) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(
                "是否创建快捷方式？")
                .style(1)
                .titleTextSize(23)
                .show();

        dialog.btnText("否", "是");

        dialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        createShortcut(model);
                        dialog.dismiss();
                    }
                }
        );

    }

    /**
     * Confirm prompt before deleting a clone and its data; only the right button calls deleteApp.
     */
    private void askDeleteApp(AppData model) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(
                "分身应用产生的数据也将被删除，确认删除吗？")
                .style(1)
                .titleTextSize(23)
                .show();

        dialog.btnText("取消", "删除");

        dialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        deleteApp(model);
                        dialog.dismiss();
                    }
                }
        );

    }

    /**
     * 两次返回键退出程序,菜单键被屏蔽
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key: a press more than 2000 ms after the last counted one only stores the time and
        // shows a toast. A press within 2000 ms finishes the activity. Example: press at 10,000 ms
        // (gap 10,000 from 0) shows the toast, then a press at 11,500 ms (gap 1,500) finishes.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - currentBackPressedTime) > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                ToastUtils.showToast("再按一次退出程序");
                return true;
            }
            // After finish the event still goes to super below.
            finish();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取更新信息
     */
    public void updateInspTask() {
        // Queries the server with the derived user ID and channel name. A success parses the first
        // array element into UpdateInspBean; an error builds a bean from the HTTP status (or null
        // when there is no response). Both then run the version check.
        NetCommunicate.executeNetHttpJsonArray(this,
                HttpUrls.HOST_HB_UPDATE + "?userCode=" + getUserId(this) + "&channel=" + SystemUtil.getChannelName(this),
                new OnJsonArrayResultListening() {
                    @Override
                    public void onJsonResultStr(RequestQueue queue, JsonArrayRequest request) {

                    }
                },
                new Listener<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray response) {
                        super.onSuccess(response);
                        Log.e("uuuuuu", response.toString());
                        try {
                            // Only the first element of the reply is read; an empty array throws
                            // here, the exception is printed, and the version check runs with
                            // whatever result already holds.
                            JSONObject j = response.getJSONObject(0);
                            result = JSON.parseObject(j.toString(), UpdateInspBean.class);
                            // The server decides VIP: openfee 1 turns the flag on and any other
                            // value turns it off, so it is reset on every successful check.
                            if (result.getOpenfee() == 1) {
                                AppConfig.getInstance().putBoolean("vip", true);
                            } else {
                                AppConfig.getInstance().putBoolean("vip", false);
                            }
                            kefuStr = result.getVersionSerNum();
                            // Adds a colon after the label, so "QQ客服12345" becomes "QQ客服:12345";
                            // the support dialog removes the same "QQ客服:" prefix to get the
                            // number.
                            kefuStr = kefuStr.replace("QQ客服", "QQ客服:");
                            myid.setText(kefuStr);
                            feeChannel = result.getFeeChannel();
                            result.setRspCod("000000");
                            result.setRspMsg("获取信息成功!");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        VersionUpdateDetectionWin(result);
                    }

                    @Override
                    public void onError(NetroidError error) {
                        super.onError(error);
                        // With no network response the status string stays null; otherwise it is
                        // the HTTP status code as text, and NetCommunicate turns it into a bean.
                        if (error.networkResponse == null) {
                            resultStr = null;
                        } else {
                            resultStr = error.networkResponse.statusCode + "";
                        }
                        result = NetCommunicate.getUpdateInsp(resultStr);
                        VersionUpdateDetectionWin(result);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        // Cancel and retry only store a status string here; neither triggers the
                        // version check.
                        resultStr = "701";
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
                        resultStr = "703";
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
                }

        );
    }

    /**
     * 从IMEI截取用户ID
     */
    public String getUserId(Activity act) {
        // Takes characters 4 through 13 of the IMEI, ten characters, as the user ID; the string
        // must have at least 14 characters or substring throws.
        String imei = SystemUtil.getIMEI(act);
        String userId = imei.substring(4, 14);
        return userId;
    }

    /**
     * 版本检测
     *
     * @param result 服务器返回的更新信息
     */
    private void VersionUpdateDetectionWin(UpdateInspBean result) {
        // Shows or updates the update dialog when the server version is newer. A null result
        // closes any open dialog. A version string that is not a number throws
        // NumberFormatException, which the catch turns into a network toast.
        try {
            if (result != null) {
                int version = Integer.parseInt(result.getVersionNum());
                // Example: installed versionCode 5 and server "7" means 5 < 7, so an update is
                // offered; equal or older versions change nothing.
                if (getVersion() < version) {
                    // A missing flag counts as "0"; values other than "0" or "1" show no dialog.
                    if (result.getIsMustUpdate() == null) {
                        isForce = "0";
                    } else {
                        isForce = result.getIsMustUpdate();
                    }
                    apkUrl = result.getUpdateURL();
                    int index = apkUrl.lastIndexOf("/");
                    // The file name is the text after the last slash, so "a/b/c.apk" gives
                    // "c.apk"; a URL without a slash keeps the whole string.
                    apkNam = apkUrl.substring(index + 1, apkUrl.length());
                    // For "0" the dialog uses visibility mode 2 and its buttons map btn_neg to
                    // downloadApk and btn_pos to dismiss.
                    if (isForce.equals("0")) {
                        // An already showing dialog is reused: its text and listener are replaced
                        // so repeated checks do not stack dialogs.
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.setVisibility(2);
                            updateDialog.updateUI(
                                    "版本更新",
                                    result.getDescription(),
                                    "正在更新",
                                    "确认更新",
                                    "取消更新"
                            );
                            updateDialog.setOnMyDialogClickListener(new OnMyDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_neg:
                                            downloadApk();
                                            break;
                                        case R.id.btn_pos:
                                            updateDialog.dismiss();
                                            break;
                                    }
                                }
                            });
                        } else {
                            updateDialog = new UpdateDialog(MainActivity.this,
                                    R.style.dialog,
                                    "版本更新",
                                    result.getDescription(),
                                    0,
                                    new OnMyDialogClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.btn_neg:
                                                    downloadApk();
                                                    break;
                                                case R.id.btn_pos:
                                                    updateDialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                            // A new dialog cannot be dismissed with back or outside taps;
                            // setVisibility and updateUI run after show, like in the reuse branch.
                            updateDialog.setCancelable(false);
                            updateDialog.show();
                            updateDialog.setVisibility(2);
                            updateDialog.updateUI(
                                    "版本更新",
                                    result.getDescription(),
                                    "正在更新",
                                    "确认更新",
                                    "取消更新"
                            );
                        }
                    } else if (isForce.equals("1")) {
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.setVisibility(1);
                            updateDialog.updateUI(
                                    "版本更新",
                                    result.getDescription(),
                                    "正在更新",
                                    "确认更新",
                                    "取消更新"
                            );
                            updateDialog.setOnMyDialogClickListener(new OnMyDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.version_ok:
                                            downloadApk();
                                            break;
                                        case R.id.btn_neg:
                                            downloadApk();
                                            break;
                                        case R.id.btn_pos:
                                            updateDialog.dismiss();
                                            break;
                                    }
                                }
                            });
                        } else {
                            updateDialog = new UpdateDialog(MainActivity.this,
                                    R.style.dialog,
                                    "版本更新",
                                    result.getDescription(),
                                    0,
                                    new OnMyDialogClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.version_ok:
                                                    downloadApk();
                                                    break;
                                                case R.id.btn_neg:
                                                    downloadApk();
                                                    break;
                                                case R.id.btn_pos:
                                                    updateDialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                            updateDialog.setCancelable(false);
                            updateDialog.show();
                            updateDialog.setVisibility(1);
                            updateDialog.updateUI(
                                    "版本更新",
                                    result.getDescription(),
                                    "正在更新",
                                    "确认更新",
                                    "取消更新"
                            );
                        }
                    }
                }
            } else {
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "网络异常!请检查网络状况!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 下载APK
     */
    public void downloadApk() {
        // Switches the dialog to visibility mode 3 and starts the download to the folder from
        // FileUtil.setMkdir, under apkNam. loadHandler gets progress, completion and failure as
        // the three message codes.
        updateDialog.setVisibility(3);
        NetCommunicate.downloadFile(
                this,
                apkUrl,
                loadHandler,
                FileUtil.setMkdir(this) + File.separator + apkNam,
                DOWN_UPDATE,
                DOWN_OVER,
                DOWN_ERROR,
                new OnHttpFileDownloader() {
                    @Override
                    public void onResultQueue(FileDownloader fileDownloader, RequestQueue downloadQueue) {
                        MainActivity.this.fileDownloader = fileDownloader;
                    }
                });
        // fileDownloader is read right after downloadFile returns, so this relies on onResultQueue
        // having been called during that call.
        fileDownloader.get(FileUtil.setMkdir(this) + File.separator + apkNam, apkUrl);
    }

    //处理版本检测与下载进度的消息
    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CALL_DETECTION: //版本检测
                    updateInspTask();
                    break;
                case DOWN_OVER: //下载完成
                    // Completion carries the saved path under "filePath", which is handed straight
                    // to the installer.
                    downloadBd = msg.getData();
                    File file = new File(downloadBd.getString("filePath"));
                    installApk(file);
                    break;
                case DOWN_UPDATE: //进度更新
                    // Progress is forwarded only while the dialog is showing, as message 9 on its
                    // own handler with "current" and "count" copied into a new bundle.
                    if (updateDialog != null && updateDialog.isShowing()) {
                        downloadBd = msg.getData();
                        long curProgress = downloadBd.getLong("current");
                        long count = downloadBd.getLong("count");

                        Message message = updateDialog.updateHandler.obtainMessage(9);
                        Bundle bundle = new Bundle();
                        bundle.putLong("current", curProgress);
                        bundle.putLong("count", count);
                        message.setData(bundle);
                        message.sendToTarget();
                    }
                    break;
                case DOWN_ERROR: //下载失败
                    // On failure the dialog shows "更新失败" in visibility mode 2. btn_neg retries the
                    // download and btn_pos closes this activity, or the whole task from API 16 on
                    // through finishAffinity.
                    if (updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.setVisibility(2);
                        updateDialog.updateUI(
                                "版本更新",
                                result.getDescription(),
                                "更新失败",
                                "确认更新",
                                "取消更新"
                        );
                        updateDialog.setOnMyDialogClickListener(new OnMyDialogClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_neg:
                                        downloadApk();
                                        break;
                                    case R.id.btn_pos:
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                                            finish();
                                        else
                                            finishAffinity();
                                        break;
                                }
                            }
                        });
                    } else {
                        // With no dialog showing, a new non-cancelable one is built with the same
                        // buttons; it reads result, so a prior update reply is needed here.
                        updateDialog = new UpdateDialog(MainActivity.this,
                                R.style.CustomDialog,
                                "版本更新",
                                result.getDescription(),
                                0,
                                new OnMyDialogClickListener() {
                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.btn_neg:
                                                downloadApk();
                                                break;
                                            case R.id.btn_pos:
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                                                    finish();
                                                else
                                                    finishAffinity();
                                                break;
                                        }
                                    }
                                });
                        updateDialog.setCancelable(false);
                        updateDialog.show();
                        updateDialog.setVisibility(2);
                        updateDialog.updateUI(
                                "版本更新",
                                result.getDescription(),
                                "更新失败",
                                "确认更新",
                                "取消更新"
                        );
                    }
                    break;
            }
        }
    };

    /**
     * 安装APK
     */
    @SuppressLint("SdCardPath")
    private void installApk(File file) {
        // Opens the system package installer for the downloaded file by viewing its file Uri with
        // the APK MIME type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
