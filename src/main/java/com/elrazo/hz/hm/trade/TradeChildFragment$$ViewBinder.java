/*
 * Binds the trade list fragment's views: the RecyclerView, the month label and the total income
 * text. Each is looked up by id and assigned to the target. Taps on the month label reach the
 * target's onClick through a debouncing listener. unbind nulls all three fields, so the fragment
 * drops its view references once its view is gone.
 */
package com.elrazo.hz.hm.trade;

import com.elrazo.hz.hm.R;

public class TradeChildFragment$$ViewBinder<T extends com.elrazo.hz.hm.trade.TradeChildFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.mRv = finder.castView((android.view.View) finder.findRequiredView(source, R.id.layout_rv, "field 'mRv'"), R.id.layout_rv, "field 'mRv'");
        android.view.View view;
        // This view backs both the tvSelectTime field and the click listener, so the failure text
        // names both if the id is absent from the layout.
        view = (android.view.View) finder.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onClick'");
        target.tvSelectTime = finder.castView(view, R.id.tv_select_time, "field 'tvSelectTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view
            ) {
                target.onClick(view);
            }
        });
        // The total amount field is bound after the listener is set; order does not matter here,
        // since each lookup is independent.
        target.tvTotalAmount = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_income_total_amount, "field 'tvTotalAmount'"), R.id.tv_income_total_amount, "field 'tvTotalAmount'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.tvSelectTime = null;
        target.tvTotalAmount = null;
    }
}
