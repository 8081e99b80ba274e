/*
 * Runs the identity SDK end to end under Robolectric with native graphics, against the backend
 * that BackendTest reaches. Each flow uses a signed-up user's face token, an NFC ID-card tag whose
 * photo is posted to the backend first, the card-reader screen and the liveness camera screen. The
 * camera screen is fed synthetic preview frames. The helpers follow the app's order of screens:
 * next() waits for, consumes and builds the next started screen, swipe() hands a tag to the
 * reader, cameraOf() waits for the camera to open, and show() pushes frames through its preview
 * callback. Results arrive as SDK callbacks, toasts, dialogs and started activities, each awaited
 * before it is checked.
 */
package com.sdk.interaction.interactionidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.BackendTest;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.home.TestActivity;
import com.elrazo.hz.hm.trade.mer_info.UploadMerInfoActivity;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.sdk.interaction.interactionidentity.activity.camera.CameraActivity;
import com.sdk.interaction.interactionidentity.manager.LightSensorManager;
import com.sdk.interaction.interactionidentity.sdk.IUPCallback;
import com.sdk.interaction.interactionidentity.sdk.UPSDKManager;
import com.sdk.interaction.interactionidentity.widgets.FaceDetectView;
import com.sdk.interaction.interactionidentity.widgets.MaskView;
import com.sdk.interaction.interactionidentity.widgets.NavigationBar;
import com.teldatec.sdk.actionlive.LivenessType;
import com.teldatec.easylib.cameraengine.CameraEngine;
import com.teldatec.easylib.cameraengine.widget.TeldaTecCameraContainer;
import com.unionpay.fasteid.activity.ReadCardActivity;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceTest extends BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Static, so tag ids stay distinct across all tests in one run; card() increments it before
     * each use.
     */
    private static int cardSerial;

    /** What an SDK call answers: code and message, or the success text in the first slot. */
    private static final class Answer implements IUPCallback {
        /**
         * Volatile because the test thread polls it in await() while the callback may run on
         * another thread. It stays null until the first answer arrives.
         */
        volatile String[] got;

        @Override
        public void onSuccess(String s) {
            got = new String[] {s};
        }

        @Override
        public void onError(String code, String msg) {
            got = new String[] {code, msg};
        }

        String[] await() {
            // Waits until either callback has run; a one-slot array means success and a two-slot
            // array means error.
            BackendTest.await(() -> got != null);
            return got;
        }
    }

    @Before
    public void device() {
        // The light sensor manager is a singleton that outlives a single test, so it is stopped
        // first and each test begins without it running.
        LightSensorManager.getInstance().stop();
        // NFC present and enabled is the state the reader screen works in; the card-reader test
        // later switches it off to reach its error dialogs.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.NFC);
        // Camera ids 0 and 1 get facing 0 and 1, Android's back and front values, with
        // orientations of 90 and 270 degrees.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    /** A token for the face server, as the app gets it (getFaToken). */
    private static String faceToken() throws Exception {
        // Appending eight random digits to 138 gives an eleven-digit phone number (42 becomes
        // 13800000042), so each call very likely signs up a new user.
        String session = signUp("138" + String.format("%08d", new Random().nextInt(100000000)), "pw");
        // The session is stored under token in local_user_info before any screen starts. It is
        // also sent with the getFaToken request, whose fatoken field is returned.
        SPUtils.getInstance("local_user_info").put("token", session);
        return com.google.gson.JsonParser.parseString(data(post("/user/getFaToken", new HashMap<>(), session)))
                .getAsJsonObject().get("fatoken").getAsString();
    }

    /**
     * Reads the arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * when it reaches the last key.
     */
    private static Bundle bundle(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    /** An ID card's tag whose photo the ID authority holds as the given grey; returns the tag. */
    private static Tag card(int grey) throws Exception {
        // The tag id and the reqId spell the same hex: with cardSerial 1 the id is 5A 01 01 33 and
        // the reqId is ID5A010133, which ties the tag to the posted photo. The & 0xff keeps the
        // two equal after the byte wraps past 255.
        byte[] id = {0x5a, 0x01, (byte) ++cardSerial, 0x33};
        // Builds a flat 64 by 64 image of the given grey, encoded as JPEG at quality 90 and Base64
        // without line breaks. Grey 128 matches the mid-grey faces from frame(), while the test
        // using 10 expects a mismatch.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(grey, grey, grey));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Map<String, String> p = new HashMap<>();
        p.put("reqId", String.format("ID5A01%02X33", cardSerial & 0xff));
        p.put("photo", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        post("/standin/card", p, null);
        // The tag has one technology entry with empty extras; the card-reader test uses a
        // different list to make the read fail.
        return Tag.createMockTag(id, new int[] {2}, new Bundle[] {new Bundle()}, 0);
    }

    private static <T extends Activity> ActivityController<T> next(Context from, Class<T> screen) {
        Intent[] next = new Intent[1];
        // Polls whichever shadow fits the context until some intent has been started, keeping it
        // in the one-slot array.
        await(() -> (next[0] = from instanceof Activity ? shadowOf((Activity) from).peekNextStartedActivity()
                : shadowOf((Application) from).peekNextStartedActivity()) != null);
        // Taking the intent off the queue matters: without it, the next call on the same context
        // would find this intent again.
        if (from instanceof Activity) {
            shadowOf((Activity) from).getNextStartedActivity();
        } else {
            shadowOf((Application) from).getNextStartedActivity();
        }
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // setup() takes the new screen from create through resume, with the intent it was started
        // with.
        return Robolectric.buildActivity(screen, next[0]).setup();
    }

    /** Reads the card: the reader screen the SDK opened gets the tag, as Android hands it over. */
    private static void swipe(ActivityController<ReadCardActivity> reader, Tag tag) {
        // The tag arrives through onNewIntent as a tag-discovered intent, and pending main-thread
        // work then runs so the read's outcome can be checked.
        reader.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        Ui.idle();
    }

    /** The camera view in the screen, with its camera open and its face frame drawn; returns the camera. */
    private static Camera cameraOf(Activity activity) throws Exception {
        Ui.idle();
        android.view.View root = activity.getWindow().getDecorView();
        // Reads the engine's private mCamera by reflection and waits until it is non-null, because
        // it can still be null right after the screen is set up.
        TeldaTecCameraContainer container = Ui.find(root, TeldaTecCameraContainer.class).get(0);
        Field f = CameraEngine.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera[] camera = new Camera[1];
        await(() -> {
            try {
                return (camera[0] = (Camera) f.get(container.getCameraEngine())) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        MaskView mask = Ui.find(root, MaskView.class).get(0);
        // Draws the mask once onto an offscreen bitmap and fires the global-layout callback so the
        // mask's drawing and layout code has run. The bitmap is at least 1 by 1 because
        // createBitmap rejects a zero width or height.
        mask.draw(new Canvas(Bitmap.createBitmap(Math.max(1, mask.getWidth()), Math.max(1, mask.getHeight()),
                Bitmap.Config.ARGB_8888)));
        mask.getViewTreeObserver().dispatchOnGlobalLayout();
        return camera[0];
    }

    /** A preview frame: a face when its luminance varies around mid grey, none when flat. */
    private static byte[] frame(Camera camera, boolean face) {
        // NV21 is a full-size luminance plane followed by a half-size interleaved chroma plane, so
        // a 640 by 480 preview needs 640 × 480 × 3 / 2 = 460800 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // The fixed seed makes every frame identical across calls and across runs.
        Random random = new Random(7);
        for (int i = 0; i < nv21.length; i++) {
            // With a face, each luminance byte is 98 plus 0 to 60, so values range from 98 to 158
            // around 128. Without a face, and in the whole chroma plane, every byte is 128, a flat
            // neutral grey.
            nv21[i] = (byte) (i < size.width * size.height && face ? 98 + random.nextInt(61) : 128);
        }
        return nv21;
    }

    private static void show(Camera camera, boolean face, int frames) {
        for (int i = 0; i < frames; i++) {
            // Each frame goes through the camera's preview callback; the main looper runs only
            // once, after the last frame.
            shadowOf(camera).invokePreviewCallback(frame(camera, face));
        }
        Ui.idle();
    }

    @Test
    public void verificationReadsTheCardChecksLivenessAndComparesTheFace() throws Exception {
        // The returned token is not needed here; the call is made for the sign-up and the stored
        // session.
        faceToken();
        CertifyUtils.put("legal", "张三");
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("姓名: 张三", ((TextView) test.findViewById(com.elrazo.hz.hm.R.id.tv_name)).getText().toString());
        Ui.click(test.findViewById(com.elrazo.hz.hm.R.id.bt_begin));

        ActivityController<ReadCardActivity> reader = next(test, ReadCardActivity.class);
        // By the time the reader opens, the SDK has stored a non-empty CUPKEY value in its
        // preferences.
        assertFalse(app.getSharedPreferences("CUPKEY", Context.MODE_PRIVATE).getString("CUPKEY", "").isEmpty());
        swipe(reader, card(128));
        // Reading a card with a mid-grey photo closes the reader on its own.
        assertTrue(reader.get().isFinishing());

        CameraActivity liveness = next(test, CameraActivity.class).get();
        Camera camera = cameraOf(liveness);
        MaskView mask = Ui.find(liveness.getWindow().getDecorView(), MaskView.class).get(0);
        // The face frame is centred horizontally in the mask, within 0.01 pixels.
        assertEquals(Math.max(1, mask.getWidth()) / 2f, mask.currentRect.centerX(), 0.01f);
        // Three face frames pass liveness and the comparison; after that the success toast shows
        // and the test screen opens merchant upload.
        show(camera, true, 3);
        assertTrue(liveness.isFinishing());
        await(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> shadowOf(test).peekNextStartedActivity() != null);
        assertEquals(UploadMerInfoActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeFailuresLeadToTheOrdinaryCertification() throws Exception {
        faceToken();
        // A light sensor is registered so the fourth attempt can be sent a dim reading.
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        sensors.addSensor(light);
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();

        Ui.click(test.findViewById(com.elrazo.hz.hm.R.id.bt_begin));
        ActivityController<ReadCardActivity> reader = next(test, ReadCardActivity.class);
        // First failure: backing out of the card reader cancels with the reader's own toast.
        reader.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> "Canceled.".equals(ShadowToast.getTextOfLatestToast()));

        Ui.click(test.findViewById(com.elrazo.hz.hm.R.id.bt_begin));
        swipe(next(test, ReadCardActivity.class), card(128));
        CameraActivity liveness = next(test, CameraActivity.class).get();
        // Second failure: backing out of liveness shows the SDK's cancel toast and no dialog.
        liveness.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> "用户已经取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Ui.dialog() != null && Ui.dialog().isShowing());

        test.findViewById(com.elrazo.hz.hm.R.id.bt_begin).performClick();
        // The third failure happens inside offline. The dialog that starts with 已失败三次 then offers
        // the ordinary route, and its 确定 opens merchant upload directly.
        offline(FaceTest::awaitThreeFailuresDialog);
        Ui.tap(Ui.dialogRoot(), "确定");
        assertEquals(UploadMerInfoActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

        Ui.click(test.findViewById(com.elrazo.hz.hm.R.id.bt_begin));
        swipe(next(test, ReadCardActivity.class), card(128));
        liveness = next(test, CameraActivity.class).get();
        cameraOf(liveness);
        // A light reading of 2 followed by 600 ms of main-thread time brings up the dim-light
        // error. Exiting from it leads to the three-failures dialog again.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {2f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Ui.text(Ui.dialogRoot(), liveness.getString(R.string.sdk_error_light_dim));
        Ui.tap(Ui.dialogRoot(), "退出");
        assertTrue(liveness.isFinishing());
        awaitThreeFailuresDialog();
    }

    private static void awaitThreeFailuresDialog() {
        // Matches only the start of the message, so the rest of its wording can change without
        // breaking the check.
        await(() -> Ui.dialog() != null && Ui.dialog().isShowing()
                && Ui.find(Ui.dialogRoot(), TextView.class).stream().anyMatch(t -> t.getText().toString().startsWith("已失败三次")));
    }

    @Test
    public void aFaceUnlikeTheCardIsRefused() throws Exception {
        String token = faceToken();
        Answer init = new Answer();
        // init has to succeed first; its success text arrives in the callback's first slot.
        UPSDKManager.init(app, bundle("token", token), init);
        assertEquals("初始化成功", init.await()[0]);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Answer compare = new Answer();
        UPSDKManager.humanCardCompare(host, bundle("token", token), compare);
        // A card photo of grey 10 against mid-grey face frames makes the comparison fail with code
        // 0000022 in the first slot.
        swipe(next(host, ReadCardActivity.class), card(10));
        show(cameraOf(next(host, CameraActivity.class).get()), true, 3);
        assertEquals("0000022", compare.await()[0]);
    }

    @Test
    public void cardReaderTellsOfMissingOrClosedNfcAndFailedReads() throws Exception {
        ActivityController<ReadCardActivity> reader = Robolectric.buildActivity(ReadCardActivity.class).setup();
        // This tag's technology list differs from card()'s, so the read fails. The reader shows
        // 读卡失败 in its text view and stays open.
        swipe(reader, Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {1}, new Bundle[] {new Bundle()}, 0));
        assertEquals("读卡失败", ((TextView) reader.get().findViewById(com.unionpay.fasteid.R.id.text)).getText().toString());
        assertFalse(reader.get().isFinishing());

        // With NFC switched off, a new reader shows the not-opened message; with no NFC hardware,
        // it shows the not-supported message instead.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        reader = Robolectric.buildActivity(ReadCardActivity.class).setup();
        Ui.text(Ui.dialogRoot(), reader.get().getString(com.unionpay.fasteid.R.string.msg_nfc_not_opened));

        ShadowNfcAdapter.setNfcHardwareExists(false);
        reader = Robolectric.buildActivity(ReadCardActivity.class).setup();
        Ui.text(Ui.dialogRoot(), reader.get().getString(com.unionpay.fasteid.R.string.msg_nfc_not_supported));
    }

    @Test
    public void livenessTimesOutOrGivesUpAfterTooManyMissesAndRetries() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Answer answer = new Answer();
        // authenticate with no mode opens the camera screen straight away, without a card read.
        UPSDKManager.authenticate(host, bundle("token", "t", "userId", "u"), answer);
        CameraActivity liveness = next(host, CameraActivity.class).get();
        Camera camera = cameraOf(liveness);
        show(camera, true, 1);
        // One face frame starts detection, and 21 seconds without further frames passes the
        // detection timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Ui.text(Ui.dialogRoot(), liveness.getString(R.string.sdk_error_detect_timeout));
        // Retry keeps the camera screen open.
        Ui.tap(Ui.dialogRoot(), "重试");
        assertFalse(liveness.isFinishing());
        show(camera, true, 1);
        // After one face frame, 201 frames without a face use up the allowed tries, and leaving
        // through 退出 reports -1 in the first slot.
        show(camera, false, 201);
        Ui.text(Ui.dialogRoot(), liveness.getString(R.string.sdk_error_too_many_try));
        Ui.tap(Ui.dialogRoot(), "退出");
        assertEquals("-1", answer.await()[0]);
    }

    @Test
    public void sdkCallsRegisterVerifyQueryAndDeregister() throws Exception {
        String token = faceToken();
        // This local activity hides the app field, so the preferences and SDK calls below use the
        // activity as their context.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        app.getSharedPreferences("CUPKEY", Context.MODE_PRIVATE).edit().clear().commit();
        // Without a token, both calls return -1 at once.
        assertEquals(-1, UPSDKManager.init(app, new Bundle(), new Answer()));
        assertEquals(-1, UPSDKManager.getInfo(app, new Bundle(), new Answer()));
        Answer noKey = new Answer();
        // After CUPKEY has been cleared, getInfo with a token answers 0000013.
        UPSDKManager.getInfo(app, bundle("token", token, "userId", "u1"), noKey);
        assertEquals("0000013", noKey.await()[0]);
        Answer early = new Answer();
        // getInfo issued from inside init's success callback answers 0000010 for u1, the same code
        // it gives after deregistration at the end.
        UPSDKManager.init(app, bundle("token", token), new IUPCallback() {
            @Override
            public void onSuccess(String s) {
                UPSDKManager.getInfo(app, bundle("token", token, "userId", "u1"), early);
            }

            @Override
            public void onError(String code, String msg) {
                early.onError(code, msg);
            }
        });
        assertEquals("0000010", early.await()[0]);

        Bundle wrong = bundle("token", token, "userId", "u1", "mode", "3");
        // A threshold of 1.5 makes register return -4 synchronously. A valid request returns 0 and
        // continues with the card read and the camera.
        wrong.putFloat("threshold", 1.5f);
        assertEquals(-4, UPSDKManager.register(app, wrong, new Answer()));
        Answer reg = new Answer();
        assertEquals(0, UPSDKManager.register(app, bundle("token", token, "userId", "u1", "mode", "3"), reg));
        swipe(next(app, ReadCardActivity.class), card(128));
        // Registration is fed six face frames, and its success text includes a similarity value.
        show(cameraOf(next(app, CameraActivity.class).get()), true, 6);
        assertTrue(reg.await()[0].contains("similarity"));

        Answer info = new Answer();
        UPSDKManager.getInfo(app, bundle("token", token, "userId", "u1"), info);
        // getInfo answers with the mode u1 was registered in, 3.
        assertEquals("3", info.await()[0]);
        Answer ver = new Answer();
        UPSDKManager.authenticate(app, bundle("token", token, "userId", "u1", "mode", "3"), ver);
        swipe(next(app, ReadCardActivity.class), card(128));
        show(cameraOf(next(app, CameraActivity.class).get()), true, 3);
        assertTrue(ver.await()[0].contains("similarity"));
        Answer faceOnly = new Answer();
        // Without a mode, authentication skips the card reader and goes directly to the camera.
        UPSDKManager.authenticate(app, bundle("token", token, "userId", "u1"), faceOnly);
        show(cameraOf(next(app, CameraActivity.class).get()), true, 3);
        assertTrue(faceOnly.await()[0].contains("similarity"));

        Answer de = new Answer();
        UPSDKManager.deReg(app, bundle("token", token, "userId", "u1"), de);
        assertEquals("注销成功", de.await()[0]);
        Answer gone = new Answer();
        UPSDKManager.getInfo(app, bundle("token", token, "userId", "u1"), gone);
        assertEquals("0000010", gone.await()[0]);
    }

    @Test
    public void faceDetectViewVerifiesARegisteredFaceFromEveryTenthFrame() throws Exception {
        String token = faceToken();
        Activity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        Answer init = new Answer();
        UPSDKManager.init(host, bundle("token", token), init);
        init.await();
        // Registration starts only after init has answered and the stored CUPKEY is non-empty.
        await(() -> !app.getSharedPreferences("CUPKEY", Context.MODE_PRIVATE).getString("CUPKEY", "").isEmpty());
        Answer reg = new Answer();
        // u2 is registered in mode 1 through a card read and six face frames, before the view is
        // set up.
        UPSDKManager.register(host, bundle("token", token, "userId", "u2", "mode", "1"), reg);
        swipe(next(host, ReadCardActivity.class), card(128));
        show(cameraOf(next(host, CameraActivity.class).get()), true, 6);
        reg.await();

        FaceDetectView view = new FaceDetectView(host);
        host.setContentView(view);
        view.setToken(token);
        view.setUserId("u2");
        view.setAppId(host.getPackageName());
        String[] got = new String[1];
        view.setFaceDetectCallback(new FaceDetectView.FaceDetectCallback() {
            @Override
            public void onSuccess(String str) {
                got[0] = str;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                got[0] = errorCode;
            }
        });
        view.startDetect();
        Camera camera = cameraOf(host);
        // Nine frames, then a pause and a looper run, produce no answer. Only the tenth frame
        // leads to a result containing similarity.
        show(camera, true, 9);
        Thread.sleep(300);
        Ui.idle();
        assertEquals(null, got[0]);
        show(camera, true, 1);
        await(() -> got[0] != null);
        assertTrue(got[0], got[0].contains("similarity"));
    }

    @Test
    public void navigationBarMarksUpToThreeStepsAndStartsOver() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationBar bar = new NavigationBar(host);
        host.setContentView(bar);
        TextView text = Ui.find(bar, TextView.class).get(0);
        int gif = com.elrazo.hz.hm.R.raw.gif_finger;
        // A step passed with true leaves the label unchanged, and the label shows the step number
        // with the step's text. Numbering stops at three and a fourth step is ignored; reset then
        // hides the label's row and the next step starts again at 1.
        bar.goNext(bar.getNavigationStep(LivenessType.LivenessTypeBlink, gif, "眨眨眼", false));
        assertEquals("1 眨眨眼", text.getText().toString());
        bar.goNext(bar.getNavigationStep(LivenessType.LivenessTypeBlink, gif, "眨眨眼", true));
        assertEquals("1 眨眨眼", text.getText().toString());
        bar.goNext(bar.getNavigationStep(LivenessType.LivenessTypeMouthOpen, gif, "张张嘴", false));
        bar.goNext(bar.getNavigationStep(LivenessType.LivenessTypeNod, gif, "点点头", false));
        assertEquals("3 点点头", text.getText().toString());
        bar.goNext(bar.getNavigationStep(LivenessType.LivenessTypeHeadTurnLeft, gif, "向左转头", false));
        assertEquals("3 点点头", text.getText().toString());
        bar.reset();
        assertEquals(android.view.View.GONE, ((android.view.View) text.getParent()).getVisibility());
        bar.goNext(bar.getNavigationStep(LivenessType.LivenessTypeHeadTurnLeft, gif, "向左转头", false));
        assertEquals("1 向左转头", text.getText().toString());
        assertEquals(android.view.View.VISIBLE, ((android.view.View) text.getParent()).getVisibility());
    }
}
