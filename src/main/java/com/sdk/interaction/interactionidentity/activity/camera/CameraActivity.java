/*
 * Full-screen camera screen that runs a face liveness check through TeldaTecSDKInterface. It also
 * checks the ambient light level. The camera engine feeds each preview frame to the SDK.
 * setFaceRectBound maps the on-screen mask rectangle into preview-frame coordinates once the
 * preview size and the mask layout are both known. Detection and light polling start in onResume
 * and stop in onPause. SDK results and low light lead to two-button error dialogs. Exit reports an
 * error through UPSDKManager.iupCallback and finishes the activity, and retry restarts detection.
 * All Handler messages run on the main looper.
 */
package com.sdk.interaction.interactionidentity.activity.camera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.interaction.interactionidentity.R;
import com.sdk.interaction.interactionidentity.manager.LightSensorManager;
import com.sdk.interaction.interactionidentity.sdk.UPSDKManager;
import com.sdk.interaction.interactionidentity.utils.DialogUtils;
import com.sdk.interaction.interactionidentity.widgets.DialogInfoConfig;
import com.sdk.interaction.interactionidentity.widgets.MaskView;
import com.teldatec.easylib.cameraengine.CameraEngine;
import com.teldatec.easylib.cameraengine.camera.CameraUtils;
import com.teldatec.easylib.cameraengine.widget.TeldaTecCameraContainer;
import com.teldatec.easylib.ui.BaseActivity;
import com.teldatec.easylib.utils.ToastUtils;
import com.teldatec.sdk.actionlive.LivenessType;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity implements
        Handler.Callback, TeldaTecSDKInterface.TeldaTecSDKCallback {

    private static final int MAX_TRACKER = 5;

    /**
     * Handler message codes: one starts the repeating light check, the other turns the face tip
     * back to green.
     */
    private static final int FLAG_CHECK_LIGHT_ILLUMINATION = 0xc8;
    private static final int FLAG_RECOVER_COLOR = 0xc9;

    private CameraEngine cameraEngine;

    private TeldaTecSDKInterface mTeldaTecSdkInterface;
    private Handler mHandler;

    private MaskView mMaskView;
    private TeldaTecCameraContainer teldaTecCameraContainer;

    private Paint paint;// 画笔对象
    private float lineWidth = 3F;// 标记框线宽
    private float textSize = 34F;// 字体大小
    private LinearLayout mLayoutLight;//光线切层
    private TextView tvLightText, tvTipFaceGoodPosition, tvTipLightSource;
    /**
     * The most recently shown dialog, used to avoid stacking an identical dialog on one already
     * visible.
     */
    private Dialog lastDialog;
    /**
     * One callback object shared by all error dialogs; its title and content are overwritten on
     * each show.
     */
    private DialogInfoConfig.TwoBtnDialogInfo dialogInfo;
    /**
     * Every dialog shown so far, so a button press can dismiss all of them at once.
     */
    private List<Dialog> dialogs = new ArrayList<>();

    @Override
    public int bindLayout() {
        Window window = getWindow();
        // requestWindowFeature must run before the content view is installed, which is why it sits
        // here and not in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置显示为全屏模式
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.color.black);
        return R.layout.activity_camera;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public void initView(View view) {
        teldaTecCameraContainer = (TeldaTecCameraContainer) findViewById(R.id.surface);
        mMaskView = (MaskView) findViewById(R.id.mask_img);
        mLayoutLight = (LinearLayout) findViewById(R.id.sdk_light_layout);
        tvLightText = (TextView) findViewById(R.id.tvLightText);
        tvTipFaceGoodPosition = (TextView) findViewById(R.id.tvTipFaceGoodPosition);
        tvTipLightSource = (TextView) findViewById(R.id.tvTipLightSource);
        mLayoutLight.setVisibility(View.INVISIBLE);

        mHandler = new Handler(Looper.getMainLooper(), this);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);// 空心矩形框

        // 获取camera配置引擎，设置相机回调
        cameraEngine = teldaTecCameraContainer.getCameraEngine();
        // These callbacks link the camera engine to the SDK and to the face-bound setup.
        cameraEngine.setCameraCallBack(new CameraEngine.CameraCallBack() {

            @Override
            public void openCameraError(Exception e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Each raw preview frame goes straight to the SDK for liveness analysis.
                mTeldaTecSdkInterface.onPreView(data);
            }

            @Override
            public void justOneCamera() {
                Log.d("CameraActivity", "justOneCamera");
            }

            @Override
            public void openCameraSucceed(Camera camera, int cameraID) {
                // Asks CameraUtils for a supported preview size for a 1536x864 target, then tries
                // to compute the face bound, since the preview size is one of its two
                // preconditions.
                Camera.Size bestSize = CameraUtils.findBestPreviewSizeValue(new Point(1536, 864), camera);
                cameraEngine.setPreviewSize(bestSize);
                setFaceRectBound();
            }
        });
        TeldaTecCameraContainer.UiConfig uiConfig = new TeldaTecCameraContainer.UiConfig()
                .showTakePic(false)
                .showLog(false)
                .showLine(false)
                .showChangeImageQuality(false)
                .showSwitchCamera(false)
                .showDrawPointsView(false);

        teldaTecCameraContainer.refreshConfig(uiConfig);
        mTeldaTecSdkInterface = new TeldaTecSDKInterface(getApplicationContext(), this, this);
        // The mask's rectangle is only known after layout, so the bound is also attempted on each
        // global layout until it succeeds.
        maskViewLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setFaceRectBound();
            }
        };
        mMaskView.getViewTreeObserver().addOnGlobalLayoutListener(maskViewLayoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        startDetect();
    }

    /**
     * 点击返回键，退出当前界面，返回取消错误
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            // Back counts as a user cancel: an error with code -1 is reported before the activity
            // closes, so the caller always gets a result.
            UPSDKManager.iupCallback.onError("-1", "用户已经取消");
            finish();
            return true;
        }
        // 继续执行父类的其他点击事件
        return super.onKeyDown(keyCode, event);
    }

    private ViewTreeObserver.OnGlobalLayoutListener maskViewLayoutListener;

    /**
     * Maps the mask's on-screen rectangle into preview-frame coordinates and stores it in
     * facePositionBound. It runs only once, and only when the bound is still unset and the mask
     * rectangle, camera engine and preview size all exist. It is synchronized because it is called
     * from both the camera-open and the layout callbacks.
     */
    private synchronized void setFaceRectBound() {
        try {
            Log.d("setFaceRectBound", "setFaceRectBound");
            if (mTeldaTecSdkInterface.facePositionBound != null || mMaskView == null || mMaskView.currentRect == null || cameraEngine == null) {
                Log.d("setFaceRectBound", " " + (mTeldaTecSdkInterface.facePositionBound != null) + (mMaskView == null) + (mMaskView.currentRect == null) + (cameraEngine == null));
                return;
            }
            if (cameraEngine.getPreviewSize() == null) {
                return;
            }
            // Once all inputs exist the layout listener is no longer needed. An early return above
            // keeps it attached so a later layout can try again.
            mMaskView.getViewTreeObserver().removeOnGlobalLayoutListener(maskViewLayoutListener);
            Log.d("setFaceRectBound", "setFaceRectBound2");
            Matrix drawImageMatrix = new Matrix();
            float vWidth = teldaTecCameraContainer.getMeasuredWidth();
            float vHeight = teldaTecCameraContainer.getMeasuredHeight();

            int cameraOrientation = cameraEngine.getCameraOrientation();
            float pWidth;
            float pHeight;
            // At 90 or 270 degrees the preview is rotated on screen, so its width and height swap;
            // a 1536x864 preview becomes 864 wide by 1536 tall.
            if (cameraOrientation == 90 || cameraOrientation == 270) {
                pWidth = cameraEngine.getPreviewSize().height;
                pHeight = cameraEngine.getPreviewSize().width;
            } else {
                pWidth = cameraEngine.getPreviewSize().width;
                pHeight = cameraEngine.getPreviewSize().height;
            }

            // Center-crop scale: the larger ratio makes the preview fill the view. For a 1080x1920
            // view and an 864x1536 preview, both ratios are 1.25, so scale is 1.25.
            float scale = Math.max(vWidth * 1.0f / pWidth, vHeight * 1.0f / pHeight);
            float tx = vWidth / 2;
            float ty = vHeight / 2;
            // This matrix maps preview to view: it moves the preview center onto the view center,
            // then scales about that center.
            drawImageMatrix.postTranslate(tx - pWidth / 2, ty - pHeight / 2);
            drawImageMatrix.postScale(scale, scale, tx, ty);
            Matrix previewMatrix = new Matrix();
            // The inverse maps view to preview. In the example above, the view point (540,960)
            // becomes preview point (432,768), and a 500-pixel-wide mask becomes 400 pixels wide.
            drawImageMatrix.invert(previewMatrix);
            mTeldaTecSdkInterface.facePositionBound = new RectF(mMaskView.currentRect);
            previewMatrix.mapRect(mTeldaTecSdkInterface.facePositionBound);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDetect() {
        LightSensorManager.getInstance().start(getApplicationContext());
        // Removing first means a repeated resume or retry never runs two light-check loops at
        // once.
        mHandler.removeMessages(FLAG_CHECK_LIGHT_ILLUMINATION);
        mHandler.sendEmptyMessage(FLAG_CHECK_LIGHT_ILLUMINATION);
        mTeldaTecSdkInterface.startDetect(cameraEngine);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopDetect();
    }

    private void stopDetect() {
        LightSensorManager.getInstance().stop();
        // Stops the light-check loop so it does not keep polling while paused.
        mHandler.removeMessages(FLAG_CHECK_LIGHT_ILLUMINATION);
        mTeldaTecSdkInterface.stopDetect();

    }


    /**
     * Same as startDetect, except that the SDK is asked to retry rather than start with a camera
     * engine.
     */
    private void startRetryDetect() {
        LightSensorManager.getInstance().start(getApplicationContext());
        mHandler.removeMessages(FLAG_CHECK_LIGHT_ILLUMINATION);
        mHandler.sendEmptyMessage(FLAG_CHECK_LIGHT_ILLUMINATION);
        mTeldaTecSdkInterface.retryDetect();

    }


    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            mTeldaTecSdkInterface.onDestory();
            // Drops all pending messages of both kinds, so no light check or color reset runs
            // after destroy.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean translucentStatus() {
        return false;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case FLAG_CHECK_LIGHT_ILLUMINATION:
                // The lux value is read on each pass. The loop reschedules itself every 500 ms,
                // but only while the activity is in its life cycle, so it ends on its own
                // otherwise.
                final float lux = LightSensorManager.getInstance().getLux();
                if (this.isInLifeCycle()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A repeated dim reading does not stack dialogs, because
                            // showErrorDialog ignores a request that matches a dialog already
                            // showing.
                            if (lux < TeldaTecSDKInterface.MIN_LIGHT_LUX) {
                                // 检测过程中 如果环境变暗
                                showErrorDialog(R.string.sdk_error_title, R.string.sdk_error_light_dim);
                            }
                        }
                    });
                    mHandler.sendEmptyMessageDelayed(FLAG_CHECK_LIGHT_ILLUMINATION, 500);
                }

                break;
            case FLAG_RECOVER_COLOR:
                tvTipFaceGoodPosition.setTextColor(getResources().getColor(R.color.green));
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void showLiveCheckItem(LivenessType livenessType, boolean checked) {
        int faceResId = R.drawable.sdk_face;
        switch (livenessType) {
            default:
                return;
        }
    }


    @Override
    public void onResult(final int errorcode, Object obj) {
        // Every case touches views or dialogs, so all of them run on the UI thread, whatever
        // thread the SDK reports from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (errorcode) {
                    case TeldaTecSDKInterface.ERROR_CODE_OK:
                        break;
                    case TeldaTecSDKInterface.ERROR_CODE_TOO_MANY_TRY:
                        showErrorDialog(R.string.sdk_error_title, R.string.sdk_error_too_many_try);
                        break;
                    case TeldaTecSDKInterface.ERROR_CODE_TIME_OUT:
                        showErrorDialog(R.string.sdk_error_title, R.string.sdk_error_detect_timeout);
                        break;
                    case TeldaTecSDKInterface.ERROR_CODE_FACE_NOT_IN_GOOD_POSITION: {
                        // Restarting the timer keeps the tip red for a full second after the
                        // latest such report.
                        mHandler.removeMessages(FLAG_RECOVER_COLOR);
                        tvTipFaceGoodPosition.setTextColor(Color.RED);
                        mHandler.sendEmptyMessageDelayed(FLAG_RECOVER_COLOR, 1000);
                        break;
                    }
                    case TeldaTecSDKInterface.ERROR_CODE_INIT_FAIL:
                        // An init failure is not retryable: the numeric code is passed as a string
                        // with the error title, and the screen closes.
                        UPSDKManager.iupCallback.onError(String.valueOf(errorcode), getResources().getString(R.string.sdk_error_title));
                        finish();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Shows an exit/retry dialog unless the activity is outside its life cycle or a visible dialog
     * already shows the same title and content. A different message stacks a new dialog, and every
     * dialog is tracked so that one button press closes all of them.
     */
    private void showErrorDialog(int titleId, int contentId) {
        if (!this.isInLifeCycle()) {
            return;
        }
        String title = getResources().getString(titleId);
        String content = getResources().getString(contentId);
        if (lastDialog != null && lastDialog.isShowing() && dialogInfo != null) {
            if (title.equals(dialogInfo.title) && content.equals(dialogInfo.content)) {
                return;
            }
        }

        if (dialogInfo == null) {
            dialogInfo = new DialogInfoConfig.TwoBtnDialogInfo() {
                @Override
                public void onLeftBtnClick() {
                    dissmissDialogs();
                    // Reports the content of the latest dialog, because the shared dialogInfo
                    // holds the most recent text.
                    UPSDKManager.iupCallback.onError("-1", dialogInfo.content);
                    finish();
                }

                @Override
                public void onRightBtnClick() {
                    dissmissDialogs();   // 弹框消失
                    // Retry closes every dialog first, then restarts light polling and SDK
                    // detection.
                    startRetryDetect();
                }

                @Override
                public void onCancell() {
                    dissmissDialogs();
                }
            };
        }
        dialogInfo.title = title;
        dialogInfo.content = content;
        dialogInfo.lBtnTxtRes = getResources().getString(R.string.sdk_error_exit);
        dialogInfo.rBtnTxtRes = getResources().getString(R.string.sdk_error_retry);
        // Each dialog is recorded before it is shown, so dissmissDialogs can reach it.
        lastDialog = DialogUtils.showErrorDialog(this, dialogInfo);
        dialogs.add(lastDialog);
        lastDialog.show();

    }

    private void dissmissDialogs() {
        for (Dialog dialog : dialogs) {
            if (dialog != null) dialog.dismiss();
        }
        // Clearing lastDialog lets the next error of the same text show again.
        dialogs.clear();
        lastDialog = null;
    }
}
