/*
 * Reacts to read-card progress messages on the activity's handler by setting the status text. On
 * success it also reports the request id through the activity's callback, returns it as the REQID
 * result extra and finishes the activity.
 */
package readcard.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.unionpay.fasteid.FastEidSDK;
import com.unionpay.fasteid.activity.ReadCardActivity;

/**
 * Read card progress handler.
 */
public class ReadCardHandler implements Handler.Callback {
    // fields
    public final ReadCardActivity activity;

    /**
     * Constructor.
     * @param activity ReadCardActivity.
     */
    public ReadCardHandler(ReadCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized boolean handleMessage(Message msg) {
        switch (msg.what) {
            // MSG_CACHED_GIF is posted by GifRequestCallback, with the response's "data" field as
            // a string in obj.
            case ReadCardActivity.MSG_CACHED_GIF:
                // No action is taken, but the message still counts as handled because the method
                // returns true.
                break;
            case ReadCardActivity.MSG_READ_START:
                Log.i("READ_CARD", "READ_CARD_START:");
                // 开始读卡
                activity.textView.setText("开始读卡");
                break;
            case ReadCardActivity.MSG_READ_SUCCESS:
                // 读卡成功
                String info = (String)msg.obj;
                Log.i("READ_CARD", "READ_CARD_SUCCESS, reqId:" + info);
                activity.textView.setText("读卡成功");
                // 回调读卡结果
                if (activity.callback != null) {
                    activity.callback.onResult(FastEidSDK.ResCode.SUCCESS, info);
                }
                // 返回
                Intent intent = new Intent();
                intent.putExtra("REQID", info);
                // The result must be set before finish so the calling activity receives RESULT_OK
                // with the extra.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case ReadCardActivity.MSG_READ_DELAY:
                // 网络延迟
                Log.i("READ_CARD", "READ_CARD_DELAY, ss:" + msg.arg1);
                activity.textView.setText("网络延迟");
                break;
            case ReadCardActivity.MSG_READ_FAILED:
                // 读卡失败
                Log.i("READ_CARD", "READ_CARD_FAILED, s:" + msg.arg1);
                activity.textView.setText("读卡失败");
                break;
            default:
                // Unknown codes return false so the Handler's own handleMessage can process them.
                return false;
        }

        return true;
    }
}
