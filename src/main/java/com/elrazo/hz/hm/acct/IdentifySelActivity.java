/*
 * Lets the user pick NFC or non-NFC identity checking. Tapping the normal card opens the
 * merchant-info upload screen at once. Tapping the NFC card checks the device's NFC adapter: with
 * no adapter it shows a toast; when NFC is switched off it shows a two-button prompt whose right
 * button opens the system NFC settings; when NFC is on it opens the NFC screen. The prompt is
 * built once and shown again on later taps.
 */
package com.elrazo.hz.hm.acct;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.home.TestActivity;
import com.elrazo.hz.hm.trade.mer_info.UploadMerInfoActivity;
import com.elrazo.hz.hm.widget.normal_dialog.DialogInterface;
import com.elrazo.hz.hm.widget.normal_dialog.NormalAlertDialog;

/**
 * Desc: NFC/非NFC认证方式选择页面
 */
public class IdentifySelActivity extends BaseActivity {
    private NormalAlertDialog normalAlertDialog;
    /**
     * Request code passed with the NFC settings intent.
     */
    private static final int REQUEST_SETTING_NFC = 1000;

    @Override protected void init(Bundle savedInstanceState) {
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_identify_select;
    }

    @Override protected void initViews() {
        setToolbarTitle("认证方式选择");
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override protected void initData() {
    }

    @Override protected void cancelNetwork(Context context) {
    }

    @OnClick({R.id.cv_nfc, R.id.cv_normal}) void onClick(View view) {
        switch (view.getId()) {
        case R.id.cv_nfc:
            selectNfc();
            break;
        case R.id.cv_normal:
            // This path does not check NFC at all.
            startActivity(new Intent(this, UploadMerInfoActivity.class));
            break;
        default:
            break;
        }
    }

    /**
     * A device without NFC is told so. If NFC is switched off, the user is asked to open the system
     * NFC settings. Otherwise the NFC flow starts at once.
     */
    private void selectNfc() {
        NfcManager manager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        // getDefaultAdapter returns null on hardware without NFC, and that null is what the first
        // branch tests.
        NfcAdapter adapter = manager.getDefaultAdapter();
        if (adapter == null) {
            ToastUtils.showShort("本设备不支持NFC");
        } else if (!adapter.isEnabled()) {
            // Built on the first tap with NFC off and kept, so later taps only call show again.
            if (normalAlertDialog == null) {
                normalAlertDialog = new NormalAlertDialog.Builder(this).setSingleMode(false).setLeftButtonText("取消").setLeftButtonTextColor(R.color.et_hint_color).setRightButtonText(
                        "去打开").setRightButtonTextColor(R.color.blue).setTitleVisible(true).setTitleText("温馨提示").setTitleTextColor(R.color.black).setButtonTextSize(16).setTitleTextSize(
                        16).setContentTextSize(13).setContentText("需要您打开NFC功能开关").setContentTextColor(R.color.black).setOnClickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    // The left "取消" button just closes the prompt and leaves the user on this
                    // page.
                    @Override public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override public void clickRightButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                        // Started for a result with REQUEST_SETTING_NFC so the return from the
                        // settings screen comes back to this activity.
                        startActivityForResult(intent, REQUEST_SETTING_NFC);
                    }
                }).build();

            }
            normalAlertDialog.show();
        } else {
            // Reached only when an adapter exists and is switched on.
            startActivity(new Intent(this, TestActivity.class));
        }
    }
}
