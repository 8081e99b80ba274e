/*
 * Identity-check screen. It shows the legal name, and when the begin button is pressed it fetches
 * a face-auth token from the server, initialises UPSDKManager with that token and runs
 * humanCardCompare. Success moves to UploadMerInfoActivity. Each SDK failure increments failCount,
 * and from the third failure on a dialog offers the same upload screen instead. The token field is
 * shared between the fetch callbacks and register, so register must only run after a token has
 * been stored.
 */
package com.elrazo.hz.hm.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.FToken;
import com.elrazo.hz.hm.data.response.TestTokenResponse;
import com.elrazo.hz.hm.trade.mer_info.UploadMerInfoActivity;
import com.elrazo.hz.hm.utils.CertifyUtils;
import com.elrazo.hz.hm.widget.normal_dialog.NormalAlertDialog;
import com.sdk.interaction.interactionidentity.sdk.IUPCallback;
import com.sdk.interaction.interactionidentity.sdk.UPSDKManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TestActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;

    private NormalAlertDialog normalAlertDialog;
    /**
     * Set by the token fetch before initSDK is called. register reads this field rather than the
     * key passed to initSDK, so the two must hold the same value.
     */
    private String token = "";
    private NormalAlertDialog authDialog;
    /**
     * Counts init and compare failures for this activity instance. It is never reset, so a later
     * success does not clear it.
     */
    int failCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("开始认证");
        // Reads the legal entry from the map returned by CertifyUtils.getParams; MessageFormat
        // renders a missing entry as the text null.
        tvName.setText(MessageFormat.format("姓名: {0}", CertifyUtils.getParams().get("legal")));

    }

    @OnClick(R.id.bt_begin)
    void onClick(View v) {
        getVerifyToken();
    }

    private void getVerifyToken() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", "com.elrazo.hz.hm");
        // app_sn is the current epoch time in milliseconds as a decimal string, so it differs from
        // one request to the next.
        params.put("app_sn", System.currentTimeMillis() + "");

        showDialog("初始化中...");
        NetData.newPost(this, "https://api.example/pay/user/getFaToken", params, new DataBack() {
            @Override
            public void onSuccess(String rspData) {
                hideDialog();
                // The body is parsed into FToken; the parsed token is stored in the field and then
                // passed to initSDK.
                FToken fToken = GsonUtils.fromJson(rspData, FToken.class);
                token = fToken.getFatoken();
                initSDK(token);
            }

            @Override
            public void onFailure(String rspData, String errorCode) {
                hideDialog();
                // The server's text is shown as the toast. No SDK step runs and failCount is
                // unchanged.
                ToastUtils.showShort(rspData);
            }
        });
    }

    private void initSDK(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("token", key);
        UPSDKManager.init(this, bundle, new IUPCallback() {
            @Override
            public void onSuccess(String s) {
                // register is posted through runOnUiThread, so it starts on the main thread
                // whichever thread the SDK calls back on.
                runOnUiThread(() -> {
                    register();
                });
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.d("errorCode-->" + errorCode + "--erroMsg-->" + errorMsg);
                runOnUiThread(() -> {
                    // Both failure paths update failCount inside runOnUiThread, so every change to
                    // it happens on the main thread.
                    failCount++;
                    showToNormalDialog();
                });
            }
        });
    }

    final void register() {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        // The compare step takes its token from the field, so it depends on initSDK having
        // succeeded with that same token.
        UPSDKManager.humanCardCompare(this, bundle, new IUPCallback() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showShort("认证成功");
                Intent intent = new Intent(TestActivity.this, UploadMerInfoActivity.class);
                startActivity(intent);

            }

            @Override
            public void onError(final String errorCode, final String errorMsg) {
                runOnUiThread(() -> {
                    ToastUtils.showShort(errorMsg);
                    failCount++;
                    showToNormalDialog();
                });
            }
        });
    }

    final void showToNormalDialog() {
        //三次后 直接进入传统 认证
        if (failCount < 3) {
            // At failCount 1 or 2 the failure only produces a toast or log entry. At 3 and at
            // every later failure the dialog is shown again.
            return;
        }
        // Built once and reused. It cannot be dismissed by touching outside, only by its button,
        // which also opens UploadMerInfoActivity.
        if (normalAlertDialog == null) {
            normalAlertDialog = new NormalAlertDialog.Builder(this)
                    .setSingleMode(true)
                    .setTitleVisible(false)
                    .setButtonTextSize(16)
                    .setSingleButtonText("确定")
                    .setCanceledOnTouchOutside(false)
                    .setContentText("已失败三次 \n 自动为您跳转至传统认证通道")
                    .setSingleClickListener((normalAlertDialog, v) -> {
                        normalAlertDialog.dismiss();
                        Intent intent = new Intent(this, UploadMerInfoActivity.class);
                        startActivity(intent);

                    })
                    .build();
        }
        normalAlertDialog.show();
    }

    private void showAuoNormalDialog() {
        if (authDialog == null) {
            authDialog = new NormalAlertDialog.Builder(this)
                    .setSingleMode(true)
                    .setTitleVisible(false)
                    .setButtonTextSize(16)
                    .setSingleButtonText("确定")
                    .setCanceledOnTouchOutside(false)
                    .setContentText("已注册,进行人脸验证")
                    .setSingleClickListener((normalAlertDialog, v) -> {
                        normalAlertDialog.dismiss();
                        authenticate();
                    })
                    .build();
        }
        authDialog.show();
    }

    private void getTestVerifyToken() {
        OkHttpUtils.get()
                .url("http://dev.example:8081/faceRec/getProToken")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestTokenResponse fToken = GsonUtils.fromJson(response, TestTokenResponse.class);
                        token = fToken.getToken();
                        initSDK(token);
                    }
                });
    }

    private void authenticate() {
    }

    @Override
    protected void cancelNetwork(Context context) {

    }
}
