/*
 * Stand-in for the unserved okhttputils library (com.zhy.http.okhttp): a small working replacement
 * over the served OkHttp 3.12, with only the members this project calls, written from its callers.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** GET with query parameters, or POST as a form (multipart once a file is added). */
public class OkHttpRequestBuilder {
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private String url;
    private Object tag;

    public OkHttpRequestBuilder(boolean post) {
        this.post = post;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public OkHttpRequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public OkHttpRequestBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public OkHttpRequestBuilder addFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.addHeader(h.getKey(), h.getValue());
        }
        if (!post) {
            HttpUrl.Builder u = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                u.addQueryParameter(p.getKey(), p.getValue());
            }
            return new RequestCall(builder.url(u.build()).get().build());
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) {
                multi.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            for (Map.Entry<String, File> f : files.entrySet()) {
                // Each file part is typed application/octet-stream here and named after the file
                // itself, whereas okhttputils guesses the MIME type from the file name.
                multi.addFormDataPart(f.getKey(), f.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue()));
            }
            body = multi.build();
        }
        return new RequestCall(builder.url(url).post(body).build());
    }
}
