/*
 * Drives a face liveness check over an action-liveness engine as a small state machine held in
 * mCurrState. startDetect stores the camera engine and goes INIT, then PREPARING. onPreView feeds
 * each preview frame to the engine and, while preparing, waits for the first detected face to sit
 * inside facePositionBound. STATE_START then picks a shuffled set of actions, asks the engine for
 * the first one and arms one 20-second timeout on a main-looper handler. The engine's match and
 * error callbacks move the state forward until ACTION_NUM_TO_CHECK matches end in success or the
 * error limit or the timeout ends in failure.
 */
package com.sdk.interaction.interactionidentity.activity.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sdk.interaction.interactionidentity.sdk.UPSDKManager;
import com.sdk.interaction.interactionidentity.utils.OpencvUtils;
import com.sdk.interaction.interactionidentity.utils.PictureUtils;
import com.sdk.interaction.interactionidentity.utils.UPLog;
import com.uls.multifacetrackerlib.bean.FaceInfo;
import com.uls.multifacetrackerlib.utils.PointUtils;
import com.teldatec.easylib.cameraengine.CameraEngine;
import com.teldatec.sdk.actionlive.LivenessType;
import com.teldatec.sdk.actionlive.TeldaTecActionLiveManager;

import org.opencv.core.Mat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TeldaTecSDKInterface implements TeldaTecActionLiveManager.ActionLiveListener, TeldaTecActionLiveManager.GoodFaceListener {
    /**
     * Number of actions per session, always Blink plus ACTION_NUM_TO_CHECK - 1 of the four in
     * actionsOriginal. It must stay between 1 and 5, or the subList call in generateRandomSubset
     * throws.
     */
    public static int ACTION_NUM_TO_CHECK = 3;
    private static int DETECT_TIMEOUT_TIME_IN_SECONDS = 20;
    private static final int FLAG_START_ERROR_TIMEOUT = 105;

    public static final int ERROR_CODE_OK = 2000;
    public static final int ERROR_CODE_TOO_MANY_TRY = 2010;
    public static final int ERROR_CODE_TIME_OUT = 2020;
    public static final int ERROR_CODE_FACE_NOT_IN_GOOD_POSITION = 2023;
    public static final int ERROR_CODE_INIT_FAIL = 2024;

    /**
     * The numeric order matters: the engine callbacks accept results only while mCurrState is in
     * [STATE_START, STATE_SUCCESS), that is START, UNPASSED_ACTION or PASSED_ACTION. A new state
     * must be numbered with that range in mind.
     */
    private static final int STATE_IDLE = 3000;
    private static final int STATE_INIT = 3001;
    private static final int STATE_PREPARING = 3002;
    private static final int STATE_START = 3003;
    private static final int STATE_UNPASSED_ACTION = 3004;
    private static final int STATE_PASSED_ACTION = 3005;
    private static final int STATE_SUCCESS = 3006;
    private static final int STATE_ERROR_FAILED_TO_MACH = 3007;
    private static final int STATE_ERROR_TIME_OUT = 3008;
    private static final int STATE_RETRY = 3010;

    /**
     * Consecutive failed checks allowed since the last passed action; the 201st moves to
     * STATE_ERROR_FAILED_TO_MACH.
     */
    private final static int ERROR_ACTION_LIMIT = 200;

    private String TAG = "TeldaTecSDKInterface";
    /**
     * Static, so each new instance replaces the shared engine that other code reads through this
     * field.
     */
    public static TeldaTecActionLiveManager teldaTecActionLiveManager;
    private TeldaTecSDKCallback mSdkCallback;

    private CameraEngine cameraEngine;

    public static int MIN_LIGHT_LUX = 8;

    private LivenessType mLiveCheckItem;
    private Handler mHandler;

    /**
     * Pool of non-blink actions; generateRandomSubset shuffles it in place each session and takes
     * a prefix.
     */
    ArrayList<LivenessType> actionsOriginal = new ArrayList<>(Arrays.asList(
            LivenessType.LivenessTypeHeadTurnLeft,
            LivenessType.LivenessTypeHeadTurnRight,
            LivenessType.LivenessTypeMouthOpen,
            LivenessType.LivenessTypeNod) );

    /**
     * Queue of actions still to ask for this session; getRandomActionIndex takes from its front.
     */
    private List<LivenessType> actionsToCheck = new ArrayList<LivenessType>();
    private Bitmap mBestFrame;
    private int successActionCount = 0;
    private int errorActionCount = 0;
    private String Tag = "TeldaTecSDKInterface";
    private HandlerThread handlerThread = new HandlerThread("TeldaTecSDKInterface");
    private Handler workHandler;
    private boolean checkingFace =  false; // whether the face position is still being checked
    private int mCurrState = STATE_IDLE;

    /**
     * Runs on the main looper; its only message is the session timeout posted in STATE_START,
     * which resetData cancels.
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch(message.what){
                case FLAG_START_ERROR_TIMEOUT:
                    setState(STATE_ERROR_TIME_OUT);
                    break;
            }
            return true;
        }
    };

    //回调供识别使用
    private static String livePicture;
    private Activity activity;

    public TeldaTecSDKInterface(Context context, TeldaTecSDKCallback listener, Activity activity) {
        this.activity = activity;
        mSdkCallback = listener;
        // get instance
        teldaTecActionLiveManager = new TeldaTecActionLiveManager(context.getApplicationContext());
        // On init failure the caller gets ERROR_CODE_INIT_FAIL and the constructor returns before
        // listeners and handlers are set up.
        if(!teldaTecActionLiveManager.init("YOUR_TELDATEC_ACTION_LIVE_KEY")){
            mSdkCallback.onResult(ERROR_CODE_INIT_FAIL, null);
            return;
        }
        // set listeners
        teldaTecActionLiveManager.setGoodFaceListener(this);
        teldaTecActionLiveManager.setActionLiveListener(this);
        mHandler = new Handler(Looper.getMainLooper(), mHandlerCallback);
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * cameraEngine must already be set by startDetect. The frame always goes to the engine, so
     * action detection keeps running; only while checkingFace is the returned face list used.
     */
    public void onPreView(final byte[] imgData){
        Camera.Size size = cameraEngine.getPreviewSize();
        int imageRotate = cameraEngine.getImageRoate();
        int cameraOrientation = cameraEngine.getCameraOrientation();
        if(checkingFace){
            List<FaceInfo> infos = teldaTecActionLiveManager.updateFrame(imgData, size.width, size.height, imageRotate);
            if(infos!=null&&infos.size()>0){
                // Faces are mapped into the preview's displayed orientation so the rectangle is
                // comparable with facePositionBound; only the first face is tested.
                List<FaceInfo> infoList = PointUtils.convertFaceInfo(cameraOrientation, infos, size.width, size.height, false);
                RectF faceRect = infoList.get(0).getRect();
                if(isInGoodPosition(faceRect)){
                    checkingFace = false;
                    setState(STATE_START);
                }else{
                    // Sent for every frame with a badly placed face while checking continues, so
                    // the caller can prompt the user on each frame.
                    mSdkCallback.onResult(ERROR_CODE_FACE_NOT_IN_GOOD_POSITION, null);
                }
            }
        }else{
            teldaTecActionLiveManager.updateFrame(imgData, size.width, size.height, imageRotate);
        }
    }

    /**
     * Tells the UI which action to show, then tells the engine which action to look for; resetData
     * passes LivenessTypeNone here.
     */
    public void setmLiveCheckItem(LivenessType type){
        // show action name on ui
        mLiveCheckItem = type;
        if(null != mSdkCallback){
            mSdkCallback.showLiveCheckItem(mLiveCheckItem, true);
        }
        teldaTecActionLiveManager.checkLiveness(mLiveCheckItem);
    }

    //this is the callback when one action passed
    @Override
    public void onActionLiveMatch(byte[] imgData, FaceInfo faceInfo, LivenessType liveType) {
        if(mCurrState<STATE_START||mCurrState>=STATE_SUCCESS){
            return;
        }
        // Each match counts toward the session total. Example with ACTION_NUM_TO_CHECK = 3: the
        // first and second matches go to PASSED_ACTION, which asks for the next action, and the
        // third match ends in success.
        successActionCount++;
        UPLog.i(TAG,"====活体检测类型为:"+liveType+"====");
        // A blink frame replaces any picture kept by onGoodFaceAvailable: it is rotated and
        // flipped, cropped, halved in both sides and turned into a string.
        if (liveType == LivenessType.LivenessTypeBlink) {
            Camera.Size size = cameraEngine.getPreviewSize();
            Mat source = OpencvUtils.nv21ToRgbaMatRotateFlip(imgData, cameraEngine.isFrontCamera(), cameraEngine.getImageRoate(), size.width, size.height);
            Bitmap cameraBmp = OpencvUtils.getCroppedImage(source, null);
            livePicture = PictureUtils.bitmaptoString(Bitmap.createScaledBitmap(cameraBmp, cameraBmp.getWidth()/2, cameraBmp.getHeight()/2, true));
        }

        if (successActionCount == ACTION_NUM_TO_CHECK) {
            Log.i(TAG,"====活体检测的数量为:"+ACTION_NUM_TO_CHECK+"全部检测成功====");
            // setState(STATE_SUCCESS) resets the counters and calls onResult before the success
            // picture goes to UPSDKManager and the activity is closed.
            setState(STATE_SUCCESS);
            UPSDKManager.iupCallback.onSuccess(livePicture);
            activity.finish();    //关闭Activity
            UPLog.i(TAG,"====关闭了Activity,人脸图片的大小为:"+livePicture.length()+"=====");
        } else if (successActionCount < ACTION_NUM_TO_CHECK) {
            // Errors count only since the last passed action, so the limit applies to each action
            // separately.
            errorActionCount=0;
            setState(STATE_PASSED_ACTION);
        }
    }

    /**
     * Never reset by resetData, so after a retry the first good face of the whole object's life is
     * still the one kept.
     */
    int goodFaceDelivered = 0;

    @Override
    public void onGoodFaceAvailable(byte[] imgData, FaceInfo faceInfo) {
        if(goodFaceDelivered == 0){// keep only the first good face; success is reported once all actions pass
            Camera.Size size = cameraEngine.getPreviewSize();
            Mat source = OpencvUtils.nv21ToRgbaMatRotateFlip(imgData, cameraEngine.isFrontCamera(), cameraEngine.getImageRoate(), size.width, size.height);
            Bitmap cameraBmp = OpencvUtils.getCroppedImage(source, null);
            livePicture = PictureUtils.bitmaptoString(Bitmap.createScaledBitmap(cameraBmp, cameraBmp.getWidth()/2, cameraBmp.getHeight()/2, true));
            goodFaceDelivered++;
        }
    }

    //this is the callback when one action does not passed
    @Override
    public void onActionLiveError(byte[] data, FaceInfo info, LivenessType liveType) {
        if (mCurrState<STATE_START||mCurrState>=STATE_SUCCESS) {
            return;
        }
        errorActionCount++;
        Log.d(Tag, "errorActionCount: " + errorActionCount);
        // Above the limit the session fails with ERROR_CODE_TOO_MANY_TRY; otherwise the state only
        // records the miss and the same action stays requested.
        if (errorActionCount > ERROR_ACTION_LIMIT) {
            setState(STATE_ERROR_FAILED_TO_MACH);
        } else {
            setState(STATE_UNPASSED_ACTION);
        }
    }

    /**
     * Clears counters, cancels the pending timeout and sets the requested action to None, so
     * getRandomActionIndex never skips a real action in the next session.
     */
    private void resetData() {
        clearFlags();
        mBestFrame = null;
        mHandler.removeMessages(FLAG_START_ERROR_TIMEOUT);
        setmLiveCheckItem(LivenessType.LivenessTypeNone);
    }

    private void setState(int state){
        mCurrState = state;
        switch (state){
            case STATE_IDLE:
                cameraEngine.onPause();
                resetData();
                break;
            case STATE_INIT:
                cameraEngine.onResume();
                resetData();
                // INIT resumes the camera and falls straight through to PREPARING, where onPreView
                // starts the face-position check.
                setState(STATE_PREPARING);
                break;
            case STATE_PREPARING:
                checkingFace = true;
                break;
            case STATE_START:
                generateRandomSubset();
                LivenessType randomActionIndex = getRandomActionIndex();
                setmLiveCheckItem(randomActionIndex);
                // The timeout covers the whole action sequence: it is armed once here and not
                // renewed when an action passes.
                mHandler.sendEmptyMessageDelayed(FLAG_START_ERROR_TIMEOUT,
                        DETECT_TIMEOUT_TIME_IN_SECONDS * 1000);
                break;
            case STATE_PASSED_ACTION:
                setmLiveCheckItem(getRandomActionIndex());
                break;
            case STATE_UNPASSED_ACTION:
                break;
            case STATE_SUCCESS:
                resetData();
                if(null != mSdkCallback) {
                    mSdkCallback.onResult(ERROR_CODE_OK, mBestFrame);
                }
                break;
            case STATE_ERROR_FAILED_TO_MACH:
                resetData();
                if(null != mSdkCallback) {
                    mSdkCallback.onResult(ERROR_CODE_TOO_MANY_TRY, null);
                }
                break;
            case STATE_ERROR_TIME_OUT:
                resetData();
                if(null != mSdkCallback) {
                    mSdkCallback.onResult(ERROR_CODE_TIME_OUT, null);
                }
                break;
            // Retry skips the camera resume done in INIT and goes back to waiting for a
            // well-placed face.
            case STATE_RETRY:
                resetData();
                setState(STATE_PREPARING);
                break;
        }
    }

    private void clearFlags(){
        successActionCount = 0;
        errorActionCount = 0;
    }

    public void startDetect(CameraEngine cameraEngine){
        this.cameraEngine = cameraEngine;
        setState(STATE_INIT);
    }

    public void retryDetect(){
        setState(STATE_RETRY);
    }

    public void stopDetect(){
        setState(STATE_IDLE);
    }

    public interface TeldaTecSDKCallback{
        void onResult(int code, Object data);
        void showLiveCheckItem(LivenessType item, boolean show);
    }

    /**
     * Takes the front of actionsToCheck and discards it if it equals the action currently
     * requested, then recurses. An empty queue is refilled first; the refill holds distinct
     * actions, so at most one is skipped and the recursion ends. Example: queue [Nod, Blink,
     * MouthOpen] with current None returns Nod, leaving [Blink, MouthOpen].
     */
    public LivenessType getRandomActionIndex() {
        if(actionsToCheck.size() == 0){
            generateRandomSubset();
        }
        LivenessType pop = actionsToCheck.get(0);//get the first element one time
        actionsToCheck.remove(pop);              //remove it each time after checked
        if(pop == mLiveCheckItem){
            return getRandomActionIndex();
        }else{
            return pop;
        }

    }

    /**
     * With ACTION_NUM_TO_CHECK = 3 this yields Blink plus the first two of the shuffled pool, then
     * shuffles again so Blink can come at any position.
     */
    public void generateRandomSubset() {
        Collections.shuffle(actionsOriginal);
        actionsToCheck.clear();
        actionsToCheck.add(LivenessType.LivenessTypeBlink);
        actionsToCheck.addAll(actionsOriginal.subList(0, ACTION_NUM_TO_CHECK - 1));
        Collections.shuffle(actionsToCheck);          //shuffle the actions to check
    }

    public void onDestory() {
        if (workHandler != null) {
            // Pending work is dropped first, so the release below still runs before the thread
            // quits.
            workHandler.removeCallbacksAndMessages(null);
            // The release runs on the worker thread; quitSafely below still lets this already
            // queued runnable run before the looper stops.
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (teldaTecActionLiveManager != null) {
                        teldaTecActionLiveManager.destroy();
                        teldaTecActionLiveManager.setActionLiveListener(null);
                    }
                }
            });
        }
        if (mHandler != null) {
            // Also drops any pending timeout so it cannot fire after teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
        if(handlerThread!=null)
            handlerThread.quitSafely();

        mSdkCallback = null;
        cameraEngine = null;
    }

    public RectF facePositionBound;
    /**
     * A null bound rejects every face, so the check never finishes until the bound is set. A bound
     * whose right edge is 0 accepts any face; otherwise the whole face rectangle must lie inside
     * the bound.
     */
    boolean isInGoodPosition(RectF faceRet){
        if(facePositionBound == null) return false;// not set init rect

        if(facePositionBound.right == 0f) return true; // no limit

        return facePositionBound.contains(faceRet);

    }
}
