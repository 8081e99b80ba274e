/*
 * Sends each OkHttp logging line to LogUtil.d, so network logs appear only after
 * LogUtil.init(true).
 */
package com.elrazo.hz.hm.data;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp 日志输出到 LogUtil
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogUtil.d(message);
    }
}
