/*
 * Stand-in for the unserved okhttputils library (com.zhy.http.okhttp): a small working replacement
 * over the served OkHttp 3.12, with only the members this project calls, written from its callers.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Runs the request on OkHttp's threads and hands the result to the callback on the main thread. */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    utils.getDelivery().post(() -> {
                        if (!call.isCanceled()) {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                utils.getDelivery().post(() -> {
                    if (!call.isCanceled()) {
                        callback.onError(call, e, 0);
                    }
                });
            }
        });
    }
}
