/*
 * Shows a pull-to-refresh grid of contact cards built from ten fixed entries, with no network or
 * storage behind it. init looks up the refresh layout and grid and creates the backing list,
 * initListener makes this fragment the refresh delegate, and initData fills the grid for the first
 * time. Each pull-down calls getCommentTask again, which clears and refills the same list,
 * attaches a new adapter and stops the refresh animation. The list, grid and refresh layout are
 * shared fields, so getCommentTask needs init to have run first.
 */
package com.prirara.app.reader02.avtivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.entity.PaiUserBean;
import com.prirara.app.reader02.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class PaiFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {

    /**
     * Needs to be found in init before initListener sets its delegate and before getCommentTask
     * calls endRefreshing.
     */
    private BGARefreshLayout mRefreshLayout;
    private GridView gvVideos;

    private PaiAdapter adapter;
    /**
     * Backs the grid. getCommentTask clears and refills this same instance, so positions in the
     * grid match indexes here.
     */
    private List<PaiUserBean> lists;

    @Override
    protected int setContentView() {
        return R.layout.frg_xiu;
    }

    @Override
    protected void init() {
        lists = new ArrayList<>();
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        gvVideos = (GridView) findViewById(R.id.gvVideos);
        // The grid uses this inline listener, not the fragment's own onItemClick, because the
        // fragment is never registered on the grid.
        gvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PaiUserBean bean=lists.get(position);
            }
        });
        // The second argument turns off the load-more footer, which matches
        // onBGARefreshLayoutBeginLoadingMore returning false.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), false));
    }

    @Override
    protected void initData() {
        getCommentTask();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setDelegate(this);
    }

    @Override
    public void onKeyBack() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /* BGARefresh下拉刷新回调方法 */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down rebuilds the whole list. getCommentTask ends the refresh itself, so no other
        // call is needed here.
        getCommentTask();
    }

    public String getUserId(Activity activity) {
        // Takes characters 4 through 13 of the IMEI. For a 15-digit IMEI that gives 10 characters.
        // A value shorter than 14 characters makes substring throw
        // StringIndexOutOfBoundsException.
        return SystemUtil.getIMEI(activity).substring(4, 14);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getCommentTask() {
        // Clearing first keeps repeated refreshes from piling up copies of the ten entries.
        lists.clear();
        PaiUserBean bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin01);
        bean.setXing("丫丫");
        bean.setWeixin("zhu****168");
        // The counts go down from one entry to the next, so the grid shows the cards in order of
        // falling count.
        bean.setAddTimes(154012);
        lists.add(bean);
        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin02);
        bean.setXing("海外代购");
        bean.setWeixin("xi****zl");
        bean.setAddTimes(153211);
        lists.add(bean);
        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin03);
        bean.setXing("赵先生");
        bean.setWeixin("451****zhao");
        bean.setAddTimes(144658);
        lists.add(bean);
        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin04);
        bean.setXing("小雪");
        bean.setWeixin("a_****14a");
        bean.setAddTimes(141114);
        lists.add(bean);
        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin05);
        bean.setXing("美白123");
        bean.setWeixin("sa3****d12");
        bean.setAddTimes(136876);
        lists.add(bean);
        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin06);
        bean.setXing("美丽传说");
        bean.setWeixin("dad****hr");
        bean.setAddTimes(134861);
        lists.add(bean);
        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin07);
        bean.setXing("招商加盟");
        bean.setWeixin("186****1287");
        bean.setAddTimes(133257);
        lists.add(bean);
        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin08);
        bean.setXing("加我加我加我");
        bean.setWeixin("136****6392");
        bean.setAddTimes(131679);
        lists.add(bean);

        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin09);
        bean.setXing("张晓丽");
        bean.setWeixin("bn****1a1");
        bean.setAddTimes(129135);
        lists.add(bean);
        bean=new PaiUserBean();
        bean.setImg(R.drawable.weixin10);
        bean.setXing("装修设计");
        bean.setWeixin("132****8672");
        bean.setAddTimes(129018);
        lists.add(bean);
        // A new adapter is built on every call rather than notifying the old one, and it is given
        // the same list instance.
        adapter=new PaiAdapter(getActivity(),lists);
        gvVideos.setAdapter(adapter);
        /** 结束下拉刷新 */
        mRefreshLayout.endRefreshing();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so the grid only ever
        // holds the ten entries.
        return false;
    }


}
