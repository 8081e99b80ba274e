package readcard.ui;

import android.widget.Toast;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to show Toast.
 */
public class ShowToastRunnable implements Runnable {
    // fields
    public final BaseActivity activity;
    public final String text;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     * @param text Text to be showed.
     */
    public ShowToastRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Reuses the activity's single Toast, so new text replaces the shown text instead of queuing
     * another toast. Post this to the UI thread.
     */
    @Override
    public void run() {
        if (activity.toast == null) {
            activity.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        } else {
            activity.toast.setText(text);
        }

        activity.toast.show();
    }
}
