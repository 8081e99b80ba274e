/*
 * Binds MyRateActivity's RecyclerView field from a required view id in source and clears it in
 * unbind; no click handlers are wired for this screen.
 */
package com.elrazo.hz.hm.acct;

import android.view.View;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;

public class MyRateActivity$$ViewBinder<T extends MyRateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_my_rate, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv_my_rate, "field 'mRv'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
    }
}
