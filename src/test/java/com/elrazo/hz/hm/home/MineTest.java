/*
 * Covers the account tab and the screens it leads to: merchant details, settlement info, rates,
 * settings, password change, logout, the about screen and forced logout on a refused session.
 * mineTab opens the tab and then drains the queue of started activities. After that, started()
 * returns only the screen the test's own click opened, or null when none did. Accounts and orders
 * are seeded through the BackendTest helpers. Amounts are posted in fen and shown in yuan with two
 * decimals.
 */
package com.elrazo.hz.hm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.BackendTest;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.acct.LoginActivity;
import com.elrazo.hz.hm.acct.ModifyPwdActivity;
import com.elrazo.hz.hm.acct.MyRateActivity;
import com.elrazo.hz.hm.base.activity.WebActivity;
import com.elrazo.hz.hm.trade.mer_info.FlowPreviewActivity;
import com.elrazo.hz.hm.trade.mer_info.MerInfoActivity;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends BackendTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity pops the queue, so each call consumes one entry and returns null once
     * it is empty.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The account tab of the home screen. */
    private static HomeActivity mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.click((View) Ui.text(home.findViewById(R.id.tabLayout), "我的").getParent());
        // Empties whatever is already queued, so later checks see only the intents the test's own
        // clicks start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
        return home;
    }


    @Test
    public void myAccountShowsTheMerchantAndOpensItsRows() throws Exception {
        // A 2000-fen order today should show as 20.00元 of today's takings, next to the merchant
        // name.
        String merId = trading("13800000031");
        Map<String, String> order = new HashMap<>();
        order.put("merNo", merId);
        order.put("amount", "2000");
        order.put("payTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        post("/standin/placeOrder", order, null);
        HomeActivity home = mineTab();
        await(() -> "张三小店".equals(text(home, R.id.tv_user_name)) && "20.00元".equals(text(home, R.id.tv_today_amount)));
        assertEquals("13800000031", text(home, R.id.tv_mine_phone_num));
        ImageView badge = home.findViewById(R.id.img_verify_label);
        // A verified merchant gets the verify badge; the check goes by the resource the drawable
        // was created from.
        assertEquals(R.mipmap.icon_verify_label, shadowOf(badge.getDrawable()).getCreatedFromResId());

        // rows and screens are parallel arrays: clicking rows[i] must start exactly screens[i].
        int[] rows = {R.id.rl_my_bank, R.id.rl_mine_certification, R.id.img_mine_setting, R.id.rl_about_us,
                R.id.rl_mine_my_rate, R.id.rl_my_services};
        Class<?>[] screens = {MerInfoActivity.class, FlowPreviewActivity.class, SettingActivity.class,
                AboutUsActivity.class, MyRateActivity.class, WebActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Ui.slowClick(home.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void rowsOtherThanSettingsAndServiceWaitForTheAccountState() throws Exception {
        signUp("13800000032", "pw");
        // mer_check_sta "1" blocks the rate row, so nothing starts and a dialog shows instead,
        // while settings and the service row still open.
        SPUtils.getInstance("local_user_info").put("mer_check_sta", "1");
        HomeActivity home = mineTab();
        Ui.slowClick(home.findViewById(R.id.rl_mine_my_rate));
        assertNull(started(home));
        assertTrue(Ui.dialog().isShowing());
        Ui.slowClick(home.findViewById(R.id.img_mine_setting));
        assertEquals(SettingActivity.class.getName(), started(home));
        Ui.slowClick(home.findViewById(R.id.rl_my_services));
        assertEquals(WebActivity.class.getName(), started(home));
    }

    @Test
    public void settlementInfoAndRatesComeFromTheMerchant() throws Exception {
        trading("13800000033");
        MerInfoActivity info = Robolectric.buildActivity(MerInfoActivity.class).setup().get();
        await(() -> "张三".equals(text(info, R.id.tv_acct_name)));
        assertEquals("110101199003070011", text(info, R.id.tv_id_card_num));
        assertEquals("6222020200112233445", text(info, R.id.tv_bank_card_num));
        assertEquals("********", text(info, R.id.tv_bank_name));
        assertEquals("13800000033", text(info, R.id.tv_phone_num));
        // Each field must also be visible on screen, not only filled in.
        for (int id : new int[] {R.id.tv_acct_name, R.id.tv_id_card_num, R.id.tv_bank_card_num, R.id.tv_bank_name, R.id.tv_phone_num}) {
            Ui.assertSeen(info.findViewById(id));
        }

        MyRateActivity rates = Robolectric.buildActivity(MyRateActivity.class).setup().get();
        RecyclerView rv = rates.findViewById(R.id.rv_my_rate);
        // The list should have four rows: the first three labelled by platform, the third also
        // holding the ladder rates, and the fourth shown as well.
        await(() -> rv.getAdapter().getItemCount() == 4);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        String[] platforms = {"微信", "支付宝", "云闪付"};
        for (int i = 0; i < 3; i++) {
            View row = rv.getChildAt(i);
            assertEquals(platforms[i], ((TextView) row.findViewById(R.id.tv_my_rate_platform)).getText().toString());
        }
        assertEquals("0.38%", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_my_rate)).getText().toString());
        // Row 2 holds three rates in separate fields rather than the single rate of row 0.
        View ladder = rv.getChildAt(2);
        assertEquals("0.38%", ((TextView) ladder.findViewById(R.id.tv_below_rate_jieji)).getText().toString());
        assertEquals("0.55%", ((TextView) ladder.findViewById(R.id.tv_above_rate_jieji)).getText().toString());
        assertEquals("0.65%", ((TextView) ladder.findViewById(R.id.tv_above_rate_daiji)).getText().toString());
        assertTrue(rv.getChildAt(3).isShown());

        // Feeding onSuccess a reply whose list holds a single service entry rebuilds the list,
        // after which the first row is no longer shown.
        rates.onSuccess("{\"mslist\":[{\"service_code\":\"YLEWM_TM\",\"daiji_ladder1_rate\":\"3.8\",\"daiji_ladder2_rate\":\"6.5\"}]}");
        // Lays the list out again so the rebuilt rows are bound before visibility is checked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertFalse(rv.getChildAt(0).isShown());
    }

    @Test
    public void settingsStoreBroadcastChangePasswordAndLogOut() throws Exception {
        SPUtils.getInstance("local_user_info").put("token", signUp("13800000034", "pw"));
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch broadcast = s.findViewById(R.id.switch_broadcast);
        // Broadcast starts on; a click turns it off and stores broadcast_enable false in the
        // default preferences.
        assertTrue(broadcast.isChecked());
        Ui.assertSeen(broadcast);
        Ui.click(broadcast);
        assertFalse(SPUtils.getInstance().getBoolean("broadcast_enable", true));

        Ui.click(s.findViewById(R.id.rl_setting_modify_pwd));
        assertEquals(ModifyPwdActivity.class.getName(), started(s));
        // The settings click only records an intent, so the password screen is built separately.
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) m.findViewById(R.id.et_modify_pwd_old_pwd)).setText("pw");
        ((EditText) m.findViewById(R.id.et_modify_pwd_new_pwd)).setText("pw2");
        ((EditText) m.findViewById(R.id.et_modify_pwd_new_pwd_again)).setText("pw3");
        // Mismatched new passwords are refused on the spot with a toast, with no request to wait
        // for.
        Ui.click(m.findViewById(R.id.bt_modify_pwd_confirm));
        assertEquals("新密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) m.findViewById(R.id.et_modify_pwd_new_pwd_again)).setText("pw2");
        Ui.click(m.findViewById(R.id.bt_modify_pwd_confirm));
        // With matching passwords the change is sent, and on success a toast shows and the screen
        // finishes.
        await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(m.isFinishing());

        Ui.click(s.findViewById(R.id.bt_setting_logout));
        assertEquals("退出登录", ((TextView) Ui.dialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        Ui.tap(Ui.dialogRoot(), "确定");
        // Confirming logout empties the saved token and starts the login screen as a new task that
        // clears the old one.
        await(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("", SPUtils.getInstance("local_user_info").getString("token"));
        Map<String, String> login = new HashMap<>();
        login.put("username", "13800000034");
        login.put("password", "pw2");
        // The backend's reply to a login with the new password pw2 carries the asserted success
        // value.
        assertTrue(post("/user/login", login, null).contains("00000000"));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Compares the label as rendered, prefix included, so a version change must update this
        // expected text.
        assertEquals("当前版本: 1.2.0", text(a, R.id.tv_app_version));
    }

    @Test
    public void aRefusedSessionForcesTheUserOffline() {
        // An expired token makes the merchant-info request fail, and the dialog asks the user to
        // log in again.
        SPUtils.getInstance("local_user_info").put("token", "expired");
        MerInfoActivity a = Robolectric.buildActivity(MerInfoActivity.class).setup().get();
        // Sets a push alias so the test can see that confirming the dialog removes it.
        a.getSharedPreferences("jpush", 0).edit().putString("alias", "Android_x_product").commit();
        await(() -> Ui.dialog() != null && Ui.dialog().isShowing());
        assertEquals("登录已失效\n请重新登录", ((TextView) Ui.dialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        // Confirming clears both the token and the alias, then restarts at login with a cleared
        // task.
        Ui.tap(Ui.dialogRoot(), "确定");
        assertEquals("", SPUtils.getInstance("local_user_info").getString("token"));
        assertNull(a.getSharedPreferences("jpush", 0).getString("alias", null));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
