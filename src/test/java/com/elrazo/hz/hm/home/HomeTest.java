/*
 * Builds HomeActivity after seeding accounts through the BackendTest helpers and checks what the
 * home screen does with the merchant's review state. It checks the dialog shown, where that
 * dialog's buttons lead, and the SMS step that unlocks trading. The review state is read back from
 * local_user_info under mer_check_sta. Other tests cover tab switching, a standalone SmsDialog,
 * and today's totals and the banner on the home tab. Each wait checks that the expected dialog is
 * showing and holds the expected view, because another dialog can be on screen first.
 */
package com.elrazo.hz.hm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.BackendTest;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.base.activity.WebActivity;
import com.elrazo.hz.hm.trade.BusinessFragment;
import com.elrazo.hz.hm.trade.QRCodeActivity;
import com.elrazo.hz.hm.trade.mer_info.FlowPreviewActivity;
import com.elrazo.hz.hm.utils.AccStateUtils;
import com.elrazo.hz.hm.widget.OnSmsCodeListener;
import com.elrazo.hz.hm.widget.SmsDialog;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {
    /**
     * The per-user preferences the tests seed and read; a test that puts mer_check_sta here before
     * building the activity sets the state the home screen starts from.
     */
    private final SPUtils user = SPUtils.getInstance("local_user_info");

    private static HomeActivity home() {
        // setup() takes the activity through create, start and resume before Ui.idle runs and the
        // caller looks at views.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.idle();
        return home;
    }

    /** The shown state dialog's content, once the replies that decide it have come. */
    private static String stateDialogText(String expected) {
        await(() -> Ui.dialog() != null && Ui.dialog().isShowing()
                && Ui.dialog().findViewById(R.id.tv_dialog_content) != null
                && expected.equals(((TextView) Ui.dialog().findViewById(R.id.tv_dialog_content)).getText().toString()));
        return expected;
    }

    private static Dialog smsDialog() {
        // Requires the SMS code button among the dialog's views, which tells the SMS dialog apart
        // from the state dialog.
        await(() -> Ui.dialog() != null && Ui.dialog().isShowing() && Ui.dialog().findViewById(R.id.tv_sms_code) != null);
        return Ui.dialog();
    }


    @Test
    public void tabsSwitchTheirFragmentsAndTheFirstRunIsOver() throws Exception {
        trading("13800000021");
        HomeActivity home = home();
        // Starting the home screen clears the is_first flag in the default preferences, which
        // would read true if never set.
        assertFalse(SPUtils.getInstance().getBoolean("is_first", true));
        Map<String, Class<?>> tabs = new HashMap<>();
        tabs.put("首页", IndexFragment.class);
        tabs.put("经营", BusinessFragment.class);
        tabs.put("我的", MineFragment.class);
        // Visits the tabs out of order, ending back on the first; after each click exactly the
        // fragment mapped to that title is visible and every other one is hidden.
        for (String title : new String[] {"经营", "我的", "首页"}) {
            // The title text sits inside the clickable tab view, so the click goes to its parent.
            Ui.click((View) Ui.text(home.findViewById(R.id.tabLayout), title).getParent());
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass() == tabs.get(title), !f.isHidden());
            }
        }
    }

    @Test
    public void withoutAMerchantTheStateDialogLeadsToCertification() {
        // mer_check_sta "1" with no merchant registered leads to the certify prompt, whose confirm
        // button opens FlowPreviewActivity.
        user.put("mer_check_sta", "1");
        HomeActivity home = home();
        stateDialogText("您还未资质认证,\n请先去认证");
        Ui.tap(Ui.dialogRoot(), "确定");
        assertEquals(FlowPreviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMerchantUnderReviewIsToldSo() throws Exception {
        merchant("13800000022", null);
        home();
        stateDialogText("您的资质正在审核中");
        // A merchant under review is saved as state "2".
        assertEquals("2", user.getString("mer_check_sta"));
    }

    @Test
    public void aRejectedMerchantSeesTheRemarkAndCertifiesAgain() throws Exception {
        merchant("13800000023", "reject");
        HomeActivity home = home();
        // The dialog adds the rejection remark on a second line; the state is saved as "3" and the
        // retry button opens the certification flow again.
        stateDialogText("资质认证审核失败\n照片不清晰");
        assertEquals("3", user.getString("mer_check_sta"));
        Ui.tap(Ui.dialogRoot(), "重新认证");
        assertEquals(FlowPreviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anApprovedMerchantGetsItsTradeKeyBySms() throws Exception {
        merchant("13800000024", "pass");
        HomeActivity home = home();
        // An approved merchant gets the SMS dialog instead of the state dialog, with mer_check_sta
        // saved as "0".
        Dialog sms = smsDialog();
        assertEquals("0", user.getString("mer_check_sta"));
        assertEquals("0", user.getString("0"));

        Ui.click(sms.findViewById(R.id.tv_sms_code));
        await(() -> smsCode("13800000024") != null);
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText("000000");
        Ui.click(sms.findViewById(R.id.tv_commit));
        // A wrong code is refused with a toast and trading stays disabled, so the QR icon below
        // opens the SMS dialog again rather than the QR screen.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccStateUtils.tradeEnable());

        Ui.slowClick(home.findViewById(R.id.img_index_qr_code));
        sms = smsDialog();
        // Keeps the code already on record so the wait below goes on only after a fresh code has
        // been issued.
        String first = smsCode("13800000024");
        Ui.click(sms.findViewById(R.id.tv_sms_code));
        await(() -> !first.equals(smsCode("13800000024")));
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(smsCode("13800000024"));
        // The right code enables trading and stores a trade public key. The success dialog is then
        // found by its text among the latest dialog's views.
        Ui.click(sms.findViewById(R.id.tv_commit));
        await(AccStateUtils::tradeEnable);
        assertFalse(user.getString("trade_public_key").isEmpty());
        assertTrue(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> "审核成功".equals(t.getText().toString())));

        Ui.slowClick(home.findViewById(R.id.img_index_qr_code));
        // Once trading is enabled, the same icon opens QRCodeActivity.
        assertEquals(QRCodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsDialogSendsTheCodeAndHandsOnTheOneTyped() throws Exception {
        merchant("13800000026", "pass");
        // AboutUsActivity only hosts the dialog fragment here.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        List<String> typed = new ArrayList<>();
        SmsDialog sms = new SmsDialog();
        sms.setOnSmsCodeListener(new OnSmsCodeListener() {
            @Override
            public void onSmsCode(String code) {
                typed.add(code);
            }

            @Override
            public void onSmsStart() {
            }
        });
        sms.show(host.getSupportFragmentManager(), "sms");
        Ui.idle();
        Dialog d = sms.getDialog();
        // Keeps the code already on record for the phone so the wait below goes on only after
        // tapping the button has issued a new one.
        String signUpCode = smsCode("13800000026");
        Ui.click(d.findViewById(R.id.tv_sms_code));
        await(() -> !signUpCode.equals(smsCode("13800000026")));
        ((EditText) d.findViewById(R.id.et_sms_code)).setText(smsCode("13800000026"));
        Ui.click(d.findViewById(R.id.tv_commit));
        // Commit hands the typed code to onSmsCode exactly once, then dismisses the dialog.
        assertEquals(Collections.singletonList(smsCode("13800000026")), typed);
        assertFalse(d.isShowing());
    }

    @Test
    public void homeTabShowsTodaysTotalsAndTheBannerOpensTheAd() throws Exception {
        String merId = trading("13800000025");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // Two orders placed now, 1250 and 300 fen, add up to 1550 fen, shown as 15.50 with a count
        // of 2.
        for (String amount : new String[] {"1250", "300"}) {
            Map<String, String> order = new HashMap<>();
            order.put("merNo", merId);
            order.put("amount", amount);
            order.put("payTime", now);
            post("/standin/placeOrder", order, null);
        }
        HomeActivity home = home();
        TextView amount = home.findViewById(R.id.tv_index_collect_amount);
        await(() -> "15.50".equals(amount.getText().toString()));
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_index_collect_number)).getText().toString());

        RecyclerView banner = Ui.find(home.findViewById(R.id.recycler), RecyclerView.class).get(0);
        // The banner has no children until it is measured and laid out; the chosen size just has
        // to fit one item.
        banner.measure(0, 0);
        banner.layout(0, 0, 1080, 400);
        Ui.click(banner.getChildAt(0));
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        // The ad URL ends with a query that carries the merchant's phone number.
        assertTrue(ad.getStringExtra("url").endsWith("?s=02&u=13800000025"));
    }
}
