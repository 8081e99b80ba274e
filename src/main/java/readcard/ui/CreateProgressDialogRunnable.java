/*
 * Creates and shows a non-cancelable ProgressDialog with no title or message and stores it in
 * activity.progressDialog. If a dialog is already stored, nothing happens, so repeated runs never
 * stack dialogs.
 */
package readcard.ui;

import android.app.ProgressDialog;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to create ProgressDialog.
 */
public class CreateProgressDialogRunnable implements Runnable {
    public final BaseActivity activity;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     */
    public CreateProgressDialogRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Showing a dialog needs the UI thread, so this runnable must run there.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
        }
    }
}
