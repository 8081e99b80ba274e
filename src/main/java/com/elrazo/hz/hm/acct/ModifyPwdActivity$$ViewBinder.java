/*
 * Connects ModifyPwdActivity's layout to its three password fields and its confirm button, each
 * looked up by a required id in source. A click on the confirm button calls the target's
 * no-argument onClick, so the clicked view is not passed on; unbind clears all four fields.
 */
package com.elrazo.hz.hm.acct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_modify_pwd_old_pwd, "field 'etOldPwd'");
        target.etOldPwd = finder.castView(view, R.id.et_modify_pwd_old_pwd, "field 'etOldPwd'");
        view = finder.findRequiredView(source, R.id.et_modify_pwd_new_pwd, "field 'etNewPwd'");
        target.etNewPwd = finder.castView(view, R.id.et_modify_pwd_new_pwd, "field 'etNewPwd'");
        view = finder.findRequiredView(source, R.id.et_modify_pwd_new_pwd_again, "field 'etNewPwdAgain'");
        target.etNewPwdAgain = finder.castView(view, R.id.et_modify_pwd_new_pwd_again, "field 'etNewPwdAgain'");
        view = finder.findRequiredView(source, R.id.bt_modify_pwd_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.bt_modify_pwd_confirm, "field 'btConfirm'");
        // The listener is set on the same view just stored as btConfirm, so making that button
        // unclickable also stops this handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etNewPwdAgain = null;
        target.btConfirm = null;
    }
}
