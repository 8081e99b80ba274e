/*
 * Stand-in for the unserved BaseRecyclerViewAdapterHelper library: a small working replacement with
 * only the members this project calls, written from its callers.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over data rows, then an optional footer view, then a load-more row while a
 * load-more listener is set and loading is enabled; with no data an empty view, when set, stands
 * alone. Binding the load-more row asks the listener for more, until loadMoreEnd; after
 * loadMoreFail it asks again when tapped.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_FOOTER = 0x10000111, TYPE_LOAD_MORE = 0x10000222, TYPE_EMPTY = 0x10000555;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_END = 2, LOAD_FAIL = 3;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected List<T> mData;
    private final int layoutResId;
    private View footerView, emptyView;
    private RequestLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * This stub keeps one footer, and a new footer replaces the old one; the library's
     * addFooterView appends each view to a footer layout and returns an index.
     */
    public void addFooterView(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    public void setEmptyView(View empty) {
        emptyView = empty;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        notifyDataSetChanged();
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnabled && loadMoreListener != null;
    }

    public boolean isLoadMoreEnd() {
        return loadState == LOAD_END;
    }

    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadState = LOAD_END;
        notifyDataSetChanged();
    }

    /** The load-more row offers a retry: a tap on it asks the listener again. */
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    /** Shows the expandable item's children under it. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        Object item = getItem(position);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<T> parent = (AbstractExpandableItem<T>) item;
        parent.setExpanded(true);
        List<T> children = parent.getSubItems() == null ? new ArrayList<T>() : parent.getSubItems();
        mData.addAll(position + 1, children);
        notifyDataSetChanged();
        return children.size();
    }

    /** Hides the expandable item's children again. */
    public int collapse(int position) {
        Object item = getItem(position);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<?> parent = (AbstractExpandableItem<?>) item;
        parent.setExpanded(false);
        // Only the direct children are removed, so any expanded grandchildren stay in the list;
        // the library's collapse also removes the rows of expanded child items, recursively.
        int count = parent.getSubItems() == null ? 0 : parent.getSubItems().size();
        mData.subList(position + 1, position + 1 + count).clear();
        notifyDataSetChanged();
        return count;
    }

    public void expandAll() {
        // Each index is expanded one level only, and the inserted children land at indices already
        // passed; the library's expandAll also expands expandable children in turn.
        for (int i = mData.size() - 1; i >= 0; i--) {
            expand(i);
        }
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        return mData.size() + (footerView == null ? 0 : 1) + (isLoadMoreEnable() && !mData.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return position == mData.size() && footerView != null ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY || viewType == TYPE_FOOTER) {
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (viewType == TYPE_LOAD_MORE) {
            TextView text = new TextView(parent.getContext());
            text.setPadding(0, 24, 0, 24);
            text.setGravity(android.view.Gravity.CENTER);
            view = text;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY || type == TYPE_FOOTER) {
            View child = type == TYPE_EMPTY ? emptyView : footerView;
            FrameLayout box = (FrameLayout) holder.itemView;
            if (child.getParent() != box) {
                if (child.getParent() != null) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                box.removeAllViews();
                box.addView(child);
            }
        } else if (type == TYPE_LOAD_MORE) {
            ((TextView) holder.itemView).setText(loadState == LOAD_END ? "没有更多数据" : loadState == LOAD_FAIL ? "加载失败，点击重试" : "加载中...");
            holder.itemView.setOnClickListener(loadState != LOAD_FAIL ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadState = LOAD_IDLE;
                    notifyDataSetChanged();
                }
            });
            if (loadState == LOAD_IDLE) {
                loadState = LOAD_LOADING;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        } else {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                    }
                });
            }
            convert(holder, mData.get(position));
        }
    }
}
