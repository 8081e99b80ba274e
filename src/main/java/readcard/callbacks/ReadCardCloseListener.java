/*
 * Closes the clicked dialog and finishes the read-card activity; the which argument is ignored, so
 * any button behaves the same.
 */
package readcard.callbacks;

import android.content.DialogInterface;

import com.unionpay.fasteid.activity.ReadCardActivity;

/**
 * 对话框按钮：关闭对话框并结束Activity.
 */
public class ReadCardCloseListener implements DialogInterface.OnClickListener {

    public final ReadCardActivity activity;

    /**
     * Constructor.
     *
     * @param activity 调用读卡功能的Activity.
     */
    public ReadCardCloseListener(ReadCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
