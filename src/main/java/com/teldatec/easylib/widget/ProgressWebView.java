/*
 * Extends WebView with a horizontal progress bar added as a child view and fed by a chrome client.
 * The bar follows each progress report and disappears once loading reaches 100. JavaScript is
 * switched on, and a plain WebViewClient keeps page loads inside this view.
 */
package com.teldatec.easylib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，加载完成时进度条隐藏。
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height of 8 is in raw pixels, not dip, so the bar looks thinner on denser screens.
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Any report below 100 shows the bar again, so a new load brings it back.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
