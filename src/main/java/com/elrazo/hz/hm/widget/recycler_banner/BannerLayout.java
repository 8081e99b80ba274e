/*
 * Wraps a horizontal RecyclerView that fills the frame and snaps to one whole item after each
 * swipe, so full-size items behave as pages. Callers supply items through setAdapter and can reach
 * the inner list through getRecyclerView for further setup.
 */
package com.elrazo.hz.hm.widget.recycler_banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 横向轮播：一页一张，滑动时停在整页上。
 */
public class BannerLayout extends FrameLayout {

    /**
     * Receives the adapter position of a tapped page; LocalDataAdapter reports taps through it.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView recyclerView;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
