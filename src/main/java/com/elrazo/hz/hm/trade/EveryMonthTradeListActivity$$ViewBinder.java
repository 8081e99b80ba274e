/*
 * Binds the income screen's two total labels and its list to the target's fields. It sends taps on
 * the notice icon to the target's no-argument onClick through a debouncing listener, which drops
 * quick repeat taps. unbind clears the three fields. findRequiredView throws if any of the four
 * ids is missing from the layout.
 */
package com.elrazo.hz.hm.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class EveryMonthTradeListActivity$$ViewBinder<T extends EveryMonthTradeListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTotalIncome = finder.castView(finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'"), R.id.tv_total_income, "field 'tvTotalIncome'");
        target.tvYesIncome = finder.castView(finder.findRequiredView(source, R.id.tv_yesterday_income, "field 'tvYesIncome'"), R.id.tv_yesterday_income, "field 'tvYesIncome'");
        target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'mRv'"), R.id.rv_list, "field 'mRv'");
        ((View)finder.findRequiredView(source, R.id.img_notice, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTotalIncome = null;
        target.tvYesIncome = null;
        target.mRv = null;
    }
}
