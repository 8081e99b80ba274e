/*
 * Template activity that subclasses fill in through the IBaseActivity hooks. onCreate inflates the
 * bindLayout layout and may make the status bar translucent. It then binds views, builds a
 * non-cancellable spinner and calls initView with the inflated root, then doBusiness. showLoading
 * and dismissLoading share that spinner. Resume and pause are forwarded to AnalysisService.
 * onDestroy unbinds the views and hides the spinner before the superclass teardown.
 */
package com.teldatec.easylib.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.aguai.com.easylib.R;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.teldatec.easylib.umdata.AnalysisService;
import com.teldatec.easylib.utils.ActivityUtils;
import com.teldatec.easylib.utils.CommonTool;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity {
    protected String TAG ;
    protected KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the subclass's own name, so each concrete activity logs under a distinct tag.
        TAG = getLocalClassName();

        View root = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(root);

        if(translucentStatus()) setTranslucentStatus(true);

        // Must follow setContentView, since binding looks up views in the content just set.
        ButterKnife.bind(this);

        kProgressHUD = KProgressHUD.create(BaseActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理请稍后..")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Runs after binding, so the subclass's bound fields are already filled in initView.
        initView(root);

        doBusiness(getBaseContext());

    }

    public void showLoading(){
        if(kProgressHUD!=null){
            kProgressHUD.show();
        }
    }

    public void dismissLoading(){
        // Skips the dismiss when the spinner was never shown.
        if(kProgressHUD!=null&&kProgressHUD.isShowing()){
            kProgressHUD.dismiss();
        }
    }

    @TargetApi(value = Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Translucent status needs API 19; on older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // From API 21 the bar is drawn transparent through layout flags and colour instead.
            // The translucent flag is cleared except on the ROM version checked by isEMUI3_1.
            if (Build.VERSION.SDK_INT >= 21) {

                // EMUI 3.1 keeps the translucent flag
                if(!isEMUI3_1()){
                    win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }

                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                win.setStatusBarColor(Color.TRANSPARENT);
            }

        }
    }

    /**
     * Needs an exact string match; any other value, or a failed lookup that leaves the empty
     * default, gives false.
     */
    public static boolean isEMUI3_1() {
        if ("EmotionUI_3.1".equals(getEmuiVersion())) {
            return true;
        }
        return false;
    }

    private static String getEmuiVersion() {
        String emuiVersion = "";

        try {
            // Reads a system property through reflection on the hidden SystemProperties class. Any
            // failure is only printed, and the empty default is returned.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", String.class);
            emuiVersion = (String) method.invoke(cls, "ro.build.version.emui");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emuiVersion;
    }

    public void onBack(View view){
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalysisService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalysisService.onPause(this);
    }

    public boolean isInLifeCycle(){
        return CommonTool.isInLifeCycle(this);
    }

    @Override
    protected void onDestroy() {

        System.gc();

        ButterKnife.unbind(this);

        // Hides the spinner before the superclass teardown, so it is not left showing for a
        // destroyed activity.
        dismissLoading();

        super.onDestroy();
    }


    protected void setTitle(String title){
        // The layout must contain a TextView with id title. Otherwise findViewById returns null
        // and setText throws.
        TextView tv_title = (TextView)findViewById(R.id.title);
        tv_title.setText(title);
    }

    protected void exitApplication(){
        ActivityUtils.finishAllActivities();
    }

    public void doNothing(View view){
        Log.d("BaseActivity", "doNothing");
    }

}
