package com.prirara.app.reader02.widgets.drecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list of models that reports a click on a row by its position.
 */
public abstract class DBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnClickItemListsner {
        void onClick(int position);
    }

    protected final Context mContext;
    protected final List<T> mDatas;
    protected OnClickItemListsner onClickItemListsner;

    public DBaseRecyclerViewAdapter(Context context, List<T> datas) {
        mContext = context;
        // The caller's list itself is kept, not a copy, so changes to it need a notify call.
        mDatas = datas;
    }

    public void setOnClickItemListsner(OnClickItemListsner listener) {
        onClickItemListsner = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
