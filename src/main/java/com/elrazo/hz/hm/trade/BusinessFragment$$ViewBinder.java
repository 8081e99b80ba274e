/*
 * Connects a BusinessFragment to its layout. bind looks up each required view in the source by id,
 * casts it and stores it in the matching field of the fragment. It also gives three views click
 * listeners that all forward to the fragment's single onClick handler. unbind clears the same
 * twelve fields. bind has to run before the fragment touches any of those fields.
 */
package com.elrazo.hz.hm.trade;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.elrazo.hz.hm.R;

public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_single, "field 'tvSingle'");
        target.tvSingle = finder.castView(view, R.id.tv_single, "field 'tvSingle'");
        view = finder.findRequiredView(source, R.id.piechart, "field 'mPieChart'");
        target.mPieChart = finder.castView(view, R.id.piechart, "field 'mPieChart'");
        view = finder.findRequiredView(source, R.id.barchart, "field 'mBarChart'");
        target.mBarChart = finder.castView(view, R.id.barchart, "field 'mBarChart'");
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        view = finder.findRequiredView(source, R.id.tv_zfb, "field 'tvZFB'");
        target.tvZFB = finder.castView(view, R.id.tv_zfb, "field 'tvZFB'");
        view = finder.findRequiredView(source, R.id.tv_ysf, "field 'tvYSF'");
        target.tvYSF = finder.castView(view, R.id.tv_ysf, "field 'tvYSF'");
        view = finder.findRequiredView(source, R.id.tv_wx, "field 'tvWX'");
        target.tvWX = finder.castView(view, R.id.tv_wx, "field 'tvWX'");
        view = finder.findRequiredView(source, R.id.tv_all_trade, "field 'tvAllTrade'");
        target.tvAllTrade = finder.castView(view, R.id.tv_all_trade, "field 'tvAllTrade'");
        view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
        target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
        // All three click targets call the same target.onClick, which tells them apart by view id.
        // The debouncing listener drops rapid repeat taps, so one quick double tap cannot open two
        // screens.
        view = finder.findRequiredView(source, R.id.cv_top, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cl_barchart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_notice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvAmount = null;
        target.tvNumber = null;
        target.tvSingle = null;
        target.mPieChart = null;
        target.mBarChart = null;
        target.rg = null;
        target.tvZFB = null;
        target.tvYSF = null;
        target.tvWX = null;
        target.tvAllTrade = null;
        target.tvFee = null;
        target.tvIncome = null;
    }
}
