/*
 * Offers dialog, toast and progress helpers to the screens. Each helper wraps its work in a
 * runnable from readcard.ui and posts it with runOnUiThread, so callers may use them from any
 * thread. Every runnable is given this activity, which exposes the public progressDialog and toast
 * fields to them.
 */
package com.unionpay.fasteid.base;

import readcard.ui.CreateProgressDialogRunnable;
import readcard.ui.DismissProgressDialogRunnable;
import readcard.ui.SetProgressMessageRunnable;
import readcard.ui.SetProgressTitleRunnable;
import readcard.ui.ShowAlertDialogNeutralRunnable;
import readcard.ui.ShowAlertDialogRunnable;
import readcard.ui.ShowProgressDialogRunnable;
import readcard.ui.ShowToastResIdRunnable;
import readcard.ui.ShowToastRunnable;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    public Toast toast;

    /**
     * 取消进度条框
     */
    public void dismissProgressDialog() {
        runOnUiThread(new DismissProgressDialogRunnable(this));
    }

    public void showToastRes(int strId) {
        runOnUiThread(new ShowToastResIdRunnable(this, strId));
    }

    public void showToast(String message) {
        runOnUiThread(new ShowToastRunnable(this, message));
    }

    public void showMessageDialog(String title, String msg) {
        runOnUiThread(new ShowProgressDialogRunnable(this, title, msg));
    }

    public void showConfirmDialog(String title, String btnyes, String msg, DialogInterface.OnClickListener yesAction) {
        // The order of parameters differs here: btnyes comes before msg in this method, but the
        // runnable takes msg first.
        runOnUiThread(new ShowAlertDialogRunnable(this, title, msg, btnyes, yesAction));
    }

    public void showChoiceDialog(String title, String btnyes, String btnno, String msg, DialogInterface.OnClickListener yesAction, DialogInterface.OnClickListener noAction) {
        runOnUiThread(new ShowAlertDialogNeutralRunnable(this, title, msg, btnyes, yesAction, btnno, noAction));
    }

    public void showProgressDialog() {
        // Creates the dialog; showProgressMessage and showProgressTitle then update its text
        // through their own runnables.
        runOnUiThread(new CreateProgressDialogRunnable(this));
    }

    public void showProgressMessage(String message) {
        runOnUiThread(new SetProgressMessageRunnable(this, message));
    }

    public void showProgressTitle(String title) {
        runOnUiThread(new SetProgressTitleRunnable(this, title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy runs on the UI thread, so runOnUiThread runs the dismissal at once, and any
        // progress dialog still open is closed as the activity goes away.
        dismissProgressDialog();
    }
}
