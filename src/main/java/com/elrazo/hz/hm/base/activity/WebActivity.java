/*
 * Generic in-app browser screen: toWeb starts it with a URL extra, getUrl hands that URL back to
 * the base class, and the web view is placed inside the container view. It sets up its own white
 * status bar and title bar. The title bar's back arrow closes the screen, and its title follows
 * each loaded page.
 */
package com.elrazo.hz.hm.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.elrazo.hz.hm.R;
import com.just.agentweb.WebViewClient;

public class WebActivity extends BaseAgentWebActivity {

    private TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.img_titlebar_back).setOnClickListener(v -> finish());
        //白色状况栏且黑色字体的主题
        BarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);
        //Icon颜色
        BarUtils.setStatusBarLightMode(this, true);
        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
    }

    @Override
    @NonNull
    protected ViewGroup getAgentWebParent() {
        return (ViewGroup) findViewById(R.id.container);
    }

    @Override
    @Nullable
    protected String getUrl() {
        // Null when the activity was started without the url extra.
        return getIntent().getStringExtra("url");
    }

    public static void toWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按键先交给AgentWeb处理, 这样就可以正常使用H5的返回逻辑了。
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        // Keys the web view does not consume fall through to normal activity handling, where Back
        // closes the screen.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Nullable
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading any page whose SSL certificate fails
                // verification.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title bar changes only when the page has a non-empty title, so an untitled
                // page keeps the previous text.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    tvTitle.setText(view.getTitle());
                }
                super.onPageFinished(view, url);
            }
        };
    }
}
