/*
 * Dismisses the activity's stored ProgressDialog and clears the field, so the create and show
 * runnables can build a new one later; it does nothing when no dialog is stored.
 */
package readcard.ui;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to dismiss ProgressDialog.
 */
public class DismissProgressDialogRunnable implements Runnable {
    // fields
    public final BaseActivity activity;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     */
    public DismissProgressDialogRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }
}
