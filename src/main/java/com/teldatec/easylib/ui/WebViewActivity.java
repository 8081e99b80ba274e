/*
 * Shows a fixed title and loads a page into a ProgressWebView. The page address comes from the
 * launching intent.
 */
package com.teldatec.easylib.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.aguai.com.easylib.R;

import com.teldatec.easylib.widget.ProgressWebView;

public class WebViewActivity extends BaseActivity{

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean translucentStatus() {
        return false;
    }

    @Override
    public void initView(View view) {

        setTitle("活动详情");

        // The intent must carry extras with a "url" entry. With no extras, getExtras returns null
        // and the next line throws.
        Bundle b = getIntent().getExtras();

        String url = b.getString("url");

        ProgressWebView wvPaper = (ProgressWebView)findViewById(R.id.mywebview);
        wvPaper.loadUrl(url);
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
