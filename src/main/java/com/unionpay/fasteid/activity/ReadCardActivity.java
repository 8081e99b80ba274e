/*
 * Runs the screen that reads an identity card over NFC. On creation it binds views, asks for
 * permissions, shows a swipe image, sets up the NFC adapter and the card-reading engine, and
 * replays any cached animation data to its main-thread handler. The engine is given that same
 * handler. While the screen is in the foreground, discovered tags come back to this activity
 * through a pending intent and are handed to the engine. Back reports a cancel code to the
 * callback stored in FastEidSDK and then closes; if NFC is off or absent, a dialog is shown
 * instead of enabling dispatch.
 */
package com.unionpay.fasteid.activity;

import fasteid.sdk.internal.cache.PreferenceCache;
import net.jalvovia.HttpPostTask;
import readcard.callbacks.GifRequestCallback;
import readcard.callbacks.ReadCardCancelListener;
import readcard.callbacks.ReadCardCloseListener;
import readcard.callbacks.ReadCardHandler;
import readcard.config.ReadCardConfig;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltefen.idocr.sdk.VelteFenSE;
import com.unionpay.fasteid.FastEidSDK;
import com.unionpay.fasteid.R;
import com.unionpay.fasteid.base.BaseActivity;
import com.unionpay.fasteid.utils.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadCardActivity extends BaseActivity {

    public static final String TAG = "READ_CARD";
    /**
     * The handler callback compares incoming messages against these codes; MSG_CACHED_GIF carries
     * the cached data as a string in obj.
     */
    public static final int MSG_READ_START = 10000001;
    public static final int MSG_CACHED_GIF = 10000;
    public static final int MSG_READ_SUCCESS = 30000003;
    public static final int MSG_READ_DELAY = 40000004;
    public static final int MSG_READ_FAILED = 90000009;

    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;

    // eid link ability
    public VelteFenSE velteFenSE;

    // views
    public ImageView swipeImage;
    public TextView textView;

    public FastEidSDK.FastEidCallback callback;

    /**
     * Declared before mHandler because field initializers run in order; if the two were swapped,
     * mHandler would be built with a null callback.
     */
    public final Handler.Callback handlerCallback = new ReadCardHandler(this);

    /**
     * Bound to the main looper, so every message sent here, whether from the engine or the cache
     * replay, is handled on the UI thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), handlerCallback);

    private void initVelteFen() {
        // Passes mHandler, so the engine posts to the same handler that the cached-data message
        // goes through.
        velteFenSE = com.veltefen.idocr.a.a_2.a(mHandler, this, "YOUR_VELTEFEN_APP_ID", "idocrap.veltefen.com", ReadCardConfig.ServerConfig.PORT, ReadCardConfig.ServerConfig.SERVICE_TYPE);
    }

    /**
     * Sends the device model to the server and hands the reply to a GifRequestCallback that
     * receives this activity.
     */
    private void requestGifData() {
        String requestJson = "{phoneModel:'" + android.os.Build.MODEL + "'}";
        Log.i(TAG, "request:" + requestJson);
        HttpPostTask task = new HttpPostTask("http://testnidocr.veltefen.com:8081/webapi/phoneVideo/sticker/gif.do",
                HttpPostTask.MODE_POST, requestJson);
        task.setCallback(new GifRequestCallback(ReadCardActivity.this));
        task.execute();
    }

    private void loadSwipeGif() {
        Glide.with(this).load(R.drawable.c).into(swipeImage);
        // 优先初始化NFC
        if (nfcAdapter == null)
            initNfc();
        // Both set-up steps run only while their field is still null, so the engine exists before
        // the cached message is sent and repeated calls reuse it.
        if (velteFenSE == null)
            initVelteFen();

        // 取出缓存
        String cachedJson = PreferenceCache.getString(getApplicationContext(), "SWIPE_GIF", "");
        // The empty default means nothing was cached, for example on a first run, and then no
        // message is sent.
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                JSONObject resObj = new JSONObject(cachedJson);

                Message resMsg = new Message();
                resMsg.what = MSG_CACHED_GIF;
                // Only the "data" member is forwarded, as a string; if the key is missing, get
                // throws JSONException, which is printed, and no message is sent.
                resMsg.obj = resObj.get("data").toString();

                mHandler.sendMessage(resMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The intent targets this same activity with SINGLE_TOP, so a tag found while the screen
        // is on top arrives in onNewIntent instead of starting a new instance.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, ReadCardActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    private void bindViews() {
        textView = (TextView) findViewById(R.id.text);
        swipeImage = (ImageView) findViewById(R.id.img_swipe_card);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registry_readcard);
        // The request is asynchronous; its answer arrives later in onRequestPermissionsResult with
        // code 101.
        ActivityUtils.verifyRequestPermissions(ReadCardActivity.this);
        bindViews();
        loadSwipeGif();

        // Null when no callback was registered, for example after startReadCardActivityForResult;
        // onKeyDown checks for that case.
        callback = FastEidSDK.getInstance().getEidCallback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: the callback gets CANCELED, and callers that used
        // startActivityForResult get RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callback != null)
                callback.onResult(FastEidSDK.ResCode.CANCELED, "Canceled.");
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only ACTION_TAG_DISCOVERED is handled; velteFenSE was set up in onCreate through
        // loadSwipeGif.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            velteFenSE.NFCreadCard(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Foreground dispatch must stop while paused; onResume turns it on again.
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101 matches the code used by ActivityUtils.verifyRequestPermissions. One denied entry,
        // for example grantResults {0, -1, 0}, shows a toast and closes the screen. An empty
        // result array counts as granted.
        if (requestCode == 101) {
            boolean granted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (!granted) {
                showToastRes(R.string.toast_some_perm_not_granted);
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String title, btnText, msg;
        DialogInterface.OnClickListener btnClickAction;
        // Checked on every resume, so a user who comes back after turning NFC on gets dispatch
        // enabled. A null adapter means the device has no NFC and gets a different listener.
        if (nfcAdapter != null) {
            if (!nfcAdapter.isEnabled()) {
                title = getString(R.string.msg_title);
                btnText = getString(R.string.btn_sure);
                msg = getString(R.string.msg_nfc_not_opened);
                btnClickAction = new ReadCardCloseListener(this);
                showConfirmDialog(title, btnText, msg, btnClickAction);
            } else {
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
            }
        } else {
            title = getString(R.string.msg_title);
            btnText = getString(R.string.btn_sure);
            msg = getString(R.string.msg_nfc_not_supported);
            btnClickAction = new ReadCardCancelListener(this);
            showConfirmDialog(title, btnText, msg, btnClickAction);
        }
    }
}
