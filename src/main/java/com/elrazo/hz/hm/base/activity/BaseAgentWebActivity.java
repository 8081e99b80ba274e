/*
 * Hosts a web page inside an activity: when a subclass sets its layout by resource id,
 * setContentView builds an AgentWeb inside the view group from getAgentWebParent, with the
 * optional client from getWebViewClient, and loads getUrl. The activity's pause, resume and
 * destroy callbacks are passed on to that AgentWeb, so the page follows the activity lifecycle.
 */
package com.elrazo.hz.hm.base.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

/**
 * 网页基类：布局设置后在 getAgentWebParent() 中建立 AgentWeb 并打开 getUrl()。
 */
public abstract class BaseAgentWebActivity extends AppCompatActivity {

    /**
     * Null until setContentView(int) runs, which is why each lifecycle callback below checks it
     * first.
     */
    protected AgentWeb mAgentWeb;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView so the parent returned by getAgentWebParent can come
        // from the layout just set; only this int overload creates the AgentWeb.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent())
                .setWebViewClient(getWebViewClient())
                .createAgentWeb()
                .go(getUrl());
    }

    @NonNull
    protected abstract ViewGroup getAgentWebParent();

    @Nullable
    protected String getUrl() {
        return null;
    }

    @Nullable
    protected WebViewClient getWebViewClient() {
        return null;
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // Releases the web view before the activity finishes its own destroy.
            mAgentWeb.destroy();
        }
        super.onDestroy();
    }
}
