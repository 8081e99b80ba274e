/*
 * Shows an about screen with a back button. Its only dynamic content is the app's version name,
 * written into the bound label when the views are set up. It has no data loading and no network
 * work to cancel.
 */
package com.elrazo.hz.hm.home;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.AppUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;

import java.text.MessageFormat;

/**
 * 关于我们activity
 */

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        //暂无数据处理逻辑
    }

    @Override
    protected void initViews() {
        setToolbarTitle("关于我们");

        // tvAppVersion is already bound at this point; MessageFormat puts the version name in
        // place of {0}.
        tvAppVersion.setText(MessageFormat.format("当前版本: {0}", AppUtils.getAppVersionName()));
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
