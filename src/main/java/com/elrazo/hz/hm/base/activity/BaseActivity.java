/*
 * Abstract base for the app's activities that runs a fixed onCreate sequence: a pre-layout hook,
 * layout inflation with view binding and window transitions, then init, toolbar setup, initData,
 * initViews and loadData. While resumed, each instance registers a receiver for a broadcast that
 * brings up the re-login dialog, and it drops the receiver on pause. The toolbar helpers act only
 * when the layout contains cl_toolbar. A shared Handler times the status dialog's auto-dismiss and
 * is cleared in onDestroy after the subclass's cancelNetwork.
 */
package com.elrazo.hz.hm.base.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.transition.Fade;
import android.transition.Slide;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.elrazo.hz.hm.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;

import java.util.concurrent.TimeUnit;

/**
 * Activity基类.
 */
public abstract class BaseActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, so AppCompat can inflate vector drawables from resources
        // on older platform versions for every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Created with the looper of the constructing thread, which is the main thread for activities
     * the framework creates; it is used only for the status dialog's delayed dismiss.
     */
    private Handler mHandler = new Handler();
    private ForceOfflineReceiver receiver;
    private MStatusDialog mStatusDialog;
    private ImageView imgBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeSetContentLayout();
        int layoutId = getLayoutId();
        // A subclass that returns 0 supplies no layout here, so binding and window transitions are
        // skipped, but the init chain below still runs.
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);

            //初始化Window动画
            setupWindowAnimations();
        }

        init(savedInstanceState);
        initToolbar();
        initData();
        initViews();
        loadData();
    }

    /**
     * 初始化window动画
     */
    private void setupWindowAnimations() {
        // Window transitions exist from API 21, and older versions keep the default animations;
        // Slide (1.5 s) serves exit and return, and Fade (2 s) serves entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.setDuration(1500);
            getWindow().setExitTransition(slide);

            Fade fade = new Fade();
            fade.setDuration(2000);
            getWindow().setEnterTransition(fade);

            getWindow().setReturnTransition(slide);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elrazo.hm.dialog");
        // A new receiver is made on each resume, and pairing this registration with the unregister
        // in onPause keeps it active only while this activity is in the foreground.
        receiver = new ForceOfflineReceiver();
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        cancelNetwork(this);
        // Dropping pending callbacks keeps the status dialog's dismiss from running after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 是否有Toolbar
     */
    protected boolean hasToolbar() {
        // Probes the inflated layout on each call, so it is false before setContentView or when
        // the layout lacks cl_toolbar.
        return findViewById(R.id.cl_toolbar) != null;
    }

    /**
     * Toolbar初始化
     */
    protected void initToolbar() {
        if (hasToolbar()) {
            ConstraintLayout clToolbar = (ConstraintLayout) findViewById(R.id.cl_toolbar);
            imgBack = (ImageView) findViewById(R.id.img_titlebar_back);
            tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);

            if (clToolbar != null) {
                //白色状况栏且黑色字体的主题
                BarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);
                //通过设置marginTop达到兼容
                BarUtils.addMarginTopEqualStatusBarHeight(clToolbar);
                //Icon颜色
                BarUtils.setStatusBarLightMode(this, true);

                //配置返回按钮
                if (hasBackButton()) {
                    imgBack.setVisibility(View.VISIBLE);
                    imgBack.setOnClickListener(v -> onBackPressed());
                    // throttleFirst passes the first click and ignores further clicks for the next
                    // 2 seconds, so repeated taps give one back press.
                    RxView.clicks(imgBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> onBackPressed());
                } else {
                    imgBack.setVisibility(View.GONE);
                }
            }

            // Starts with an empty title; initToolbar runs before initData and initViews, so a
            // title set there is not wiped.
            setToolbarTitle("");
        }
    }


    /**
     * 返回是否有返回按钮
     */
    protected abstract boolean hasBackButton();

    /**
     * 获得Layout布局文件ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * 初始化UI
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 在布局设置之前初始化相关
     */
    protected void onBeforeSetContentLayout() {
    }

    /**
     * 初始化Activity
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Toolbar的标题配置
     */
    public void setToolbarTitle(@StringRes int resId) {
        // A resource id of 0 is ignored, and tvTitle stays null unless initToolbar found the
        // toolbar.
        if (resId == 0 || tvTitle == null) {
            return;
        }
        tvTitle.setText(getString(resId));
    }

    /**
     * Toolbar的标题配置
     */
    public void setToolbarTitle(String title) {
        if (!hasToolbar() || tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
    }

    public void setToolbarTitleColor(String color) {
        if (!hasToolbar() || tvTitle == null) {
            return;
        }
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // text it cannot parse.
        tvTitle.setTextColor(Color.parseColor(color));
    }

    public void setToolbarTitleColor(@ColorRes int color) {
        if (!hasToolbar() || tvTitle == null) {
            return;
        }
        tvTitle.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the activity, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    protected abstract void cancelNetwork(Context context);

    protected void showStatusDialog(String text) {
        if (mStatusDialog == null) {
            mStatusDialog = new MStatusDialog(this);
        }

        // The dialog is created once and reused; each call shows it again and schedules a dismiss
        // 1500 ms later, in place of any earlier one.
        mStatusDialog.show(text, ContextCompat.getDrawable(this, R.mipmap.icon_dialog_ok));

        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> mStatusDialog.dismiss(), 1500);
    }

    protected void showDialog() {
        showDialog("加载中");
    }

    protected void showDialog(String msg) {
        // MProgressDialog is called statically, so hideDialog dismisses the progress dialog
        // without holding a reference to this activity.
        MProgressDialog.showProgress(this, msg);
    }

    protected void hideDialog() {
        MProgressDialog.dismissProgress();
    }
}
