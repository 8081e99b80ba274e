package readcard.ui;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to set title of ProgressDialog.
 */
public class SetProgressTitleRunnable implements Runnable {
    public final BaseActivity activity;
    public final String title;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     * @param title Title of ProgressDialog.
     */
    public SetProgressTitleRunnable(BaseActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        // Does nothing when no progress dialog exists, before creation or after dismissal. It
        // never creates one.
        if (activity.progressDialog != null) {
            activity.progressDialog.setTitle(title);
        }
    }
}
