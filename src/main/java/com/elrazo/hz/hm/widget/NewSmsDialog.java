/*
 * Dialog for entering an SMS verification code, reporting to the context that opened it when that
 * context implements OnSmsCodeListener and to nobody otherwise. Tapping the get-code text starts a
 * 60 second countdown and calls onSmsStart; tapping commit checks the code is not blank, closes
 * the dialog and then passes the trimmed code to onSmsCode. Dismissing the dialog cancels the
 * countdown.
 */
package com.elrazo.hz.hm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;

import java.text.MessageFormat;

/**
 * 获取交易密钥的短信验证码弹框。获取验证码时倒计时并通知 onSmsStart，提交时把验证码交给
 * onSmsCode；监听者是打开弹框的 context。
 */
public class NewSmsDialog extends Dialog {

    private TextView tvGetSmsCode;
    private EditText etSmsCode;
    private CountDownTimer countDownTimer;
    private final OnSmsCodeListener listener;

    public NewSmsDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Decided once at construction; a context that is not a listener makes both callbacks
        // silent.
        listener = context instanceof OnSmsCodeListener ? (OnSmsCodeListener) context : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sms);
        setCanceledOnTouchOutside(true);
        TextView tvPhoneNum = findViewById(R.id.tv_phone_num);
        tvGetSmsCode = findViewById(R.id.tv_sms_code);
        etSmsCode = findViewById(R.id.et_sms_code);
        String phone = SPUtils.getInstance("local_user_info").getString("account_num");
        // Only an 11-digit stored number is masked, e.g. 12345678901 shows as 123****8901; any
        // other length leaves the layout's own text.
        if (phone.length() == 11) {
            tvPhoneNum.setText(MessageFormat.format("{0}****{1}", phone.substring(0, 3), phone.substring(7)));
        }
        tvGetSmsCode.setOnClickListener(v -> startCountDown());
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
        setOnDismissListener(d -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
    }

    private void commit() {
        String code = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("短信验证码不能为空");
            return;
        }
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        dismiss();
        if (listener != null) {
            listener.onSmsCode(code);
        }
    }

    private void startCountDown() {
        // The timer is made once and reused, so later taps restart the same timer; taps during the
        // countdown are ignored because onTick turns clickable off.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetSmsCode.setClickable(false);
                    // Shows whole seconds left, e.g. 59999 ms left gives 59秒.
                    tvGetSmsCode.setText(MessageFormat.format("{0}秒", String.valueOf((int) (millisUntilFinished / 1000))));
                    tvGetSmsCode.setTextColor(Color.parseColor("#7F7497FF"));
                }

                @Override
                public void onFinish() {
                    // onFinish restores the tap and label, so a new code can be requested.
                    tvGetSmsCode.setClickable(true);
                    tvGetSmsCode.setText("获取验证码");
                    tvGetSmsCode.setTextColor(Color.parseColor("#7497FF"));
                }
            };
        }
        countDownTimer.start();
        if (listener != null) {
            listener.onSmsStart();
        }
    }
}
