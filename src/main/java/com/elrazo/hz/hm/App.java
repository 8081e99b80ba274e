/*
 * Sets up the app-wide libraries once per process in onCreate, before any activity runs. It first
 * stores the application context for getContext. It then configures the utility library, the
 * shared HTTP client, the image picker, JPush, the swipe-back manager and DaemonEnv, in that
 * order. The HTTP setup builds one OkHttpClient with persistent cookies, body-level request
 * logging and 10-second timeouts, and installs it into OkHttpUtils, which activities later use to
 * send and cancel requests.
 */
package com.elrazo.hz.hm;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.elrazo.hz.hm.data.HttpLogger;
import com.elrazo.hz.hm.data.LogUtil;
import com.elrazo.hz.hm.utils.MediaLoader;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.sdk.keepbackground.work.DaemonEnv;
import com.teldatec.easylib.EasyLibUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class App extends Application {

    private static Context context;

    @Override public void onCreate() {
        super.onCreate();
        // Stored first so that getContext returns a value to anything the later init calls
        // trigger; the application context lives as long as the process.
        context = getApplicationContext();
        Utils.init(this);
        initNet();
        initAlbum();
        initJPush();
        EasyLibUtils.init(this);
        QMUISwipeBackActivityManager.init(this);//注册滑动Activity管理器
        initNewKeepLive();//保活
    }

    private void initNewKeepLive() {
        DaemonEnv.init(this);

    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        LogUtil.d("极光推送的registerId:  " + JPushInterface.getRegistrationID(this));
    }

    /**
     * Album图片选择
     */
    private void initAlbum() {
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader()) // 配置图片选择器。
                .build());
    }


    /**
     * 初始化网络模块等
     */
    private void initNet() {
        //正常运行关闭LogInfo
        LogUtil.init(false);

        // LogLevel.NONE turns off this logger's output, so the tag and method offset only matter
        // if the level is raised.
        Logger.init("LogHttpInfo").hideThreadInfo().logLevel(LogLevel.NONE)
                .methodOffset(2);

        // Cookies go into a PersistentCookieStore tied to the application context, so cookies set
        // by the server are sent again with later requests through this client.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //cookie
        OkHttpClient mOkHttpClient = new OkHttpClient
                .Builder()
                .cookieJar(cookieJar)
                .addNetworkInterceptor(loggingInterceptor)
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        // Every OkHttpUtils call made afterwards, including cancelTag in the activities, works on
        // this client, so initNet must run before any request.
        OkHttpUtils.initClient(mOkHttpClient);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

}
