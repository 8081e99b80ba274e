/*
 * Tests the collection flows under Robolectric: typing an amount and scanning a picked QR picture,
 * showing a QR code for an amount or for the merchant, saving that code as an image, and handling
 * payment pushes. Each test first calls trading(...) with a phone number, whose return value is
 * the merchant id some tests compare against. Screens are built one at a time from the intents the
 * previous screen started, and activity results are fed back by hand. Helpers write bitmaps to
 * files and decode them with zxing, so a test can check what code a view really shows once Glide
 * has loaded it. Pushes are posted to the backend, and the reply's message is broadcast to the app
 * as the push service would.
 */
package com.elrazo.hz.hm.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.elrazo.hz.hm.BackendTest;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.data.livedata.QueryAcctOrigLiveData;
import com.elrazo.hz.hm.data.livedata.QueryAcctRealLiveData;
import com.elrazo.hz.hm.home.HomeActivity;
import com.elrazo.hz.hm.jpush.OrderBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectTest extends BackendTest {
    /**
     * The tests grant permissions on this application, read its shadow and broadcast through it,
     * and its cache dir holds the picked images.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next started-activity intent off the shadow's queue and returns its class name, or
     * null when nothing was started. Each call consumes one entry, so repeated calls see later
     * starts.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Types as a keyboard does, one character at a time through the field's filters. */
    private static void typeKeys(EditText field, String keys) {
        // Clearing first means each call starts from an empty field with the cursor at 0.
        field.setText("");
        for (char c : keys.toCharArray()) {
            // Replacing the current selection with one character runs the field's input filters
            // once per key, so a filter can refuse a single key. For example, "12.345" ends as
            // "12.34" in the test below.
            field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), String.valueOf(c));
        }
    }

    private File image(Bitmap bitmap) throws IOException {
        // The PNG is written at quality 100 into a temp file in the app cache, and both the
        // decoder and the pick result take it by path.
        File f = File.createTempFile("pick", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** What the code in the picture says, or null. */
    private String decode(Bitmap bitmap) throws IOException {
        String[] text = new String[1];
        // The one-slot array lets the anonymous callback hand its result out. onAnalyzeFailed
        // leaves the slot null.
        CodeUtils.analyzeBitmap(image(bitmap).getPath(), new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap b, String result) {
                text[0] = result;
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        // The slot is read right after analyzeBitmap returns, so only a result delivered during
        // that call is seen.
        return text[0];
    }

    /** What the code in the picture that Glide has put into the view says, once one is there. */
    private String shownCode(ImageView view) {
        String[] text = new String[1];
        // Glide loads asynchronously, so the condition is retried until the view holds a bitmap
        // that decodes to text. A picture without a readable code keeps the wait going.
        await(() -> {
            Drawable d = view.getDrawable();
            if (d instanceof TransitionDrawable) {
                // A crossfade wraps the old and new pictures in a TransitionDrawable, and its last
                // layer is the newly loaded one.
                d = ((TransitionDrawable) d).getDrawable(((TransitionDrawable) d).getNumberOfLayers() - 1);
            }
            // getCurrent resolves state-list or level-list wrappers to the drawable actually
            // drawn.
            d = d == null ? null : d.getCurrent();
            Bitmap b = d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
            try {
                // The assignment inside the condition stores the decoded text as a side effect, so
                // the value returned afterwards is the one that ended the wait.
                return b != null && (text[0] = decode(b)) != null;
            } catch (IOException e) {
                // The lambda cannot throw a checked exception, so file errors are rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        return text[0];
    }

    /**
     * Drives the album path of the scan screen. A picture holding the given code is returned as
     * the picked image; for null, a blank 200x200 bitmap is returned instead. The method gives
     * back the result screen's status text, or the latest toast for the blank picture.
     */
    private String payResultOfScanning(String code, String amount) throws IOException {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("amount", amount)).setup().get();
        Ui.click(scan.findViewById(R.id.img_album));
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // A for-result start is also queued as a plain started activity. Draining it here keeps
        // later checks from seeing this pick intent again.
        shadowOf(scan).getNextStartedActivity();
        assertEquals("android.intent.action.PICK", pick.getAction());
        Bitmap picture = code == null ? Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
                : CodeUtils.createImage(code, 300, 300, null);
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(picture))));
        // A blank picture has no code to find, so no result screen starts and the outcome is only
        // a toast.
        if (code == null) {
            Ui.idle();
            return ShadowToast.getTextOfLatestToast();
        }
        // Decoding and the payment request finish off the main flow, so the test waits until the
        // scan screen starts its next activity.
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        // Building the result screen from the intent the scan screen started carries over the
        // extras it set.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, shadowOf(scan).getNextStartedActivity())
                .setup().get();
        return ((TextView) result.findViewById(R.id.tv_result_statue)).getText().toString();
    }

    @Test
    public void scanToCollectFromTheHomeTab() throws Exception {
        trading("13800000041");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Building Home may start activities of its own. The empty loop drains them all, so
        // started(home) below reports only the one the scan tap starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
        Thread.sleep(510);
        Ui.click(home.findViewById(R.id.img_index_scan));
        assertEquals(SettingPayAmountActivity.class.getName(), started(home));

        SettingPayAmountActivity input = Robolectric.buildActivity(SettingPayAmountActivity.class).setup().get();
        EditText amount = input.findViewById(R.id.et_input_amount);
        // A lone decimal point counts as no amount, and 0.00 counts as a zero amount; each case
        // gives its own toast.
        typeKeys(amount, ".");
        Ui.click(input.findViewById(R.id.ll_confirm));
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        typeKeys(amount, "0.00");
        Ui.click(input.findViewById(R.id.ll_confirm));
        assertEquals("收款金额不能为零", ShadowToast.getTextOfLatestToast());
        // Per-key filtering caps the text: "12345678.456" keeps only "12345678.4", and "12.345"
        // stops at two decimals as "12.34".
        typeKeys(amount, "12345678.456");
        assertEquals("12345678.4", amount.getText().toString());
        typeKeys(amount, "12.345");
        assertEquals("12.34", amount.getText().toString());
        // Inserting at index 2, before the point, is accepted, so "12.34" becomes "125.34".
        amount.getText().replace(2, 2, "5");
        assertEquals("125.34", amount.getText().toString());
        typeKeys(amount, "12.3");
        Ui.click(input.findViewById(R.id.ll_confirm));
        Intent scanIntent = shadowOf(input).getNextStartedActivity();
        // The typed "12.3" is passed on to the scan screen padded to two decimals.
        assertEquals("12.30", scanIntent.getStringExtra("amount"));

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        assertNotNull(scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container));
        ImageView flash = scan.findViewById(R.id.img_flash);
        // Taps toggle the flash icon between closed and open. After a third tap, a failed analysis
        // sets it back to the open icon.
        Ui.click(flash);
        assertEquals(R.mipmap.icon_flash_close, shadowOf(flash.getDrawable()).getCreatedFromResId());
        Ui.click(flash);
        assertEquals(R.mipmap.icon_flash_open, shadowOf(flash.getDrawable()).getCreatedFromResId());
        Ui.click(flash);
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).getAnalyzeCallback().onAnalyzeFailed();
        assertEquals(R.mipmap.icon_flash_open, shadowOf(flash.getDrawable()).getCreatedFromResId());

        assertEquals("收款成功", payResultOfScanning("134567890123456789", "12.30"));
        // A result screen opened directly with payStatue "1" must lead back to Home on confirm.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("payStatue", "1")).setup().get();
        Ui.click(result.findViewById(R.id.bt_confirm));
        assertEquals(HomeActivity.class.getName(), started(result));
    }

    @Test
    public void scanResultsFollowTheChargingRule() throws Exception {
        trading("13800000042");
        // Codes differing in their leading digits, with these amounts, map to success, failure and
        // in-progress results. A picture without a code gives the parse-failure toast.
        assertEquals("收款成功", payResultOfScanning("284567890123456789", "0.01"));
        assertEquals("收款失败", payResultOfScanning("994567890123456789", "5.00"));
        assertEquals("交易处理中", payResultOfScanning("624567890123456789", "1000.01"));
        assertEquals("解析二维码失败", payResultOfScanning(null, "5.00"));
    }

    /** The QR screen after an amount was set on its amount screen; returns the URL its code shows. */
    private String qrCodeFor(QRCodeActivity qr, String keys) throws IOException {
        // The same image view is tapped to open the amount screen and later shows the new code.
        Ui.click(qr.findViewById(R.id.img_setting_pay_amount));
        Intent setAmount = shadowOf(qr).getNextStartedActivityForResult().intent;
        // The for-result start is drained from the plain queue too, as in payResultOfScanning.
        shadowOf(qr).getNextStartedActivity();
        SettingPayAmountTwoActivity two = Robolectric.buildActivity(SettingPayAmountTwoActivity.class, setAmount).setup().get();
        // Confirm starts out unclickable and only becomes usable once an amount is typed.
        assertFalse(two.findViewById(R.id.bt_confirm).isClickable());
        typeKeys(two.findViewById(R.id.et_input_amount), keys);
        Ui.click(two.findViewById(R.id.bt_confirm));
        assertTrue(two.isFinishing());
        // The amount screen's own result code and data are fed back, as the system would do when
        // it finishes.
        shadowOf(qr).receiveResult(setAmount, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
        return shownCode(qr.findViewById(R.id.img_setting_pay_amount));
    }

    /**
     * Builds a mutable map seeded with one entry, because callers add further keys that a
     * singleton map alone would refuse.
     */
    private static Map<String, String> one(String key, String value) {
        return new HashMap<>(Collections.singletonMap(key, value));
    }

    /** Delivers the platform's push to the app's receiver, as the push service would. */
    private void deliver(String pushReply) {
        // data(...) yields the reply's JSON, and its "message" string is passed on unchanged as
        // the pushed message.
        JsonObject push = JsonParser.parseString(data(pushReply)).getAsJsonObject();
        // Setting the package keeps the broadcast to this app's receivers.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", push.get("message").getAsString()));
        Ui.idle();
    }

    @Test
    public void qrCodeCollectsThePaidOrderOnly() throws Exception {
        String merId = trading("13800000043");
        foreground(true);
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        TextView setting = qr.findViewById(R.id.tv_setting_pay_amount);
        String url = qrCodeFor(qr, "8.8");
        // Order numbers on this screen begin with the merchant id and an underscore.
        assertTrue(url, url.startsWith(SERVER_URL + "/standin/pay?orderNo=" + merId + "_"));
        // The typed 8.8 is displayed as 8.80.
        assertEquals("收款  ¥8.80", ((TextView) qr.findViewById(R.id.tv_pay_amount)).getText().toString());
        assertEquals("清除金额", setting.getText().toString());

        // A payment to the merchant that names no order on this screen must leave the set amount
        // in place.
        Map<String, String> other = one("merNo", merId);
        other.put("amount", "100");
        deliver(post("/standin/pay", other, null));
        assertEquals("清除金额", setting.getText().toString());

        // The order number is whatever follows "orderNo=", which starts 8 characters past the
        // index where that text begins.
        Map<String, String> pay = one("orderNo", url.substring(url.indexOf("orderNo=") + 8));
        pay.put("channel", "01");
        deliver(post("/standin/pay", pay, null));
        // Only a push for the shown order clears the amount, hides it and shows the success
        // dialog.
        assertEquals("设置金额", setting.getText().toString());
        assertEquals(View.GONE, qr.findViewById(R.id.tv_pay_amount).getVisibility());
        assertTrue(Ui.find(Ui.dialogRoot(), TextView.class).stream().anyMatch(t -> "收款成功".equals(t.getText().toString())));
    }

    @Test
    public void qrCodeOrdersByTheServiceKeyAndClearsItsAmount() throws Exception {
        trading("13800000044");
        SPUtils.getInstance("local_user_info").put("0", "1");
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        assertTrue(qrCodeFor(qr, "1").contains("/standin/pay?orderNo="));
        // Tapping the setting text while an amount is set clears it, as the label and the hidden
        // amount confirm.
        Ui.click(qr.findViewById(R.id.tv_setting_pay_amount));
        assertEquals("设置金额", ((TextView) qr.findViewById(R.id.tv_setting_pay_amount)).getText().toString());
        assertEquals(View.GONE, qr.findViewById(R.id.tv_pay_amount).getVisibility());

        Ui.click(qr.findViewById(R.id.bt_apply));
        assertEquals(QRCodeApplyActivity.class.getName(), started(qr));
        QRCodeApplyActivity apply = Robolectric.buildActivity(QRCodeApplyActivity.class).setup().get();
        Ui.click(apply.findViewById(R.id.cl_ec_code));
        assertEquals(EcQRCodeActivity.class.getName(), started(apply));
    }

    @Test
    public void codeCardShowsAndSavesTheMerchantsCode() throws Exception {
        String merId = trading("13800000045");
        EcQRCodeActivity card = Robolectric.buildActivity(EcQRCodeActivity.class).setup().get();
        ImageView code = card.findViewById(R.id.img_qr_code);
        Ui.click(code);
        // The card's code must encode the pay URL with the merchant number.
        assertEquals(SERVER_URL + "/standin/pay?merNo=" + merId, shownCode(code));

        Ui.click(card.findViewById(R.id.bt_save_pic));
        // The save path reaches its permission request only after main-looper work, so time is
        // advanced in 100 ms steps until a request is recorded.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(card).getLastRequestedPermission() != null;
        });
        String[] asked = shadowOf(card).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not answer permission requests. The grant is recorded, and the result
        // callback is called by hand with the same request code.
        card.onRequestPermissionsResult(shadowOf(card).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});
        File saved = new File(PathUtils.getExternalAppPicturesPath() + "hm_qrcode.png");
        // The file is written outside the main flow, so idling continues until it exists.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return saved.isFile();
        });
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        // The last broadcast sent must be the media-scanner request.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        await(() -> Ui.dialog() != null && Ui.dialog().isShowing());
        ImageView shownPicture = Ui.dialog().findViewById(R.id.createFromViewDisplay);
        assertNotNull(shownPicture.getDrawable());

        // A second card saves while its code loads. After its file is deleted and the card is
        // destroyed, two seconds of idling must not bring the file back.
        ActivityController<EcQRCodeActivity> left = Robolectric.buildActivity(EcQRCodeActivity.class).setup();
        Ui.click(left.get().findViewById(R.id.bt_save_pic));
        shownCode(left.get().findViewById(R.id.img_qr_code));
        assertTrue(saved.delete());
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(saved.exists());
    }

    /**
     * Makes the shadow ActivityManager report this package as its only running process, with
     * foreground or background importance.
     */
    private void foreground(boolean front) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    /**
     * Returns the last message logged under the VoicePlay tag, or null if none. Tests clear the
     * log first, so null means nothing was announced since.
     */
    private static String spoken() {
        return ShadowLog.getLogsForTag("VoicePlay").stream().map(l -> l.msg).reduce((a, b) -> b).orElse(null);
    }

    /**
     * This EventBus subscriber records the order number of each OrderBean posted. Its class and
     * method are public so EventBus can find and call them.
     */
    public static class Orders {
        final java.util.List<String> seen = new java.util.ArrayList<>();

        @Subscribe
        public void on(OrderBean order) {
            seen.add(order.getOrderNum());
        }
    }

    @Test
    public void paymentPushesRefreshTotalsAnnounceAndPostTheOrder() throws Exception {
        // A registration broadcast stores the pushed id under REGISTER_ID in the default prefs.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-7"));
        Ui.idle();
        assertEquals("reg-7", SPUtils.getInstance().getString("REGISTER_ID"));

        String merId = trading("13800000046");
        Orders orders = new Orders();
        EventBus.getDefault().register(orders);
        foreground(true);
        Map<String, String> pay = one("merNo", merId);
        pay.put("amount", "1250");
        // An amount of 1250 comes back as totals of 1250 and an announcement of 12.5, so amounts
        // are counted in hundredths.
        String push = post("/standin/pay", pay, null);
        deliver(push);
        await(() -> QueryAcctOrigLiveData.getInstance().getValue() != null && QueryAcctRealLiveData.getInstance().getValue() != null
                && QueryAcctOrigLiveData.getInstance().getValue().getTotal_money() == 1250
                && QueryAcctRealLiveData.getInstance().getValue().getTotal_money() == 1250);
        assertEquals("收款12.5元", spoken());
        assertEquals(1, orders.seen.size());

        String message = JsonParser.parseString(data(push)).getAsJsonObject().get("message").getAsString();
        ShadowLog.clear();
        // While the app is in the background, a plain message push posts no order, so the count
        // stays at 1.
        foreground(false);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", message));
        Ui.idle();
        assertEquals(1, orders.seen.size());
        // Notification pushes carry the message as the "msg" field of the extra JSON. Each one
        // posts an order, and a recent one is also announced.
        JsonObject extra = new JsonObject();
        extra.addProperty("msg", message);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra.toString()));
        Ui.idle();
        assertEquals(2, orders.seen.size());
        assertEquals("收款12.5元", spoken());

        ShadowLog.clear();
        String old = LocalDateTime.now().minusMinutes(10).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // The message holds escaped JSON, hence the backslashes in the pattern. Its payTime digits
        // are swapped for a 14-digit time ten minutes back, which still posts the order but is not
        // announced.
        extra.addProperty("msg", message.replaceAll("payTime\\\\\":\\\\\"\\d+", "payTime\\\\\":\\\\\"" + old));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra.toString()));
        Ui.idle();
        assertEquals(3, orders.seen.size());
        assertEquals(null, spoken());
        // With broadcast_enable off, a fresh notification still posts its order but is not spoken.
        SPUtils.getInstance().put("broadcast_enable", false);
        extra.addProperty("msg", message);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra.toString()));
        Ui.idle();
        assertEquals(4, orders.seen.size());
        assertEquals(null, spoken());
        EventBus.getDefault().unregister(orders);
        Log.d("CollectTest", "done");
    }
}
