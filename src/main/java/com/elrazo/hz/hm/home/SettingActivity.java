/*
 * Settings screen with a broadcast on/off switch saved in the default SPUtils store, a row that
 * opens the change-password screen, and a logout button behind a confirm dialog. Confirming posts
 * a push alias to the server. The stored user info is cleared and the login screen started as a
 * fresh task only after the server reports success.
 */
package com.elrazo.hz.hm.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.acct.LoginActivity;
import com.elrazo.hz.hm.acct.ModifyPwdActivity;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.widget.normal_dialog.DialogInterface;
import com.elrazo.hz.hm.widget.normal_dialog.NormalAlertDialog;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Filled in by SettingActivity$$ViewBinder from R.id.switch_broadcast; its checked state
     * mirrors the broadcast_enable preference.
     */
    @Bind(R.id.switch_broadcast)
    Switch mSwitch;

    /**
     * Built the first time logout is tapped and reused after that, so repeated taps show the same
     * dialog instead of building a new one.
     */
    private NormalAlertDialog normalAlertDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("设置");

        // The listener is attached before setChecked. If the saved value differs from the switch's
        // current state, restoring it fires onCheckedChanged, which writes the same value back.
        mSwitch.setOnCheckedChangeListener(this);
        SPUtils sp = SPUtils.getInstance();
        // Defaults to true, so on a fresh install the broadcast is on until the user turns it off.
        boolean isArrive = sp.getBoolean("broadcast_enable", true);
        mSwitch.setChecked(isArrive);

    }

    @OnClick({R.id.bt_setting_logout, R.id.rl_setting_modify_pwd})
    void onClick(View v) {
        // Only the two ids bound in the view binder reach here; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.rl_setting_modify_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.bt_setting_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        if (normalAlertDialog == null) {
            normalAlertDialog = new NormalAlertDialog.Builder(SettingActivity.this)
                    .setTitleVisible(false)
                    .setContentText("退出登录")
                    .setContentTextSize(18)
                    .setContentTextColor(R.color.black)
                    .setButtonTextSize(16)
                    .setLeftButtonText("取消")
                    .setLeftButtonTextColor(R.color.black)
                    .setRightButtonText("确定")
                    .setRightButtonTextColor(R.color.blue)
                    .setCanceledOnTouchOutside(true)
                    .setOnClickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                        @Override
                        public void clickLeftButton(NormalAlertDialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void clickRightButton(NormalAlertDialog dialog, View view) {
                            // The confirm dialog is closed first, then logout shows its own
                            // progress dialog.
                            dialog.dismiss();
                            logout();
                        }
                    })
                    .build();
        }
        normalAlertDialog.show();
    }

    private void logout() {
        showDialog("退出中...");
        Map<String, String> params = new HashMap<>();
        // The three parts are joined in order with underscores, and the result is sent as
        // jpush_alias.
        String id = MessageFormat.format("{0}_{1}_{2}", "Android", "", "product");
        params.put("jpush_alias", id);
        // Both callbacks hide the progress dialog, so it never stays up after the request ends.
        NetData.newPost(this, "https://api.example/pay/user/jpushAlias", params, new DataBack() {
            @Override
            public void onSuccess(String rspData) {
                hideDialog();
                // Only the local_user_info store is cleared. It holds the token that
                // SplashActivity checks, while the default store with broadcast_enable and
                // is_first is kept.
                SPUtils.getInstance("local_user_info").clear();
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back
                // from login cannot return to settings or home.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onFailure(String rspData, String errorCode) {
                hideDialog();
                // On failure nothing is cleared, so the user stays logged in and can try again.
                ToastUtils.showShort(rspData);
            }
        });

    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written on every toggle, including the programmatic setChecked in initViews.
        SPUtils.getInstance().put("broadcast_enable", isChecked);
    }
}
