/*
 * Button listener that dismisses the dialog it belongs to and then finishes the read-card
 * activity, whichever button index was pressed.
 */
package readcard.callbacks;

import android.content.DialogInterface;

import com.unionpay.fasteid.activity.ReadCardActivity;

/**
 * 对话框按钮：关闭对话框并结束Activity.
 */
public class ReadCardCancelListener implements DialogInterface.OnClickListener {

    public final ReadCardActivity activity;

    /**
     * Constructor.
     *
     * @param activity 调用读卡功能的Activity.
     */
    public ReadCardCancelListener(ReadCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dismissing first closes the dialog before its activity finishes.
        activity.finish();
    }
}
