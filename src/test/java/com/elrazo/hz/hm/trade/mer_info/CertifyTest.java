/*
 * Drives the merchant certification screens under Robolectric one screen at a time, using the
 * backend calls of its base class for sign-up, submission and review. open takes the intent the
 * previous screen started and builds the next screen from it, so each step checks where the flow
 * went and carries its extras forward. pickPhoto, chooseArea, chooseScope and submitBank fill the
 * repeated photo, wheel-dialog and bank-form steps. Values entered along the way are read back
 * from CertifyUtils' shared params, and the merchant's check state from the local_user_info prefs.
 * The other tests cover the name and ID checks, the NFC branch, the special merchant form, and the
 * bank form's order checks and branch paging.
 */
package com.elrazo.hz.hm.trade.mer_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.BackendTest;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.acct.IdentifySelActivity;
import com.elrazo.hz.hm.home.HomeActivity;
import com.elrazo.hz.hm.home.TestActivity;
import com.elrazo.hz.hm.utils.AccStateUtils;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertifyTest extends BackendTest {

    /**
     * Consumes the next started intent, checks that it targets the expected screen and builds that
     * screen from it, so extras set by the previous step reach the next.
     */
    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }


    /**
     * Sets the whole text in one call rather than key by key.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a photo slot and picks an image file in the album it opens. */
    private static String pickPhoto(Activity a, int slot) throws Exception {
        // The tap must open the album screen before its static result callback is invoked.
        Ui.slowClick(a.findViewById(slot));
        assertEquals(AlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        // A few bytes are enough, because the flow keeps only the file path, which the tests
        // compare with the stored params.
        Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        file.setThumbPath(photo.getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        // The album reports its choice through this static callback, so calling it with a one-file
        // list delivers the pick as the album would.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(file)));
        Ui.idle();
        return photo.getPath();
    }

    /**
     * Wheel positions 0, 0, 1 give the area the tests expect, shown as 浙江省-杭州市-西湖区 and stored as
     * district 330106.
     */
    private static void chooseArea(View row) throws InterruptedException {
        Ui.slowClick(row);
        Ui.turnWheels(0, 0, 1);
        Ui.tap(Ui.dialogRoot(), "确定");
    }

    /**
     * Wheel positions 1, 0, 1 give the scope stored as mccid 5331.
     */
    private static void chooseScope(View row) throws InterruptedException {
        Ui.slowClick(row);
        Ui.turnWheels(1, 0, 1);
        Ui.tap(Ui.dialogRoot(), "确定");
    }

    /** Fills the bank screen, choosing the first branch its list offers, and submits the merchant. */
    private static void submitBank(ProcessUserBankInfoActivity bank) throws Exception {
        type(bank, R.id.et_bank_card_num, "6222020200112233445");
        type(bank, R.id.et_open_bank_name, "工商");
        chooseArea(bank.findViewById(R.id.rl_choose_open_city));
        Ui.click(bank.findViewById(R.id.rl_open_branch_bank));
        // The branch list opens for result. Its plain queue entry is drained too, so a later
        // open(...) sees the screen that submission starts.
        Intent listIntent = shadowOf(bank).getNextStartedActivityForResult().intent;
        shadowOf(bank).getNextStartedActivity();
        BranchBankListActivity list = Robolectric.buildActivity(BranchBankListActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Branches load asynchronously, so more than one row means entries have arrived.
        await(() -> rv.getAdapter().getItemCount() > 1);
        // Without a measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1000);
        Ui.click(rv.getChildAt(0));
        assertTrue(list.isFinishing());
        // The chosen branch flows back as the list's result and is then shown by name.
        shadowOf(bank).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("中国工商银行杭州西湖支行", ((TextView) bank.findViewById(R.id.tv_branch_bank_name)).getText().toString());
        type(bank, R.id.et_phone_num, "13800000061");
        pickPhoto(bank, R.id.card_bank_card);
        // Commit becomes clickable only once all fields and the bank card photo are present.
        assertTrue(bank.findViewById(R.id.bt_commit_info).isClickable());
        Ui.click(bank.findViewById(R.id.bt_commit_info));
        // Submission waits on the server, so the test holds until the bank screen starts its next
        // screen.
        await(() -> shadowOf(bank).peekNextStartedActivity() != null);
    }

    @Test
    public void certifyAGeneralMerchantFromThePreviewToItsReview() throws Exception {
        signUp("13800000061", "pw");
        SPUtils user = SPUtils.getInstance("local_user_info");
        user.put("token", signUp("13800000061", "pw"));
        user.put("account_num", "13800000061");
        // mer_check_sta goes from 1 here to 2 after submission, 3 after a rejection and 0 after a
        // pass.
        user.put("mer_check_sta", "1");
        // A leftover value is seeded so the test can see the preview's confirm clear all params.
        CertifyUtils.put("legal", "earlier");

        FlowPreviewActivity preview = Robolectric.buildActivity(FlowPreviewActivity.class).setup().get();
        assertEquals(3, ((RecyclerView) preview.findViewById(R.id.rv_flow_preview)).getAdapter().getItemCount());
        Ui.click(preview.findViewById(R.id.bt_flow_confirm));
        assertTrue(CertifyUtils.getParams().isEmpty());

        ProcessIdentifyActivity identity = open(ProcessIdentifyActivity.class, preview);
        type(identity, R.id.et_fill_person_info_name, "张三");
        type(identity, R.id.et_fill_person_info_id, "11010519491231002X");
        // Without a location the next button stays disabled.
        assertFalse(identity.findViewById(R.id.bt_fill_person_info_next_step).isClickable());
        chooseArea(identity.findViewById(R.id.rl_choose_location));
        assertEquals("浙江省-杭州市-西湖区", ((TextView) identity.findViewById(R.id.tv_fill_person_info_location)).getText().toString());
        Ui.click(identity.findViewById(R.id.bt_fill_person_info_next_step));
        assertEquals("张三", CertifyUtils.getParams().get("acctname"));
        assertEquals("11010519491231002X", CertifyUtils.getParams().get("acctname_id"));
        // The identity step stores id type 01 alongside the name and number.
        assertEquals("01", CertifyUtils.getParams().get("legalidtype"));

        UploadIdCardActivity card = open(UploadIdCardActivity.class, identity);
        String front = pickPhoto(card, R.id.card_front);
        // One side of the card alone is not enough to go on.
        assertFalse(card.findViewById(R.id.bt_upload_id_card_next).isClickable());
        String back = pickPhoto(card, R.id.card_back);
        assertTrue(card.findViewById(R.id.bt_upload_id_card_next).isClickable());
        Ui.slowClick(card.findViewById(R.id.bt_upload_id_card_next));
        assertEquals(front, CertifyUtils.getParams().get("legalidpicfront"));
        assertEquals(back, CertifyUtils.getParams().get("legalidpicback"));

        // With no NFC feature, the hand-held step goes straight to merchant details instead of the
        // verification choice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        UploadHandheldActivity handheld = open(UploadHandheldActivity.class, card);
        assertFalse(handheld.findViewById(R.id.bt_next_step).isClickable());
        String held = pickPhoto(handheld, R.id.card_hand_held);
        Ui.slowClick(handheld.findViewById(R.id.bt_next_step));
        assertEquals(held, CertifyUtils.getParams().get("legalpic"));

        UploadMerInfoActivity details = open(UploadMerInfoActivity.class, handheld);
        // Account type starts as 0 for a general merchant.
        assertEquals("0", CertifyUtils.getParams().get("accttype"));
        type(details, R.id.et_store_name, "张三小店");
        chooseScope(details.findViewById(R.id.rl_buss_scope));
        Thread.sleep(510);
        chooseArea(details.findViewById(R.id.rl_choose_location));
        assertFalse(details.findViewById(R.id.bt_next).isClickable());
        type(details, R.id.et_detail_address, "文三路1号");
        Ui.slowClick(details.findViewById(R.id.bt_next));
        assertEquals("5331", CertifyUtils.getParams().get("mccid"));
        assertEquals("330106", CertifyUtils.getParams().get("district"));
        assertEquals("张三小店", CertifyUtils.getParams().get("merchantname"));

        GeneralMerPicActivity pics = open(GeneralMerPicActivity.class, details);
        // Each of the first three shop photos leaves next disabled, and only the fourth enables
        // it.
        for (int slot : new int[] {R.id.card_mer_mt, R.id.card_mer_cashier, R.id.card_mer_store_one}) {
            pickPhoto(pics, slot);
            assertFalse(pics.findViewById(R.id.bt_next_step).isClickable());
        }
        pickPhoto(pics, R.id.card_mer_store_two);
        Ui.click(pics.findViewById(R.id.bt_next_step));

        // The intent is peeked before open consumes it, so the same bank screen can be rebuilt for
        // resubmission after the rejection.
        Intent bankIntent = shadowOf(pics).peekNextStartedActivity();
        ProcessUserBankInfoActivity bank = open(ProcessUserBankInfoActivity.class, pics);
        submitBank(bank);
        String merId = user.getString("mer_id");
        assertTrue(merId.startsWith("89833"));
        // Submission stores the new merchant id and moves the state to 2.
        assertEquals("2", user.getString("mer_check_sta"));

        CreateMerResultActivity result = open(CreateMerResultActivity.class, bank);
        Ui.click(result.findViewById(R.id.bt_confirm));
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        Map<String, String> review = new HashMap<>();
        review.put("mer_id", merId);
        review.put("result", "reject");
        review.put("remark", "照片不清晰");
        // The review is posted to the backend. checkState then picks up the rejection, sets state
        // 3 and shows the remark in its dialog.
        post("/standin/review", review, null);
        AccStateUtils.checkState(result);
        await(() -> "3".equals(user.getString("mer_check_sta")));
        assertEquals("资质认证审核失败\n照片不清晰", ((TextView) Ui.dialog().findViewById(R.id.tv_dialog_content)).getText().toString());

        ProcessUserBankInfoActivity again = Robolectric.buildActivity(ProcessUserBankInfoActivity.class, bankIntent).setup().get();
        submitBank(again);
        // Resubmission sends the existing merchant id back.
        assertEquals(merId, CertifyUtils.getParams().get("merid"));
        assertEquals(CreateMerResultActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", user.getString("mer_check_sta"));
        // Building Home shows the under-review dialog while the state is 2.
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> "您的资质正在审核中".equals(((TextView) Ui.dialog().findViewById(R.id.tv_dialog_content)).getText().toString()));

        review.put("result", "pass");
        post("/standin/review", review, null);
        AccStateUtils.checkState(result);
        await(() -> "0".equals(user.getString("mer_check_sta")));
        // Home's own state queries may still answer 审核中 after the pass, so any showing dialog counts.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_sms_code) != null));
    }

    @Test
    public void identityNeedsAChineseNameAndAValidIdNumber() {
        ProcessIdentifyActivity identity = Robolectric.buildActivity(ProcessIdentifyActivity.class).setup().get();
        type(identity, R.id.et_fill_person_info_name, "Zhang");
        type(identity, R.id.et_fill_person_info_id, "110105194912310021");
        ((TextView) identity.findViewById(R.id.tv_fill_person_info_location)).setText("浙江省-杭州市-西湖区");
        Ui.click(identity.findViewById(R.id.bt_fill_person_info_next_step));
        // A Latin name is refused first with the name toast. A Chinese name with a malformed ID
        // then gets the ID toast, and no screen is started.
        assertEquals(identity.getString(R.string.input_correct_name), ShadowToast.getTextOfLatestToast());
        type(identity, R.id.et_fill_person_info_name, "张三");
        type(identity, R.id.et_fill_person_info_id, "110105194913310021");
        Ui.click(identity.findViewById(R.id.bt_fill_person_info_next_step));
        assertEquals(identity.getString(R.string.input_correct_id_card_num), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(identity).getNextStartedActivity());
    }

    @Test
    public void aDeviceWithoutNfcIsTold() {
        IdentifySelActivity noNfc = Robolectric.buildActivity(IdentifySelActivity.class).setup().get();
        // No NFC feature is set in this test, so tapping the NFC card only shows a toast.
        Ui.click(noNfc.findViewById(R.id.cv_nfc));
        assertEquals("本设备不支持NFC", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verificationChoiceFollowsTheNfcSwitch() throws Exception {
        // With NFC present, the hand-held step leads to the verification choice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        UploadHandheldActivity handheld = Robolectric.buildActivity(UploadHandheldActivity.class).setup().get();
        pickPhoto(handheld, R.id.card_hand_held);
        Ui.slowClick(handheld.findViewById(R.id.bt_next_step));
        IdentifySelActivity choice = open(IdentifySelActivity.class, handheld);

        Ui.click(choice.findViewById(R.id.cv_normal));
        assertEquals(UploadMerInfoActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        // A disabled adapter makes the NFC card open a dialog whose button launches NFC settings
        // for result. Once the adapter is enabled, the card goes on to TestActivity.
        shadowOf(NfcAdapter.getDefaultAdapter(choice)).setEnabled(false);
        Ui.click(choice.findViewById(R.id.cv_nfc));
        assertEquals("需要您打开NFC功能开关", ((TextView) Ui.dialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        Ui.tap(Ui.dialogRoot(), "去打开");
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(choice).getNextStartedActivityForResult().intent.getAction());
        shadowOf(choice).getNextStartedActivity();
        shadowOf(NfcAdapter.getDefaultAdapter(choice)).setEnabled(true);
        Ui.click(choice.findViewById(R.id.cv_nfc));
        assertEquals(TestActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSpecialMerchantGivesItsLicenceAndFivePhotos() throws Exception {
        UploadMerInfoActivity details = Robolectric.buildActivity(UploadMerInfoActivity.class).setup().get();
        Ui.click(details.findViewById(R.id.rl_choose_mer_type));
        // Wheel position 1 picks the special merchant type, stored as accttype 1. The general form
        // fragment is hidden, and the second fragment holds the special form.
        Ui.turnWheels(1);
        Ui.tap(Ui.dialogRoot(), "确定");
        assertEquals("特约商户", ((TextView) details.findViewById(R.id.tv_mer_type)).getText().toString());
        assertEquals("1", CertifyUtils.getParams().get("accttype"));
        assertTrue(details.getSupportFragmentManager().getFragments().get(0).isHidden());
        View special = details.getSupportFragmentManager().getFragments().get(1).getView();

        Ui.click(special.findViewById(R.id.rb_3));
        ((EditText) special.findViewById(R.id.et_bus_license)).setText("91330100MA2ABCDE1X");
        ((EditText) special.findViewById(R.id.et_store_name)).setText("三号商行");
        ((EditText) special.findViewById(R.id.et_address)).setText("江北路2号");
        chooseScope(special.findViewById(R.id.rl_buss_scope));
        Thread.sleep(510);
        chooseArea(special.findViewById(R.id.rl_choose_location));
        // Everything but the licence validity date is filled, so next stays disabled.
        assertFalse(special.findViewById(R.id.bt_next).isClickable());
        Thread.sleep(510);
        Ui.click(special.findViewById(R.id.tv_validity_date));
        // Choosing a validity date in the date dialog shows it in the field and enables next.
        Ui.turnWheels(2027, 6, 30);
        Ui.click(Ui.dialogRoot().findViewById(R.id.tv_finish));
        assertEquals("2027-06-30", ((TextView) special.findViewById(R.id.tv_validity_date)).getText().toString());
        assertTrue(special.findViewById(R.id.bt_next).isClickable());
        ((CheckBox) special.findViewById(R.id.cb_for_long)).setChecked(true);
        assertEquals("长期有效", ((TextView) special.findViewById(R.id.tv_validity_date)).getText().toString());
        assertTrue(((RadioButton) special.findViewById(R.id.rb_3)).isChecked());
        Ui.slowClick(special.findViewById(R.id.bt_next));
        assertEquals("99991231", CertifyUtils.getParams().get("creditcodeexpire"));
        assertEquals("3", CertifyUtils.getParams().get("comproperty"));
        assertEquals("91330100MA2ABCDE1X", CertifyUtils.getParams().get("creditcode"));

        SpecialMerPicActivity pics = open(SpecialMerPicActivity.class, details);
        int[] slots = {R.id.card_special_mer_license, R.id.card_mer_mt, R.id.card_mer_cashier, R.id.card_mer_store_one,
                R.id.card_mer_store_two};
        String licence = null;
        // Next is checked disabled before each pick. The first pass picks the licence slot and
        // keeps its path, and later passes pick the remaining slots one by one.
        for (int slot : slots) {
            assertFalse(pics.findViewById(R.id.bt_next_step).isClickable());
            licence = licence == null ? pickPhoto(pics, slot) : licence;
            if (slot != slots[0]) {
                pickPhoto(pics, slot);
            }
        }
        Ui.slowClick(pics.findViewById(R.id.bt_next_step));
        assertEquals(licence, CertifyUtils.getParams().get("corpbuspic"));
        Intent bank = shadowOf(pics).getNextStartedActivity();
        // The bank step is told this is not a general merchant. The default of true means a
        // missing extra would also fail.
        assertFalse(bank.getBooleanExtra("isGeneral", true));
    }

    @Test
    public void bankDetailsCheckTheirOrderAndBranchesPage() throws Exception {
        SPUtils.getInstance("local_user_info").put("token", signUp("13800000062", "pw"));
        ProcessUserBankInfoActivity bank = Robolectric.buildActivity(ProcessUserBankInfoActivity.class).setup().get();
        // Opening the branch list checks the bank name first, then the city, each with its own
        // toast.
        Ui.click(bank.findViewById(R.id.rl_open_branch_bank));
        assertEquals("请填写开户行", ShadowToast.getTextOfLatestToast());
        type(bank, R.id.et_open_bank_name, "工商");
        Ui.click(bank.findViewById(R.id.rl_open_branch_bank));
        assertEquals("请选择开户城市", ShadowToast.getTextOfLatestToast());
        ((TextView) bank.findViewById(R.id.tv_branch_bank_name)).setText("x");
        type(bank, R.id.et_bank_card_num, "6222");
        type(bank, R.id.et_phone_num, "1380000");
        chooseArea(bank.findViewById(R.id.rl_choose_open_city));
        pickPhoto(bank, R.id.card_bank_card);
        Ui.click(bank.findViewById(R.id.bt_commit_info));
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());

        // The list screen takes province, city and bank name from its intent.
        Intent params = new Intent().putExtra("provCode", "330000").putExtra("cityCode", "330100").putExtra("bankName", "工商");
        BranchBankListActivity list = Robolectric.buildActivity(BranchBankListActivity.class, params).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() > 1);
        // 17 rows means the 16 loaded branches plus one last row, where paging status appears.
        assertEquals(16 + 1, rv.getAdapter().getItemCount());
        // While offline, the last row must show the retry text. Tapping it loads more, reaching 20
        // branches plus that row, and a refresh goes back to the first 16.
        offline(() -> await(() -> "加载失败，点击重试".equals(Ui.lastRow(rv))));
        Ui.click(rv.getChildAt(rv.getChildCount() - 1));
        Ui.lastRow(rv);
        await(() -> rv.getAdapter().getItemCount() == 20 + 1);
        list.onRefresh();
        await(() -> rv.getAdapter().getItemCount() == 16 + 1);
    }
}
