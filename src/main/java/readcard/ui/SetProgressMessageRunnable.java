package readcard.ui;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to set message of ProgressDialog.
 */
public class SetProgressMessageRunnable implements Runnable {
    // fields
    public final BaseActivity activity;
    public final String message;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     * @param message Message of ProgressDialog.
     */
    public SetProgressMessageRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Does nothing when no progress dialog exists. A message set before creation is lost, not
        // stored.
        if (activity.progressDialog != null) {
            activity.progressDialog.setMessage(message);
        }
    }
}
