/*
 * Stacks a front-camera preview under a mask overlay, samples preview frames and submits each
 * sampled face image for remote verification, reporting the outcome through FaceDetectCallback.
 * The camera callback posts every tenth frame to a main-looper Handler, which crops and encodes
 * the image, builds a request whose content is SM2-encrypted with a public key stored in
 * SharedPreferences, and sends it on a pool thread. Results come back through the same Handler, so
 * the callback methods run on the main thread. The first success stops sampling; failures are
 * counted, and onError fires when the count reaches five, after which no more frames are queued.
 * Callers set token, user id and app id before startDetect.
 */
package com.sdk.interaction.interactionidentity.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sdk.interaction.interactionidentity.activity.camera.TeldaTecSDKInterface;
import com.sdk.interaction.interactionidentity.utils.Constants;
import com.sdk.interaction.interactionidentity.utils.DeviceUtils;
import com.sdk.interaction.interactionidentity.utils.HttpUtils;
import com.sdk.interaction.interactionidentity.utils.OpencvUtils;
import com.sdk.interaction.interactionidentity.utils.PictureUtils;
import com.sdk.interaction.interactionidentity.utils.ThreadManager;
import com.sdk.interaction.interactionidentity.utils.sm2.SM2Util;
import com.sdk.interaction.interactionidentity.vo.BaseVO;
import com.sdk.interaction.interactionidentity.vo.ComReqHeader;
import com.sdk.interaction.interactionidentity.vo.ComRespHeader;
import com.sdk.interaction.interactionidentity.vo.facever.FaceVerReqContent;
import com.teldatec.easylib.cameraengine.CameraEngine;
import com.teldatec.easylib.cameraengine.camera.CameraUtils;
import com.teldatec.easylib.cameraengine.widget.TeldaTecCameraContainer;
import com.teldatec.easylib.utils.ToastUtils;
import com.teldatec.sdk.actionlive.LivenessType;

import org.opencv.core.Mat;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the SDK callback interface only so it can be passed to TeldaTecSDKInterface; both
 * callback methods are empty.
 */
public class FaceDetectView extends RelativeLayout implements TeldaTecSDKInterface.TeldaTecSDKCallback{

    private CameraEngine mCameraEngine;
    private MaskView mMaskView;
    private TeldaTecSDKInterface mTeldaTecSdkInterface;
    /**
     * Set by the caller; token and user id must be non-empty when a frame is processed or that
     * attempt counts as a failure, while appId is not checked.
     */
    private String mToken,mUserId,appId;

    private FaceDetectCallback mFaceDetectCallback = null;
    private static final int MSG_FACE_DETECT_START = 0;
    private static final int MSG_FACE_DETECT_SUCCESS = 1;
    private static final int MSG_FACE_DETECT_FAIL = 2;
    /**
     * Counts preview frames received while detection has not succeeded; only multiples of ten are
     * processed.
     */
    private int mFrameIndex = 0;
    private static final String KEY_ERR_CODE = "errCode";
    private static final String KEY_ERR_MSG = "errMsg";
    private Context mContext;
    /**
     * Set once on the first successful reply; it stops frame sampling and suppresses later success
     * messages.
     */
    private boolean mDetectSuccess = false;
    /**
     * Checked by each queued network task before sending; set by stopDetect and releaseDetect,
     * cleared by startDetect.
     */
    private boolean isCanceledTask = false;
    private static final int MAX_FACE_DETECT_FAIL_COUNT = 5;
    /**
     * Failures seen so far; once it reaches MAX_FACE_DETECT_FAIL_COUNT the error callback fires
     * and new frames stop being queued.
     */
    private int mDetectFailCount = 0;
    private TeldaTecCameraContainer mSurfaceView;


    /**
     * onSuccess receives the content field of the reply; onError receives the code and message of
     * the failure that brought the count to the limit.
     */
    public interface FaceDetectCallback {
        void onSuccess(String str);
        void onError(String errorCode, String errorMsg);
    }

    public void setFaceDetectCallback(FaceDetectCallback faceDetectCallback) {
        this.mFaceDetectCallback = faceDetectCallback;
    }

    public FaceDetectView(Context context) {
        this(context, null);
    }

    /**
     * The camera container is added first and the mask second, so the mask draws over the preview;
     * both fill the parent.
     */
    public FaceDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSurfaceView = new TeldaTecCameraContainer(context, attrs);
        mSurfaceView.setLayoutParams(params);
        addView(mSurfaceView);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMaskView = new MaskView(context, attrs);
        mMaskView.setLayoutParams(params);
        addView(mMaskView);

