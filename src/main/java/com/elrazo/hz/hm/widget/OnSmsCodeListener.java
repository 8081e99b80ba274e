package com.elrazo.hz.hm.widget;

/**
 * 短信验证码弹框的回调
 */
public interface OnSmsCodeListener {

    /** 提交验证码 */
    void onSmsCode(String code);

    /** 开始获取验证码 */
    void onSmsStart();
}
