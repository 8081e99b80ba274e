/*
 * Runs the password-reset screen: the user asks for an SMS code, then submits a new password with
 * it. getVerifyCode posts the phone number and, on success, keeps the returned sms_id and starts a
 * 60-second countdown on the code button. modify later sends that sms_id with the phone, typed
 * code and new password, and closes the screen on success. A reactive listener on the text fields
 * turns the confirm button on or off as the user types. The countdown timer is created on first
 * use, reused after that, and cancelled in onDestroy.
 */
package com.elrazo.hz.hm.acct;

import android.content.Context;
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
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.SmsResponse;
import com.elrazo.hz.hm.widget.DeleteEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.et_forget_pwd_account)
    DeleteEditText etAccount;//手机号
    @Bind(R.id.et_forget_pwd_register_code)
    EditText etVerifyCode;//验证码
    @Bind(R.id.et_pwd)
    EditText etPwd;//密码
    @Bind(R.id.et_pwd_again)
    EditText etPwdAgain;//再次输入密码
    @Bind(R.id.tv_forget_pwd_verify_code)
    TextView tvVerifyCode;//验证码
    @Bind(R.id.bt_forget_pwd_confirm)
    Button btConfirm;//确定按钮
    /**
     * Created on the first successful code request and reused for later ones.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only from the send-code response, so it is null until a code request succeeds on this
     * activity instance, and modify sends whatever it holds.
     */
    private String smsId;

    @Override protected void init(Bundle savedInstanceState) {
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override protected void initViews() {
        //监听输入框内容,改变"确定"按钮
        Observable.combineLatest(
                RxTextView.textChanges(etAccount), RxTextView.textChanges(etVerifyCode), RxTextView.textChanges(etPwd), RxTextView.textChanges(etPwdAgain),
                (account, verifyCode, pwd, pwdAgain) -> !TextUtils.isEmpty(account) && !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(pwd))
                .subscribe(aBoolean -> {
                    // The drawable and setClickable change together, so the button's look always
                    // matches whether it reacts to taps.
                    btConfirm.setBackgroundResource(aBoolean ? R.drawable.bg_common_bt_clickable : R.drawable.bg_common_bt_unclickable);
                    btConfirm.setClickable(aBoolean);
                });

    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override protected void initData() {
    }

    @Override protected void cancelNetwork(Context context) {
        // Cancels the OkHttpUtils requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @OnClick({R.id.tv_forget_pwd_verify_code, R.id.bt_forget_pwd_confirm}) void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_forget_pwd_verify_code:
            getVerifyCode();
            break;
        case R.id.bt_forget_pwd_confirm:
            modify();
            break;
        default:
            break;
        }
    }

    /**
     * 修改登录密码
     */
    private void modify() {
        String phone = etAccount.getText().toString().trim();
        String smsCode = etVerifyCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwdAgain = etPwdAgain.getText().toString().trim();
        // Only the length is checked: "138001380" (9 characters) is rejected, and so is an empty
        // field, since 0 is not 11.
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // Both values were trimmed above, so "abc1 " and "abc1" count as equal.
        if (!pwd.equals(pwdAgain)) {
            ToastUtils.showShort("两次密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone_no", phone);
        map.put("sms_id", smsId);
        map.put("sms_code", smsCode);
        map.put("new_password", pwd);
        // On success the screen closes; on failure the server's message is shown and every field
        // keeps its text, so the user can retry.
        NetData.newPost(this, "https://pay.example/app/user/resetPwd", map, new DataBack() {
            @Override public void onSuccess(String response) {
                ToastUtils.showShort("密码修改成功");
                finish();
            }

            @Override public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        String phone = etAccount.getText().toString().trim();
        // Checked before any request so that a malformed number never starts the countdown.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确格式手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone_no", phone);
        NetData.newPost(this, "https://pay.example/app/user/sendSms", map, new DataBack() {
            @Override public void onSuccess(String response) {
                // The countdown starts only after the response has been parsed and sms_id stored,
                // so a failed request leaves the button clickable.
                SmsResponse smsResponse = new Gson().fromJson(response, SmsResponse.class);
                smsId = smsResponse.getSms_id();
                sendSms();
            }

            @Override public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }
        });

    }

    private void sendSms() {
        ToastUtils.showShort("已发送验证码");

        if (countDownTimer == null) {
            // Runs for 60 000 ms with one tick per 1 000 ms.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    //发送验证码成功，则启动定时器
                    tvVerifyCode.setClickable(false);
                    // Whole seconds are shown, truncated: 45 300 ms left becomes 45 and is shown
                    // as "45秒".
                    String time = String.valueOf((int) (millisUntilFinished / 1000));
                    tvVerifyCode.setText(MessageFormat.format("{0}秒", time));
                    tvVerifyCode.setBackgroundResource(R.drawable.shape_stroke2_gray_c3);
                    tvVerifyCode.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.et_hint_color));
                }

                // Puts the button back to its clickable blue "获取验证码" state so a new code can be
                // requested.
                @Override public void onFinish() {
                    tvVerifyCode.setClickable(true);
                    tvVerifyCode.setText("获取验证码");
                    tvVerifyCode.setBackgroundResource(R.drawable.shape_stroke2_blue_c3);
                    tvVerifyCode.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.blue));
                }
            };
        }
        // start() is called again on the reused timer each time a code is sent.
        countDownTimer.start();
    }

    @Override protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise change views of a destroyed
        // activity; setting the field to null makes a later call build a new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
