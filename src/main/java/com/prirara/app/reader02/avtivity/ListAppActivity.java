package com.prirara.app.reader02.avtivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.abs.ListAppContract;
import com.prirara.app.reader02.abs.ui.VUiKit;
import com.prirara.app.reader02.adapter.ListApp2Adapter;
import com.prirara.app.reader02.home.models.AppInfo;
import com.prirara.app.reader02.home.models.AppInfoLite;
import com.prirara.app.reader02.home.models.ComparatorAppData;
import com.prirara.app.reader02.home.repo.AppDataSource;
import com.prirara.app.reader02.home.repo.AppRepository;
import com.prirara.app.reader02.widgets.Divider;
import com.prirara.app.reader02.widgets.ProgressWheel;
import com.prirara.app.reader02.widgets.TitleBar;
import com.prirara.app.reader02.widgets.XStatusBarHelper;
import com.prirara.app.reader02.widgets.drecyclerview.DBaseRecyclerViewAdapter;
import com.prirara.app.reader02.widgets.drecyclerview.DRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 用户添加App列表页。
 */

public class ListAppActivity extends BaseActivity implements ListAppContract {
    private RecyclerView recyclerView;
    private ListApp2Adapter appAdapter;
    private List<AppInfo> tempModels;
    private List<File> dirs = new ArrayList<>();
    private ProgressWheel progressWheel;
    private DRecyclerViewAdapter dRecyclerViewAdapter;
    private List<AppInfo> allModels;
    private List<AppInfo> hotModels;
    private AppDataSource mRepository;


    private void setTitleBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setBackgroundColor(Color.parseColor("#74c041"));
        mTitleBar.setLeftImageResource(R.drawable.common_title_bar_back);
        mTitleBar.setLeftText("返回");
        mTitleBar.setLeftTextColor(Color.WHITE);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.setTitle("添加双开应用");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setSubTitleColor(Color.WHITE);
        mTitleBar.setDividerColor(Color.GRAY);
        mTitleBar.setActionTextColor(Color.WHITE);
    }

    @Override
    protected void initViews() {
        setTitleBar();
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new Divider(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app);
        XStatusBarHelper.tintStatusBar(this, Color.parseColor("#74c041"));
        this.initViews();
        mRepository = new AppRepository(this);
        startLoading();
        // The app list loads asynchronously; the progress wheel stays visible until loadFinish
        // hides it.
        mRepository.getInstalledApps(this).done(this::loadFinish).fail(this::loadError);
        // Storage permission is requested after loading starts; a grant triggers a second load in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
    }

    void loadError(Throwable e) {
        e.printStackTrace();
        // Retries the load once. The retry has no failure handler, so a second error is not
        // reported.
        VUiKit.defer().when(() -> {
            mRepository.getInstalledApps(this).done(this::loadFinish);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any single granted permission reloads the list once; denials do nothing.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                VUiKit.defer().when(() -> {
                    mRepository.getInstalledApps(this).done(this::loadInstalledAppsFinish);
                });
                break;
            }
        }
    }


    @Override
    public void startLoading() {
        progressWheel.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadFinish(List<AppInfo> models) {
        Log.e("", models.size() + " 数据");
        progressWheel.setVisibility(View.GONE);
        allModels = new ArrayList<>();
        hotModels = new ArrayList<>();
        //这里需要排序
        Collections.sort(models, new ComparatorAppData());

        for (int i = 0; i < models.size(); i++) {
            // Hot apps are matched by exact display label only.
            if (models.get(i).name.equals("QQ") || models.get(i).name.equals("微信") || models.get(i).name.equals("支付宝") || models.get(i).name.equals("手机淘宝")) {
                hotModels.add(models.get(i));
                // The item is removed from the caller's list; i-- keeps the loop from skipping the
                // element that shifts into slot i.
                models.remove(i);
                i--;
            }

        }

        // Each section starts with a placeholder AppInfo flagged showColumn. For example, three
        // hot apps give the header "热门双开应用(3)".
        if (hotModels.size() > 0) {
            AppInfo model = new AppInfo();
            model.columnName = "热门双开应用(" + hotModels.size() + ")";
            model.showColumn = true;

            allModels.add(model);
            allModels.addAll(hotModels);
        }

        if (models.size() > 0) {
            AppInfo model = new AppInfo();
            model.columnName = "其他应用(" + models.size() + ")";
            model.showColumn = true;

            allModels.add(model);
            allModels.addAll(models);
        }

        appAdapter = new ListApp2Adapter(this, allModels);
        dRecyclerViewAdapter = new DRecyclerViewAdapter(appAdapter);
        addRandomView(allModels);

        appAdapter.setOnClickItemListsner(new DBaseRecyclerViewAdapter.OnClickItemListsner() {
            @Override
            public void onClick(int position) {
                // Positions count the header rows too, because allModels holds the headers inline.
                AppInfo appInfo = allModels.get(position);
                Intent i = new Intent(ListAppActivity.this, MainActivity.class);
                i.putExtra("extra.app.model", new AppInfoLite(appInfo));
                // The caller receives result code 10, with the chosen app under "extra.app.model".
                setResult(10, i);
                ListAppActivity.this.finish();

            }
        });

        recyclerView.setAdapter(dRecyclerViewAdapter);
    }

    @Override
    public void loadInstalledAppsFinish(List<AppInfo> models) {
        loadFinish(models);
    }

    void load(List<AppInfo> models) {
        tempModels.addAll(models);
        loadFinish(tempModels);
    }

    /**
     * Puts a group header view at every index whose entry has showColumn set, i.e. at each
     * section's start.
     */
    private void addRandomView(List<AppInfo> models) {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).showColumn) {
                View group_layout = LayoutInflater.from(this).inflate(R.layout.layout_package_item_group, recyclerView, false);
                ((TextView) group_layout.findViewById(R.id.tv_group)).setText(models.get(i).columnName);
                group_layout.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                dRecyclerViewAdapter.addRandomView(group_layout, i);
            }
        }
    }


}
