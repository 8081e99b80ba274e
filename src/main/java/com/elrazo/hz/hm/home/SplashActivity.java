/*
 * Launch screen that picks the next screen after a delay. It goes to home when a token is stored
 * in local_user_info, otherwise to the guide while is_first is absent or true, otherwise to login.
 * The login check is taken once while the views are set up, not when the timer fires.
 */
package com.elrazo.hz.hm.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.acct.LoginActivity;
import com.elrazo.hz.hm.base.activity.BaseActivity;

/**
 * 欢迎页面
 */
public class SplashActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        SPUtils spUtils = SPUtils.getInstance("local_user_info");
        String token = spUtils.getString("token");
        // A missing or empty token counts as logged out.
        boolean isLogin = !TextUtils.isEmpty(token);
        // Navigation waits a fixed 3000 ms on a Handler bound to the main thread; leaving the
        // splash first cancels it (onDestroy).
        handler.postDelayed(() -> {
            Intent intent;
            if (isLogin) {
                intent = new Intent(this, HomeActivity.class);

            } else {
                // is_first defaults to true and is not written here, so the guide keeps appearing
                // until something stores false under that key.
                if (SPUtils.getInstance().getBoolean("is_first", true)) {
                    intent = new Intent(this, GuideActivity.class);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                }
            }
            startActivity(intent);
            // finish removes the splash, so Back from the next screen does not return to it.
            finish();
        }, 3000);
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // navigation runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
