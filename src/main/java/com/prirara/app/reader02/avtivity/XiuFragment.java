/*
 * Shows a pull-to-refresh grid of users fetched from the list endpoint, with the request keyed by
 * this device's user id. The reply is split into records and then fields, parsed into
 * JiaFenUserBean objects, sorted by remaining time from longest to shortest and handed to a new
 * XiuAdapter. A pull-down refresh repeats the same request, and the refresh indicator stops when
 * the request finishes. Load-more is declined, and the other click and long-click callbacks do
 * nothing.
 */
package com.prirara.app.reader02.avtivity;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.entity.JiaFenUserBean;
import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.network.NetCommunicate;
import com.prirara.app.reader02.network.interfaces.OnStringResultListening;
import com.prirara.app.reader02.utils.SystemUtil;
import com.prirara.app.reader02.widgets.ToastUtils;
import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.NetroidError;
import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XiuFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {
    /**
     * Reused across refreshes and cleared before each parse; the adapter holds this same list
     * object.
     */
    private List<JiaFenUserBean> lists;
    private XiuAdapter adapter;
    private GridView gvVideos;
    private BGARefreshLayout mRefreshLayout;

    @Override
    protected int setContentView() {
        return R.layout.frg_xiu;
    }

    @Override
    protected void init() {
        lists = new ArrayList<>();
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        gvVideos = (GridView) findViewById(R.id.gvVideos);
        gvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JiaFenUserBean v = lists.get(position);
            }

        });
        // The false argument turns off the library's load-more footer.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), false));
    }

    @Override
    protected void initData() {
        // First load of the grid; later loads come from pull-down refresh.
        getCommentTask();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setDelegate(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onKeyBack() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getCommentTask();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so only pull-down
        // refresh fetches data.
        return false;
    }

    /**
     * userCode is the same ten-character IMEI slice the adapter uses to find the user's own row.
     */
    public void getCommentTask() {
        NetCommunicate.executeNetHttpString(getActivity(), HttpUrls.HOST_PAY_JIAFEN_LIST + "?userCode=" + getUserId(getActivity()), new OnStringResultListening() {
            @Override
            public void onResultStr(RequestQueue queue,
                                    StringRequest request) {
            }
        }, new Listener<String>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onSuccess(String response) {
                super.onSuccess(response);
                Log.e("uuuuuu", response);
                if (response == null || response.equals("")) {
                    return;
                }
                // Records are separated by ":O,"; a reply with no separator becomes a single
                // record.
                String ss[] = response.split(":O,");
                if (ss == null || ss.length <= 0) {
                    return;
                }
                // Cleared only after a non-empty reply, so an empty reply keeps the old grid.
                lists.clear();
                for (int i = 0; i < ss.length; i++) {
                    String s = ss[i];
                    // The limit of -1 keeps trailing empty fields: "a:O.b:O.c:O.10:O." gives five
                    // fields with an empty last one, while the default split would give four and
                    // the record would be dropped.
                    String[] infos = s.split(":O\\.", -1);
                    // A record without exactly five fields is skipped, and the rest of the list is
                    // still parsed.
                    if (infos == null || infos.length != 5) {
                        continue;
                    }

                    JiaFenUserBean jiaFenUserBean = new JiaFenUserBean();
                    // Field order is contact id, xing, user code, remaining seconds, note; the
                    // fourth field must parse as an integer.
                    jiaFenUserBean.setImg(infos[2]);
                    jiaFenUserBean.setWeixin(infos[0]);
                    jiaFenUserBean.setXing(infos[1]);
                    jiaFenUserBean.setLeftTime(Integer.parseInt(infos[3]));
                    jiaFenUserBean.setShuoming(infos[4]);
                    lists.add(jiaFenUserBean);
                }
                Collections.sort(lists, new Comparator<JiaFenUserBean>() {
                    @Override
                    public int compare(JiaFenUserBean o1, JiaFenUserBean o2) {
                        // Sorts by remaining time from longest to shortest, e.g. 7200 before 3600,
                        // which sets the rank the adapter shows.
                        return o2.getLeftTime() - o1.getLeftTime();
                    }
                });
                // A new adapter is set on each success instead of notifying the old one.
                adapter = new XiuAdapter(getActivity(), lists);
                gvVideos.setAdapter(adapter);
            }

            @Override
            public void onError(NetroidError error) {
                super.onError(error);
                // Only a toast is shown; the grid keeps its previous contents.
                ToastUtils.showToast("网络异常!请检查网络状况!");
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh indicator once the request completes.
                mRefreshLayout.endRefreshing();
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

    /**
     * Needs at least 14 characters and returns the characters at indices 4 to 13.
     */
    public String getUserId(Activity context) {
        String imei = SystemUtil.getIMEI(context);
        String userId = imei.substring(4, 14);
        return userId;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
