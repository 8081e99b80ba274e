/*
 * Registration screen: the user enters a phone number, requests an SMS code, types the code and a
 * password, and submits. The confirm button is styled and clickable only while all three fields
 * are non-empty. Requesting a code posts the phone number, keeps the returned sms_id and starts a
 * 60-second countdown on the code button. register then sends that sms_id with the typed code, and
 * on success passes the account and password to RegisterSuccActivity and finishes. Every click
 * reaches onViewClick through the generated ViewBinder.
 */
package com.elrazo.hz.hm.acct;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.base.activity.WebActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.LogUtil;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.SmsResponse;
import com.elrazo.hz.hm.widget.DeleteEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {


    @Bind(R.id.et_register_phone)
    DeleteEditText etPhone;
    @Bind(R.id.et_register_code)
    EditText etRegisterCode;
    @Bind(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @Bind(R.id.tv_register_verify_code)
    TextView tvVerifyCode;
    @Bind(R.id.bt_register_confirm)
    Button btRegister;
    /**
     * Created on the first successful code request and reused by later ones; cancelled and cleared
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set from the sendSms response; null until a code has been requested, and register sends
     * whatever value it holds.
     */
    private String smsId;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // combineLatest emits only once each text stream has emitted, then on every change;
        // RxTextView.textChanges emits the current text on subscribe, so the button state is set
        // right away. Example: phone "13800138000", code "", password "x" gives false, so the
        // button is unclickable.
        Observable.combineLatest(RxTextView.textChanges(etPhone), RxTextView.textChanges(etRegisterCode),
                RxTextView.textChanges(etRegisterPwd),
                (phoneNumber, verifyCode, pwd) ->
                !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(pwd))
                .subscribe(isClickable -> {
                    // Background and clickability follow the same boolean so the look always
                    // matches the state.
                    btRegister.setBackgroundResource(isClickable ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
                    btRegister.setClickable(isClickable);
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void cancelNetwork(Context context) {
        // Cancels OkHttpUtils requests tagged with this activity instance.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @OnClick({R.id.bt_register_confirm, R.id.tv_register_verify_code, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_make_call})
    void onViewClick(View view) {
        // Only the ids listed in @OnClick reach here, since those are the views the ViewBinder
        // registers.
        switch (view.getId()) {
            case R.id.tv_register_verify_code:
                //获取手机验证码
                getVerifyCode();
                break;
            case R.id.bt_register_confirm:
                //注册
                register();
                break;
            case R.id.tv_user_agreement:
                //查看用户协议
                WebActivity.toWeb(RegisterActivity.this,"https://view.pay-portal.example/seaCodeAPPVas/register_rule");
                break;
            case R.id.tv_privacy_policy:
                //查看隐私政策
                WebActivity.toWeb(RegisterActivity.this,"https://view.pay-portal.example/seaCodeAPPVas/privacy");
                break;
            case R.id.tv_make_call:
                //打电话
                makeCall();
                break;
            default:
                    break;
        }
    }

    private void makeCall(){
        // ACTION_DIAL opens the dialer with the number filled in without placing the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(MessageFormat.format("tel:{0}", "4001234567"));
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 注册
     * */
    private void register(){
        String strPhone = etPhone.getText().toString().trim();
        String code = etRegisterCode.getText().toString().trim();
        final String strRegisterPwd = etRegisterPwd.getText().toString().trim();
        Map<String,String> map = new HashMap<>();
        map.put("phone_no",strPhone);
        map.put("password",strRegisterPwd);
        // The phone number is also sent as term_id.
        map.put("term_id",strPhone);
        // Holds the sms_id of the latest successful code request; still null if none was made.
        map.put("sms_id",smsId);
        map.put("sms_code",code);
        NetData.newPost(this, "https://api.pay-portal.example/hmpay/user/register", map, new DataBack() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtil.json(responseStr);
                ToastUtils.showShort("注册成功");
                Intent intent = new Intent(RegisterActivity.this,RegisterSuccActivity.class);
                // Account and password travel as extras so the success screen can log in
                // automatically.
                intent.putExtra("account",strPhone);//注册成功时将账户名带到注册成功页面
                intent.putExtra("pwd",strRegisterPwd);//将密码带到注册成功页面
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * 获取手机验证码
     * */
    private void getVerifyCode(){
        String phone = etPhone.getText().toString().trim();
        // Only emptiness and length are checked, not digits: "1380013800" (10 characters) is
        // rejected, while any 11 characters pass.
        if (TextUtils.isEmpty(phone) || phone.length()!=11){
            ToastUtils.showShort("请输入正确格式手机号");
        }else {
            Map<String,String> map = new HashMap<>();
            map.put("phone_no",phone);
            NetData.newPost(this, "https://api.pay-portal.example/hmpay/user/sendSms", map, new DataBack() {
                @Override
                public void onSuccess(String responseStr) {
                    SmsResponse smsResponse = new Gson().fromJson(responseStr,SmsResponse.class);
                    // Overwrites any earlier id, so register always uses the most recent code
                    // request.
                    smsId = smsResponse.getSms_id();
                    // The countdown starts only after the server succeeds; on failure the button
                    // stays clickable for a retry.
                    sendSms();
                }

                @Override
                public void onFailure(String errorMsg, String errorCode) {
                    ToastUtils.showShort(errorMsg);
                }
            });
        }
    }

    /**
     * 发送短信验证码
     * */
    private void sendSms() {
        ToastUtils.showShort("已发送验证码");
        // The timer is built once; later requests restart the same instance.
        if (countDownTimer == null) {
            // 60000 ms in total, ticking every 1000 ms.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Kept unclickable for the whole countdown so no new code can be requested
                    // until onFinish.
                    tvVerifyCode.setClickable(false);
                    // Integer division truncates: 59400 ms left shows "59秒".
                    String time = String.valueOf((int) (millisUntilFinished / 1000));
                    tvVerifyCode.setText(MessageFormat.format("{0}秒", time));
                    tvVerifyCode.setBackgroundResource(R.drawable.shape_stroke2_gray_c3);
                    tvVerifyCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.et_hint_color));
                }

                @Override
                public void onFinish() {
                    // Restores clickability, label and blue styling once the 60 seconds are up.
                    tvVerifyCode.setClickable(true);
                    tvVerifyCode.setText("获取验证码");
                    tvVerifyCode.setBackgroundResource(R.drawable.shape_stroke2_blue_c3);
                    tvVerifyCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.blue));
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise update views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


}
