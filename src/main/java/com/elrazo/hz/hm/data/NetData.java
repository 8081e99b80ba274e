/*
 * Sends form POST requests through OkHttpUtils and turns each JSON reply into a DescriptResponse:
 * result code SUCCESS passes on data, any other code passes on message and code, and a transport
 * error reports a fixed network-error message with code -1. Both newPost and newPostWithFile start
 * from request, which rewrites the host via url and adds the stored login token. Both parse
 * through read, which also broadcasts a forced-logout notice when the code is SESSION_INVALID.
 */
package com.elrazo.hz.hm.data;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elrazo.hz.hm.data.response.DescriptResponse;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 网络请求：表单 POST，应答为 DescriptResponse（resCode 00000000 为成功），登录 token 放在请求头。
 * 回调在主线程。设置了系统属性 hm.server 时，请求发往该地址，URL 的路径不变。
 */
public class NetData {

    /**
     * Compared with equals on this constant, so a null resCode counts as failure.
     */
    public static final String SUCCESS = "00000000";

    /** 登录已失效 */
    public static final String SESSION_INVALID = "0005";

    /** 小微商户上传的图片 */
    public static final String[] merGeneralImgs = {"legalidpicfront", "legalidpicback", "legalpic",
            "storepic", "cashierDeskPic", "envi_img1", "envi_img2", "card_img"};

    /** 特约商户上传的图片 */
    public static final String[] merSpecialImgs = {"legalidpicfront", "legalidpicback", "legalpic",
            "corpbuspic", "storepic", "cashierDeskPic", "envi_img1", "envi_img2", "card_img"};

    public static void newPost(Object tag, String url, Map<String, String> params, final DataBack back) {
        request(tag, url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The fixed code -1 lets callers tell a request that got no reply apart from a
                // reply carrying a server code.
                back.onFailure("网络异常", "-1");
            }

            @Override
            public void onResponse(String response, int id) {
                // read runs before the success check, so a SESSION_INVALID reply both sends the
                // broadcast and still reaches onFailure.
                DescriptResponse res = read(response);
                if (SUCCESS.equals(res.getResCode())) {
                    back.onSuccess(res.getData());
                } else {
                    back.onFailure(res.getResMsg(), res.getResCode());
                }
            }
        });
    }

    public static void newPostWithFile(Object tag, String url, Map<String, String> params, boolean isGeneral,
                                       final UploadListener listener) {
        OkHttpRequestBuilder builder = request(tag, url);
        // Which keys count as image fields depends on isGeneral: merGeneralImgs lacks corpbuspic,
        // so with the general list that key is sent as a plain form field.
        List<String> imgs = Arrays.asList(isGeneral ? merGeneralImgs : merSpecialImgs);
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (imgs.contains(p.getKey())) {
                // An image key whose value is empty or not an existing file is dropped entirely,
                // not sent as text.
                if (!TextUtils.isEmpty(p.getValue()) && new File(p.getValue()).isFile()) {
                    builder.addFile(p.getKey(), new File(p.getValue()));
                }
            } else {
                builder.addParams(p.getKey(), p.getValue());
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                DescriptResponse res = read(response);
                if (SUCCESS.equals(res.getResCode())) {
                    listener.onSuccess(res.getData());
                } else {
                    // UploadListener receives only the message, so the result code is not passed
                    // on for uploads.
                    listener.onFailure(res.getResMsg());
                }
            }
        });
    }

    /** 请求地址：设置了 hm.server 时换成该地址，保留原路径 */
    public static String url(String url) {
        String server = System.getProperty("hm.server");
        return TextUtils.isEmpty(server) ? url : server + url.replaceFirst("^[a-z]+://[^/]+", "");
    }

    private static OkHttpRequestBuilder request(Object tag, String url) {
        // The token is read from the local_user_info store on every request, so a new login takes
        // effect on the next call.
        return OkHttpUtils.post().url(url(url)).tag(tag)
                .addHeader("token", SPUtils.getInstance("local_user_info").getString("token"));
    }

    /** 解析应答；登录失效时发出强制下线广播 */
    private static DescriptResponse read(String response) {
        // A new Gson per reply; the reply text must be a JSON object shaped like DescriptResponse.
        DescriptResponse res = new Gson().fromJson(response, DescriptResponse.class);
        if (SESSION_INVALID.equals(res.getResCode())) {
            // The broadcast carries the server message under the extra error; the receiver
            // registered for this action decides what the user sees.
            Utils.getApp().sendBroadcast(new Intent("com.elrazo.hm.dialog").putExtra("error", res.getResMsg()));
        }
        return res;
    }
}
