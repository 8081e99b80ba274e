/*
 * Connects LoginActivity's layout to its fields and click handler. bind looks up each required
 * view by id in source and stores the account field, password field and login button on the
 * target. It routes clicks on the login button and on two text views to the target's single
 * onClick(View). unbind clears only the three stored fields, so it belongs after the views are no
 * longer used.
 */
package com.elrazo.hz.hm.acct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_login_account, "field 'etAccount'");
        target.etAccount = finder.castView(view, R.id.et_login_account, "field 'etAccount'");
        view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_login_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view is wired for clicks only; no field holds it, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_question, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etAccount = null;
        target.etPwd = null;
        target.btLogin = null;
    }
}
