package readcard.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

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

    /**
     * Returns true for the five handled codes. Any other code returns false, so the Handler's own
     * handleMessage still runs.
     */
    @Override
    public synchronized boolean handleMessage(Message msg) {
        String s = "" + msg.what;
        switch (msg.what) {
            // Code 10000 is posted by GifRequestCallback, with the response's "data" field as a
            // string in obj.
            case 10000:
                String info00 = (String)msg.obj;
                break;
            case 10000001:
                Log.i("READ_CARD", "READ_CARD_START:");
                // 开始读卡
                ReadCardActivity.getTextView(activity).setText("开始读卡");
                break;
            case 30000003:
                // 读卡成功
                String info = (String)msg.obj;
                Log.i("READ_CARD", "READ_CARD_SUCCESS, reqId:" + info);
                ReadCardActivity.getTextView(activity).setText("读卡成功");
                // 回调读卡结果
                if (ReadCardActivity.getCallback(activity) != null) {
                    ReadCardActivity.getCallback(activity).onResult("0000", info);
                    String s1 = "" + info;
                }
                // 返回
                Intent intent = new Intent();
                intent.putExtra("REQID", info);
                // setResult must come before finish(). The caller then gets RESULT_OK with the
                // reqId under "REQID".
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case 40000004:
                // 网络延迟
                Log.i("READ_CARD", "READ_CARD_DELAY, ss:" + msg.arg1);
                ReadCardActivity.getTextView(activity).setText("网络延迟");
                break;
            case 90000009:
                // 读卡失败
                Log.i("READ_CARD", "READ_CARD_FAILED, s:" + msg.arg1);
                ReadCardActivity.getTextView(activity).setText("读卡失败");
                break;
            default:
                return false;
        }

        return true;
    }
}
