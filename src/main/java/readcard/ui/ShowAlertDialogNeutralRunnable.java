package readcard.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unionpay.fasteid.base.BaseActivity;

/**
 * Runnable to show AlertDialog with both positive and neutral buttons.
 */
public class ShowAlertDialogNeutralRunnable implements Runnable {
    // fields
    public final BaseActivity activity;
    public final String title;
    public final String message;
    public final String positiveText;
    public final DialogInterface.OnClickListener positiveListener;
    public final String neutralText;
    public final DialogInterface.OnClickListener neutralListener;

    /**
     * Constructor.
     *
     * @param activity BaseActivity.
     * @param title Title of AlertDialog.
     * @param message Message in the body of AlertDialog.
     * @param positiveText Text for positive button.
     * @param positiveListener OnClickListener for positive button.
     * @param neutralText Text for neutral button.
     * @param neutralListener OnClickListener for neutral button.
     */
    public ShowAlertDialogNeutralRunnable(BaseActivity activity, String title, String message,
                                          String positiveText, DialogInterface.OnClickListener positiveListener,
                                          String neutralText, DialogInterface.OnClickListener neutralListener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        this.neutralText = neutralText;
        this.neutralListener = neutralListener;
    }

    /**
     * Builds a new dialog on every run, with a positive and a neutral button. No reference is
     * kept, so it cannot be dismissed from code later. Either button closes it, even with a null
     * listener. It stays cancelable with the back key.
     */
    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNeutralButton(neutralText, neutralListener);
        builder.create().show();
    }
}
