/*
 * Drives the sign-up, login, password-reset and web-page screens against the test backend, the way
 * a user would. Each test types into fields, taps and checks toasts, started intents and stored
 * session values. Helpers wait on the main looper for replies that arrive later. Accounts come
 * from signUp where a test needs one already registered, and each test uses its own phone number.
 */
package com.elrazo.hz.hm.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.BackendTest;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.base.activity.WebActivity;
import com.elrazo.hz.hm.home.HomeActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTest {

    /**
     * setText fires the field's text watchers, so buttons that enable on input update as if the
     * user typed.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Runs the main looper first so a toast posted from another thread is shown before it is read.
     * Returns null if no toast was shown.
     */
    private static String toast() {
        Ui.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Removes the intent from the started queue, so each call moves on to the next one; returns
     * null when none is left.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * For toasts that depend on a server reply, which arrive after an unknown delay.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void awaitStarted(Activity a, Class<?> screen) {
        Intent[] started = new Intent[1];
        // peek leaves the intent queued, so a later next(a) can still read its extras.
        await(() -> (started[0] = shadowOf(a).peekNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void registerWithTheCodeSentToThePhone() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView link = a.findViewById(R.id.tv_register_verify_code);
        // Seven digits fail the local format check, so no request is sent.
        type(a, R.id.et_register_phone, "1380000");
        Ui.click(link);
        assertEquals("请输入正确格式手机号", toast());

        type(a, R.id.et_register_phone, "13800000011");
        Ui.click(link);
        // Waits for the backend to print the code, then for the reply toast; the two can arrive in
        // either order relative to the test thread.
        await(() -> smsCode("13800000011") != null);
        await(() -> "已发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        // Just over one second on the looper clock moves the countdown one tick, from 60 to 59,
        // while the link stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("59秒", link.getText().toString());
        assertFalse(link.isClickable());
        // Another 60 seconds ends the countdown and restores the link's label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", link.getText().toString());

        // Confirm stays disabled until both password and code are filled in. A wrong code is then
        // rejected by the server, not locally.
        assertFalse(a.findViewById(R.id.bt_register_confirm).isClickable());
        type(a, R.id.et_register_pwd, "secret1");
        type(a, R.id.et_register_code, "x");
        assertTrue(a.findViewById(R.id.bt_register_confirm).isClickable());
        Ui.click(a.findViewById(R.id.bt_register_confirm));
        awaitToast("验证码错误");

        // The real code registers the phone. The success screen gets the account and password as
        // extras, and the register screen finishes.
        type(a, R.id.et_register_code, smsCode("13800000011"));
        Ui.click(a.findViewById(R.id.bt_register_confirm));
        awaitStarted(a, RegisterSuccActivity.class);
        assertEquals("注册成功", toast());
        Intent succ = next(a);
        assertEquals("13800000011", succ.getStringExtra("account"));
        assertEquals("secret1", succ.getStringExtra("pwd"));
        assertTrue(a.isFinishing());

        RegisterSuccActivity s = Robolectric.buildActivity(RegisterSuccActivity.class, succ).setup().get();
        // Going to the home screen logs in with those extras and stores the session: review status
        // 1, an empty merchant id and the key "0" set to 1.
        Ui.click(s.findViewById(R.id.bt_to_index));
        awaitStarted(s, HomeActivity.class);
        SPUtils user = SPUtils.getInstance("local_user_info");
        assertFalse(user.getString("token").isEmpty());
        assertEquals("13800000011", user.getString("account_num"));
        assertEquals("1", user.getString("mer_check_sta"));
        assertEquals("", user.getString("mer_id"));
        assertEquals("1", user.getString("0"));
        // The push alias is built from the stored register id, and the login flow saves it in the
        // jpush preferences.
        String alias = "Android_" + SPUtils.getInstance().getString("REGISTER_ID") + "_product";
        assertEquals(alias, a.getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void registerLinksOpenTheAgreementPrivacyAndDialer() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each link click starts one intent, read and removed with next.
        Ui.click(a.findViewById(R.id.tv_user_agreement));
        assertTrue(next(a).getStringExtra("url").endsWith("/register_rule"));
        Ui.click(a.findViewById(R.id.tv_privacy_policy));
        assertTrue(next(a).getStringExtra("url").endsWith("/privacy"));
        Ui.click(a.findViewById(R.id.tv_make_call));
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void loginChecksItsFieldsAndStoresTheSession() throws Exception {
        // Registers the account directly on the backend so that only the login screen is under
        // test.
        signUp("13800000012", "right1");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(a.findViewById(R.id.bt_login).isClickable());
        type(a, R.id.et_login_account, "1380000001");
        // A single space enables the button, but after the phone check it counts as an empty
        // password.
        type(a, R.id.et_login_pwd, " ");
        assertTrue(a.findViewById(R.id.bt_login).isClickable());
        Ui.click(a.findViewById(R.id.bt_login));
        // Ten digits fail the phone check, which runs before the password check.
        assertEquals("请输入正确的手机号", toast());
        type(a, R.id.et_login_account, "13800000012");
        Ui.click(a.findViewById(R.id.bt_login));
        assertEquals("密码不能为空", toast());
        type(a, R.id.et_login_pwd, "wrong");
        Ui.click(a.findViewById(R.id.bt_login));
        // A wrong password is rejected by the server; the screen stays open.
        awaitToast("账号或密码错误");
        assertFalse(a.isFinishing());

        type(a, R.id.et_login_pwd, "right1");
        Ui.click(a.findViewById(R.id.bt_login));
        awaitStarted(a, HomeActivity.class);
        assertTrue(a.isFinishing());
        SPUtils user = SPUtils.getInstance("local_user_info");
        assertFalse(user.getString("token").isEmpty());
        assertEquals("13800000012", user.getString("account_num"));
        assertEquals("1", user.getString("0"));
        assertTrue(a.getSharedPreferences("jpush", 0).getString("alias", "").startsWith("Android_"));

        // Drops the first login's home intent so that awaitStarted on the new screen sees only its
        // own.
        next(a);
        a.getSharedPreferences("jpush", 0).edit().clear().commit();
        // With an empty register id, the login below must save no alias, as the final assertion
        // checks.
        SPUtils.getInstance().put("REGISTER_ID", "");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_login_account, "13800000012");
        type(again, R.id.et_login_pwd, "right1");
        // The button takes no tap within half a second of the last tap, so this one waits before
        // tapping.
        Ui.slowClick(again.findViewById(R.id.bt_login));
        awaitStarted(again, HomeActivity.class);
        assertEquals(null, a.getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void questionSheetOffersResetQuestionsAndCancel() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] expected = {ForgetPwdActivity.class.getName(), WebActivity.class.getName(), null};
        // Each round reopens the sheet, checks the label at position i and picks it: forget
        // password, FAQ, then cancel. Cancel starts nothing.
        for (int i = 0; i < 3; i++) {
            Ui.click(a.findViewById(R.id.tv_question));
            Ui.idle();
            ListView list = Ui.find(Ui.dialogRoot(), ListView.class).get(0);
            assertEquals(new String[] {"忘记密码", "常见问题", "取消"}[i], list.getAdapter().getItem(i));
            shadowOf(list).performItemClick(i);
            Ui.idle();
            // Every pick, including cancel, dismisses the sheet.
            assertFalse(Ui.dialog().isShowing());
            Intent started = next(a);
            assertEquals(expected[i], started == null ? null : started.getComponent().getClassName());
            if (i == 1) {
                assertTrue(started.getStringExtra("url").endsWith("/question"));
            }
        }
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        signUp("13800000013", "old111");
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(a, R.id.et_forget_pwd_account, "13800000013");
        Ui.click(a.findViewById(R.id.tv_forget_pwd_verify_code));
        awaitToast("已发送验证码");
        type(a, R.id.et_forget_pwd_register_code, smsCode("13800000013"));
        type(a, R.id.et_pwd, "new222");
        // The mismatched confirmation is caught locally with a toast before any request is sent.
        type(a, R.id.et_pwd_again, "new223");
        Ui.click(a.findViewById(R.id.bt_forget_pwd_confirm));
        assertEquals("两次密码不一致", toast());
        type(a, R.id.et_pwd_again, "new222");
        Ui.click(a.findViewById(R.id.bt_forget_pwd_confirm));
        awaitToast("密码修改成功");
        assertTrue(a.isFinishing());

        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("username", "13800000013");
        p.put("password", "old111");
        // Logs in directly against the backend: the old password's reply carries code 0004 and the
        // new one's carries 00000000.
        assertTrue(post("/user/login", p, null).contains("0004"));
        p.put("password", "new222");
        assertTrue(post("/user/login", p, null).contains("00000000"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void webPageLoadsItsUrlShowsTitleAndClosesOnBack() {
        Intent i = new Intent().putExtra("url", "https://view.example/seaCodeAPPVas/question");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        WebView web = Ui.find(a.findViewById(R.id.container), WebView.class).get(0);
        assertEquals("https://view.example/seaCodeAPPVas/question", shadowOf(web).getLastLoadedUrl());
        // Adds a history entry so the shadow WebView has a title, then calls the page-finished
        // callback by hand, since nothing is actually loaded.
        shadowOf(web).pushEntryToHistory("https://view.example/seaCodeAPPVas/question");
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(web.getTitle().isEmpty());
        TextView title = a.findViewById(R.id.tv_titlebar_title);
        assertEquals(web.getTitle(), title.getText().toString());
        Ui.assertSeen(title);
        // The title must fit on one line, be fully visible and start to the right of the back
        // button.
        assertEquals(1, title.getLineCount());
        assertTrue(title.getLeft() >= a.findViewById(R.id.img_titlebar_back).getRight());
        Ui.click(a.findViewById(R.id.img_titlebar_back));
        assertTrue(a.isFinishing());
    }
}
