package com.prirara.app.reader02.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.adapter.holder.ListAppHolder;
import com.prirara.app.reader02.home.models.AppInfo;
import com.prirara.app.reader02.widgets.drecyclerview.DBaseRecyclerViewAdapter;

import java.util.List;

/**
 * The rows of the app list: each app's icon and name; a tap reports the row's position.
 */
public class ListApp2Adapter extends DBaseRecyclerViewAdapter<AppInfo> {

    public ListApp2Adapter(Context context, List<AppInfo> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListAppHolder(parent, R.layout.item_list_app);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ListAppHolder appHolder = (ListAppHolder) holder;
        AppInfo info = mDatas.get(position);
        appHolder.appIcon.setImageDrawable(info.icon);
        appHolder.app_name.setText(info.name);
        appHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListsner != null) {
                    onClickItemListsner.onClick(position);
                }
            }
        });
    }
}
