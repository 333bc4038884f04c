package com.prirara.app.reader02.widgets.drecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and shows a given view in place of the row at a given position; every other
 * row, and every position, stays that of the wrapped adapter.
 */
public class DRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter's view types must stay below this value, or they would be taken for
     * replaced rows.
     */
    private static final int TYPE_RANDOM_VIEW = 100000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private final SparseArray<View> randomViews = new SparseArray<>();

    public DRecyclerViewAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mAdapter = adapter;
        // Only a full data change is passed on.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addRandomView(View view, int position) {
        // One view per position; adding another at the same position replaces the earlier view.
        randomViews.put(position, view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (randomViews.get(position) != null) {
            // Each replaced position gets its own type, e.g. position 3 gives 100003, so that
            // onCreateViewHolder can find its view.
            return TYPE_RANDOM_VIEW + position;
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_RANDOM_VIEW) {
            // 100003 - 100000 gives position 3 back. A view can have only one parent, so there is
            // one holder per replaced position.
            return new RecyclerView.ViewHolder(randomViews.get(viewType - TYPE_RANDOM_VIEW)) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Replaced rows are not bound; each shows its view exactly as it was given.
        if (randomViews.get(position) == null) {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Replaced rows take the place of wrapped rows, so the count stays that of the wrapped
        // adapter.
        return mAdapter.getItemCount();
    }
}