        init();
    }

    private void init() {
        mCameraEngine = mSurfaceView.getCameraEngine();
        // Detection uses the front camera; its facing flag is later passed to the frame conversion
        // in doFaceDetect.
        mCameraEngine.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
        mCameraEngine.setCameraCallBack(new CameraEngine.CameraCallBack() {
            @Override
            public void openCameraError(Exception e) {
                // A camera open failure is only shown as a short toast; no detection callback is
                // made.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (mDetectSuccess) {
                    return;
                } else {
                    mFrameIndex++;
                    // Samples one frame in ten, so frames 10, 20, 30 and so on are sent; at 30
                    // frames per second that is about three per second.
                    if (mFrameIndex % 10 == 0) {
                        // Once the failure limit is reached, no more frames are queued.
                        if (mDetectFailCount < MAX_FACE_DETECT_FAIL_COUNT) {
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_FACE_DETECT_START, data));
                        }
                    }
                }
            }

            @Override
            public void openCameraSucceed(Camera camera, int currentCameraId) {
                // Picks the supported preview size closest to 1536x864; doFaceDetect reads the
                // chosen width and height back to decode frames.
                Point previewSize = new Point(1536, 864);
                Camera.Size size = CameraUtils.findBestPreviewSizeValue(previewSize, camera);
                mCameraEngine.setPreviewSize(size);
            }

            @Override
            public void justOneCamera() {

            }
        });
        TeldaTecCameraContainer.UiConfig uiConfig = new TeldaTecCameraContainer.UiConfig()
                .showTakePic(false)
                .showLog(false)
                .showLine(false)
                .showChangeImageQuality(false)
                .showSwitchCamera(false)
                .showDrawPointsView(false);       //关闭点点层

        mSurfaceView.refreshConfig(uiConfig);
        // The cast needs the view to be created with an Activity context, otherwise it throws
        // ClassCastException.
        mTeldaTecSdkInterface = new TeldaTecSDKInterface(mContext.getApplicationContext(), this, (Activity)mContext);
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Starts the SDK on the camera engine with no liveness action and lets queued network tasks
     * run again.
     */
    public void startDetect() {
        mTeldaTecSdkInterface.startDetect(mCameraEngine);
        mTeldaTecSdkInterface.setmLiveCheckItem(LivenessType.LivenessTypeNone);
        isCanceledTask = false;
    }

    /**
     * Stops the SDK and makes any queued network task return before sending.
     */
    public void stopDetect() {
        mTeldaTecSdkInterface.stopDetect();
        isCanceledTask = true;
    }

    /**
     * Tears down the SDK; like stopDetect it also cancels pending network tasks.
     */
    public void releaseDetect() {
        mTeldaTecSdkInterface.onDestory();
        isCanceledTask = true;
    }

    /**
     * Runs on the main thread through the Handler: converts the NV21 frame to an RGBA Mat using
     * the current preview size and rotation, crops it to a Bitmap and encodes that as a string,
     * freeing both before any early return.
     */
    private void doFaceDetect(byte[] data) {
        Mat rgbaMat = OpencvUtils.nv21ToRgbaMatRotateFlip(data,mCameraEngine.isFrontCamera(),mCameraEngine.getImageRoate()
                ,mCameraEngine.getPreviewSize().width,mCameraEngine.getPreviewSize().height);
        Bitmap mBitmap = OpencvUtils.getCroppedImage(rgbaMat,null);
        String livePicture = PictureUtils.bitmaptoString(mBitmap);
        rgbaMat.release();
        mBitmap.recycle();

        // A missing token, user id or picture is reported as a failure and counts toward the
        // limit.
        if (TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(livePicture)) {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_ERR_CODE, Constants.resp_status_need_request_param);
            map.put(KEY_ERR_MSG, Constants.resp_msg_need_request_param);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_FACE_DETECT_FAIL, map));
            return;
        }

        // The header is filled in place after construction; the content starts empty and is
        // replaced with the encrypted body below.
        BaseVO<String> baseReq = new BaseVO<>(new ComReqHeader(), "");

        ComReqHeader comReqHeader = (ComReqHeader) baseReq.getHeader();
        comReqHeader.setDeviceId(DeviceUtils.getDeviceId());
        comReqHeader.setToken(mToken);
        comReqHeader.setSign("");
        SharedPreferences sp = mContext.getSharedPreferences(Constants.CUPKEY, Context.MODE_PRIVATE);
        String pubKey = sp.getString(Constants.CUPKEY, "");
        if (TextUtils.isEmpty(pubKey)) {//如果公钥为空，则认定为未初始化
            Map<String, String> map = new HashMap<>();
            map.put(KEY_ERR_CODE, Constants.resp_status_sdk_not_init);
            map.put(KEY_ERR_MSG, Constants.resp_msg_sdk_not_init);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_FACE_DETECT_FAIL, map));
            return;
        }
        // The JSON of app id, user id and picture is encrypted with the stored public key; the
        // fourth field is sent empty.
        baseReq.setContent(SM2Util.pubEncryt(pubKey, JSON.toJSONString(new FaceVerReqContent(appId,mUserId,livePicture, ""))));

        // Serialised on the main thread so the pool task only needs this final string.
        final String reqData = JSON.toJSONString(baseReq);
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // A stop or release issued after queuing but before this runs drops the request; a
                // request already sent still posts its result.
                if (isCanceledTask) {return;}
                try {
                    String respData = HttpUtils.httpRequestJson("https://facepay.example/faceRec/face/faceVer", reqData);
                    JSONObject jsonObject = JSONObject.parseObject(respData);
                    String headerStr = jsonObject.getString("header");
                    ComRespHeader respHeader = JSONObject.parseObject(headerStr, ComRespHeader.class);
                    String content = JSONObject.parseObject(respData).getString("content");
                    // A header with no status throws here and is reported through the generic
                    // catch below.
                    if (respHeader.getStatus().equals(Constants.resp_status_success)) {
                        // Only the reply's content string is forwarded, and it ends up in
                        // onSuccess.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_FACE_DETECT_SUCCESS, content));
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put(KEY_ERR_CODE, respHeader.getStatus());
                        map.put(KEY_ERR_MSG, respHeader.getMsg());
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_FACE_DETECT_FAIL, map));
                    }
                } catch (IOException e) {
                    // Network failures map to a fixed network-error code and message.
                    e.printStackTrace();
                    Map<String, String> map = new HashMap<>();
                    map.put(KEY_ERR_CODE, Constants.resp_status_network_error);
                    map.put(KEY_ERR_MSG, Constants.resp_msg_network_error);
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_FACE_DETECT_FAIL, map));
                } catch (Exception e) {
                    // A reply that cannot be read counts as a failure too.
                    Map<String, String> map = new HashMap<>();
                    map.put(KEY_ERR_CODE, Constants.resp_status_unkown_error);
                    map.put(KEY_ERR_MSG, e.getMessage());
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_FACE_DETECT_FAIL, map));
                }
            }
        });
    }

    /**
     * Dispatches the three message kinds on the main looper; with no callback set, every message
     * does nothing, frame processing included.
     */
    private final Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public synchronized boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FACE_DETECT_START:
                    if (mFaceDetectCallback != null) {
                        byte[] data = (byte[])msg.obj;
                        doFaceDetect(data);
                    }
                    return true;
                case MSG_FACE_DETECT_SUCCESS:
                    // Stops a second success report when several requests were in flight.
                    if (mFaceDetectCallback != null && !mDetectSuccess) {
                        mDetectSuccess = true;
                        String livePicture = (String)msg.obj;
                        mFaceDetectCallback.onSuccess(livePicture);
                    }
                    return true;
                case MSG_FACE_DETECT_FAIL:
                    if (mFaceDetectCallback != null) {
                        Map<String, String> errorMsg = (Map<String, String>)msg.obj;
                        String errorCode = errorMsg.get(KEY_ERR_CODE);
                        String errorMsgStr = errorMsg.get(KEY_ERR_MSG);
                        // Every failure is counted, but only the one that brings the count to
                        // exactly five is reported: failures 1 to 4 are silent, the 5th calls
                        // onError, and a 6th from a request already in flight is silent again.
                        mDetectFailCount += 1;
                        if (mDetectFailCount == MAX_FACE_DETECT_FAIL_COUNT) {
                            mFaceDetectCallback.onError(errorCode, errorMsgStr);
                        }
                    }
                    return true;
            }
            return false;
        }
    };
    /**
     * Declared after mCallback because field initializers run in order, so the callback already
     * exists when the Handler is built.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), mCallback);

    /**
     * Both SDK callbacks are ignored; results come only from the HTTP path.
     */
    @Override
    public void onResult(int state, Object obj) {}

    @Override
    public void showLiveCheckItem(LivenessType liveCheckItem, boolean isCompleted) {}
}
