/*
 * Recenters a paged RecyclerView after each scroll and reports page changes to the
 * OverFlyingLayoutManager's page listener. Every state change is forwarded to the listener. When
 * scrolling stops, the listener nudges the nearest item to the center and reports the selected
 * page only once the item is centered. The mAutoSet flag links the idle state that starts a
 * centering scroll to the idle state that ends it.
 */
package com.elrazo.hz.hm.widget.recycler_banner.layoutmanager;

import android.support.v7.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    /**
     * True only between starting a centering scroll and the next idle or new drag or settle; an
     * idle state with this set reports the page instead of measuring again.
     */
    private boolean mAutoSet = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        OverFlyingLayoutManager manager = (OverFlyingLayoutManager) recyclerView.getLayoutManager();
        OverFlyingLayoutManager.OnPageChangeListener onPageChangeListener = manager.onPageChangeListener;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(newState);
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mAutoSet) {
                if(onPageChangeListener!=null) {
                    onPageChangeListener.onPageSelected(manager.getCurrentPosition());
                }
                mAutoSet = false;
            } else {
                // Zero means the item is already centered, so the page can be reported now.
                int scrollNeeded = manager.getOffsetToCenter();
                if (scrollNeeded != 0) {
                    // 1 = vertical orientation
                    if (manager.getOrientation() == 1) {
                        recyclerView.smoothScrollBy(0, scrollNeeded);
                    } else {
                        recyclerView.smoothScrollBy(scrollNeeded, 0);
                    }
                    // Set after the scroll starts, so the idle that ends this centering scroll
                    // reports the page instead of recentering again.
                    mAutoSet = true;
                }else{
                    if(onPageChangeListener!=null) {
                        onPageChangeListener.onPageSelected(manager.getCurrentPosition());
                    }
                    mAutoSet = false;
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            mAutoSet = false;
        }
    }


}
