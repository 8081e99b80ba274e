/*
 * Handles the reply to the gif request. onError only logs, and onSuccess first caches the raw
 * reply under "SWIPE_GIF", then posts the reply's "data" field as a string to the activity's
 * handler with MSG_CACHED_GIF. If the body is not JSON or has no "data" key, a JSONException is
 * printed and nothing is posted, but the raw text stays cached.
 */
package readcard.callbacks;

import android.os.Message;
import android.util.Log;

import com.unionpay.fasteid.activity.ReadCardActivity;

import net.jalvovia.HttpPostTask;
import fasteid.sdk.internal.cache.PreferenceCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求gif图片ResponseCallback.
 */
public class GifRequestCallback implements HttpPostTask.ResponseCallback {
    // fields
    public final ReadCardActivity activity;

    /**
     * Constructor.
     *
     * @param activity ReadCardActivity.
     */
    public GifRequestCallback(ReadCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Log.i("READ_CARD", "onError:" + e.toString());
    }

    @Override
    public void onSuccess(String s) {
        Log.i("READ_CARD", "onSuccess:" + s);
        PreferenceCache.saveString(activity.getApplicationContext(), "SWIPE_GIF", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            Message msg = new Message();
            msg.what = ReadCardActivity.MSG_CACHED_GIF;
            msg.obj = jsonObject.get("data").toString();
            activity.mHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
