/*
 * On a broadcast, shows a modal single-button dialog with the intent's "error" text plus a
 * re-login prompt. Pressing the button clears the stored local_user_info preferences, clears the
 * push alias and restarts the app at LoginActivity.
 */
package com.elrazo.hz.hm.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.acct.LoginActivity;
import com.elrazo.hz.hm.widget.normal_dialog.NormalAlertDialog;

public class ForceOfflineReceiver extends BroadcastReceiver {

    private NormalAlertDialog normalAlertDialog;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String error = intent.getStringExtra("error");
        // The dialog is built once per receiver with the first broadcast's error text, and a
        // missing extra is concatenated as the text null.
        if (normalAlertDialog == null) {
            normalAlertDialog = new NormalAlertDialog.Builder(context)
                    .setSingleMode(true)
                    .setContentText(error+"\n请重新登录")
                    .setContentTextSize(16)
                    .setSingleButtonText("确定")
                    .setButtonTextSize(14)
                    .setCanceledOnTouchOutside(false)
                    .setSingleClickListener((customDialog, which) -> {
                        customDialog.dismiss();
                        SPUtils.getInstance("local_user_info").clear();
                        JPushInterface.setAlias(context,null,null);
                        Intent loginIntent = new Intent(context,LoginActivity.class);
                        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK
                        // removes the existing back stack so Back cannot return to the previous
                        // screens.
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(loginIntent);
                    })
                    .build();
        }
        if (!normalAlertDialog.isShowing()) {
            normalAlertDialog.show();
        }
    }
}
