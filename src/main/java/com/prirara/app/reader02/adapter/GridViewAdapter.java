package com.prirara.app.reader02.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.home.models.AppData;
import com.prirara.app.reader02.home.models.MultiplePackageAppData;

import java.util.List;

/**
 * One page of the main grid: the clones from page * pageSize on, at most pageSize of them.
 */
public class GridViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<AppData> apps;
    private final int page;
    private final int pageSize;

    public GridViewAdapter(Context context, List<AppData> apps, int page, int pageSize) {
        this.context = context;
        this.apps = apps;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        return Math.min(pageSize, apps.size() - page * pageSize);
    }

    @Override
    public AppData getItem(int position) {
        return apps.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clone_grid, parent, false);
        }
        AppData data = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_app_icon);
        icon.setImageDrawable(data.getIcon());
        icon.setAlpha(data.isLoading() ? 0.4f : 1f);
        ((TextView) convertView.findViewById(R.id.item_app_name)).setText(data.getName());
        convertView.findViewById(R.id.item_loading).setVisibility(data.isLoading() ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.item_first_open).setVisibility(data.isFirstOpen() ? View.VISIBLE : View.GONE);
        TextView badge = (TextView) convertView.findViewById(R.id.item_badge);
        if (data instanceof MultiplePackageAppData) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(((MultiplePackageAppData) data).userId + 1));
        } else {
            badge.setVisibility(View.GONE);
        }
        return convertView;
    }
}
