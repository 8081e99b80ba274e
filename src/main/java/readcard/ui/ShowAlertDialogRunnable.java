package readcard.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to show AlertDialog with a positive button action.
 */
public class ShowAlertDialogRunnable implements Runnable {
    // fields
    public final BaseActivity activity;
    public final String title;
    public final String message;
    public final String positiveText;
    public final DialogInterface.OnClickListener positiveListener;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     * @param title Title of AlertDialog.
     * @param message Message in the body of AlertDialog.
     * @param positiveText Text of positive button.
     * @param positiveListener OnClickListener for positive button.
     */
    public ShowAlertDialogRunnable(BaseActivity activity, String title, String message,
                                   String positiveText, DialogInterface.OnClickListener positiveListener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
    }

    /**
     * Builds a new dialog on every run, so posting twice shows two dialogs. No reference is kept;
     * only its buttons or the user close it. A null listener still closes it on click.
     */
    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(message).setPositiveButton(positiveText, positiveListener);
        builder.create().show();
    }
}
