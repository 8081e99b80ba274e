/*
 * Runs the change-password screen: the confirm button is enabled only while the old, new and
 * repeated password fields all hold text. A confirm tap checks the new entries locally before
 * posting the old and new passwords to the server. On success a toast is shown and the screen
 * finishes; on failure the server message is shown and the fields stay as typed.
 */
package com.elrazo.hz.hm.acct;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * class describe：修改密码界面
 */

public class ModifyPwdActivity extends BaseActivity {

    @Bind(R.id.et_modify_pwd_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_modify_pwd_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_modify_pwd_new_pwd_again)
    EditText etNewPwdAgain;
    @Bind(R.id.bt_modify_pwd_confirm)
    Button btConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // RxBinding emits each field's current text on subscribe, so combineLatest produces a
        // value at start and the button begins disabled while any field is empty.
        Observable.combineLatest(RxTextView.textChanges(etOldPwd),
                RxTextView.textChanges(etNewPwd),
                RxTextView.textChanges(etNewPwdAgain),
                (CharSequence arg1, CharSequence arg2, CharSequence arg3) -> {
                    boolean isPwd = TextUtils.isEmpty(arg1);
                    boolean isNewPwd = TextUtils.isEmpty(arg2);
                    boolean isNewPwdAgain = TextUtils.isEmpty(arg3);

                    // Emptiness is checked on raw text, so a field of spaces counts as filled
                    // here, while modifyPwd trims it.
                    return !isPwd && !isNewPwd && !isNewPwdAgain;
                })
                .subscribe((Boolean ok) -> {
                    btConfirm.setBackgroundResource(ok ? R.drawable.bg_common_bt_clickable :
                            R.drawable.bg_common_bt_unclickable);
                    btConfirm.setClickable(ok);
                });
    }

    @Override
    protected void cancelNetwork(Context object) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @OnClick({R.id.bt_modify_pwd_confirm})
    void onClick(){
        modifyPwd();
    }

    /**
     * 修改密码
     */
    private void modifyPwd(){
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String passwordAgain = etNewPwdAgain.getText().toString().trim();

        // Only the two new entries are compared, after trimming. A new password of only spaces
        // trims to empty and is refused.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("新密码不能为空");
            return;
        }
        // The comparison is on trimmed text, so "abc " and "abc" count as equal.
        if (!newPwd.equals(passwordAgain)) {
            ToastUtils.showShort("新密码输入不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The old password is only trimmed and gets no local check; the server decides whether it
        // matches.
        params.put("password", oldPwd);
        params.put("new_password", newPwd);
        // No loading dialog is shown for this request, so the only feedback is the toast from
        // either callback.
        NetData.newPost(this, "https://api.example/pay/user/updatePwd", params, new DataBack() {
            @Override
            public void onSuccess(String object) {
                ToastUtils.showShort("密码修改成功");
                finish();
            }

            @Override
            public void onFailure(String msg, String errCode) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
