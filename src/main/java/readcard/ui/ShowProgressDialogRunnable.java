/*
 * Creates, titles and shows a non-cancelable ProgressDialog and stores it in
 * activity.progressDialog, which the dismiss, title and message runnables also use. If a dialog
 * already exists, this runnable changes nothing, so its title and message are not applied.
 */
package readcard.ui;

import android.app.ProgressDialog;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to show ProgressDialog.
 */
public class ShowProgressDialogRunnable implements Runnable {
    // fields
    public final BaseActivity activity;
    public final String title;
    public final String message;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     * @param title Title of ProgressDialog.
     * @param message Message of ProgressDialog.
     */
    public ShowProgressDialogRunnable(BaseActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // The null check makes a second show a no-op until DismissProgressDialogRunnable clears
        // the field.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setTitle(title);
            activity.progressDialog.setMessage(message);
            // The back key cannot cancel the dialog, so only a dismiss call removes it.
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
        }
    }
}
