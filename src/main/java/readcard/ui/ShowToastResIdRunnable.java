package readcard.ui;

import android.widget.Toast;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to show Toast based on string ID.
 */
public class ShowToastResIdRunnable implements Runnable {
    public final BaseActivity activity;
    public final int resId;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     * @param resId String ID for message.
     */
    public ShowToastResIdRunnable(BaseActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    /**
     * resId is resolved to text only when the Toast is created. An existing Toast takes the id
     * through setText(int). This shares the toast field with ShowToastRunnable.
     */
    @Override
    public void run() {
        if (activity.toast == null) {
            activity.toast = Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_LONG);
        } else {
            activity.toast.setText(resId);
        }

        activity.toast.show();
    }
}
