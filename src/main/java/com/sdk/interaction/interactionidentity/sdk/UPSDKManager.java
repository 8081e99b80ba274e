/*
 * Runs a face-identity client against a remote service. init fetches a public key and stores it in
 * SharedPreferences, and each later request reads that key to SM2-encrypt its JSON content before
 * posting it. register, authenticate in mode "3" and humanCardCompare first read an ID card
 * through FastEidSDK. They then park a wrapper callback in the static iupCallback and start
 * CameraActivity, and the wrapper's onSuccess receives a live picture and builds the request from
 * it. authenticate in any other mode starts the camera with no card, while getInfo and deReg post
 * straight away. Network calls run on ThreadManager's pool, so their results reach the caller's
 * IUPCallback on a pool thread; the int return only reports the checks done before any work
 * starts.
 */
package com.sdk.interaction.interactionidentity.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sdk.interaction.interactionidentity.activity.camera.CameraActivity;
import com.sdk.interaction.interactionidentity.activity.camera.TeldaTecSDKInterface;
import com.sdk.interaction.interactionidentity.utils.Constants;
import com.sdk.interaction.interactionidentity.utils.DeviceUtils;
import com.sdk.interaction.interactionidentity.utils.HttpUtils;
import com.sdk.interaction.interactionidentity.utils.ThreadManager;
import com.sdk.interaction.interactionidentity.utils.UPLog;
import com.sdk.interaction.interactionidentity.utils.sm2.SM2Util;
import com.sdk.interaction.interactionidentity.vo.BaseVO;
import com.sdk.interaction.interactionidentity.vo.ComReqHeader;
import com.sdk.interaction.interactionidentity.vo.ComRespHeader;
import com.sdk.interaction.interactionidentity.vo.dereg.DeRegReqContent;
import com.sdk.interaction.interactionidentity.vo.facereg.FaceRegReqContent;
import com.sdk.interaction.interactionidentity.vo.facever.FaceVerReqContent;
import com.sdk.interaction.interactionidentity.vo.getuser.GetUserReqContent;
import com.sdk.interaction.interactionidentity.vo.humancard.HumanCardReqContent;
import com.sdk.interaction.interactionidentity.vo.init.SDKInitReqContent;
import com.unionpay.fasteid.FastEidSDK;
import com.unionpay.fasteid.utils.ActivityUtils;

import java.io.IOException;

/**
 * All members are static, so the flows share state: iupCallback, the stored public key, and
 * TeldaTecSDKInterface.ACTION_NUM_TO_CHECK, which some flows assign.
 */
public class UPSDKManager {

    private static final String TAG = "UPSDKManager";
    /**
     * Holds the wrapper for the most recent camera flow. Each flow assigns it before
     * startActivity, so a flow started before the previous one finishes replaces the earlier
     * wrapper and its caller callback.
     */
    public static IUPCallback iupCallback;

    /**
     * Returns -1 only for an empty bundle and 0 otherwise, before any network work. The real
     * outcome arrives later through callback. A bundle holding only other keys passes the check
     * and sends a null token.
     */
    public static int init(final Context context, final Bundle bundle, final IUPCallback callback) {
        if (bundle.isEmpty()) {
            return -1;
        }
        String token = bundle.getString("token");
        BaseVO baseVO = new BaseVO();
        // The header goes out unencrypted with an empty sign. Unlike later requests, the init
        // content is not encrypted either, because no key exists yet.
        ComReqHeader header = new ComReqHeader(DeviceUtils.getDeviceId(), token, "");
        SDKInitReqContent content = new SDKInitReqContent("05", DeviceUtils.getDeviceManufacturer(), DeviceUtils.getDeviceModel());
        baseVO.setHeader(header);
        baseVO.setContent(content);
        final String reqData = JSON.toJSONString(baseVO);
        // Only the content is logged so the token stays out of the log
        UPLog.i(TAG, "====请求的数据为:" + JSON.toJSONString(content) + "====");

        // The request runs on the shared pool, so onSuccess and onError are called on a pool
        // thread, not on the thread that called init.
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = HttpUtils.httpRequestJson("https://api.example/faceRec/face/init", reqData);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    ComRespHeader respHeader = JSONObject.parseObject(jsonObject.getString("header"), ComRespHeader.class);
                    // On success, pubKey is written before onSuccess runs, so calls made from inside
                    // onSuccess find the stored key.
                    if (Constants.resp_status_success.equals(respHeader.getStatus())) {
                        String pubKey = jsonObject.getJSONObject("content").getString("pubKey");
                        // The preferences file and the entry inside it both use the name
                        // Constants.CUPKEY. apply updates the in-memory copy at once and writes to
                        // disk later, so reads in the same process see the new key right away.
                        SharedPreferences sp = context.getSharedPreferences(Constants.CUPKEY, Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString(Constants.CUPKEY,pubKey);
                        edit.apply();
                        callback.onSuccess("初始化成功");

                    } else {
                        callback.onError(respHeader.getStatus(), respHeader.getMsg());
                    }
                } catch (Exception ioe) {
                    callback.onError(Constants.resp_status_network_error, Constants.resp_msg_network_error);
                }
            }
        });
        return 0;
    }

    /**
     * Returns -1 for an empty bundle, -4 for a threshold outside 0..1, and 0 once the card read
     * has started. Everything after that is reported through callback.
     */
    public static int register(final Context context, final Bundle bundle, final IUPCallback callback) {
        if (bundle.isEmpty()) {
            return -1;
        }
        final String token = bundle.getString("token");
        final String userId = bundle.getString("userId");
        final String mode = bundle.getString("mode");
        // Bundle.getFloat returns 0 when the key is absent, so a missing threshold takes the same
        // path as an explicit 0.
        float tempThreshold = bundle.getFloat("threshold");
        //暂时无用
        String challenge = bundle.getString("challenge");
        // An empty or missing appId falls back to the host app's package name. authenticate,
        // getInfo and deReg use the same rule.
        final String appId = TextUtils.isEmpty(bundle.getString("appId")) ? context.getPackageName() : bundle.getString("appId");
        final float compParam;
        // Worked cases: 0 or absent gives 0.6, 0.8 stays 0.8, and 1.5 or -0.2 returns -4. NaN
        // fails both comparisons and also returns -4.
        if (tempThreshold == 0) {
            //如果等于0则赋默认值为0.6
            compParam = 0.6f;
        } else {
            if (tempThreshold >= 0 && tempThreshold <= 1) {
                compParam = tempThreshold;
            } else {
                return -4;
            }
        }
        // Marks the start of the card read, which is logged once the card callback reports
        // success.
        final long startTime = System.currentTimeMillis();
        // On any code other than SUCCESS, the second callback argument is passed on as the error
        // info together with the code.
        ActivityUtils.readIDCard(context, new FastEidSDK.FastEidCallback() {
            @Override
            public void onResult(String code, final String reqId) {
                if (code.equals(FastEidSDK.ResCode.SUCCESS)) {
                    UPLog.i(TAG, "====刷身份证时间为:" + (System.currentTimeMillis() - startTime) + "毫秒,reqId为:" + reqId);

                    Intent intent = new Intent(context, CameraActivity.class);
                    // This local shadows the outer startTime, so the face timing logged in
                    // onSuccess counts from the moment the camera is about to start.
                    final long startTime = System.currentTimeMillis();
                    // register sets the count to 3, while the ID-card flows of authenticate and
                    // humanCardCompare set it to 1.
                    TeldaTecSDKInterface.ACTION_NUM_TO_CHECK = 3;
                    // Assigned before startActivity, so the wrapper is in place by the time the
                    // camera activity starts.
                    iupCallback = new IUPCallback() {
                        @Override
                        public void onError(String errorCode, String errorInfo) {
                            callback.onError(errorCode, errorInfo);
                        }

                        @Override
                        public void onSuccess(final String livePicture) {
                            UPLog.i(TAG, "====刷脸时间为:" + (System.currentTimeMillis() - startTime) + "毫秒====");
                            BaseVO baseVO = new BaseVO(new ComReqHeader(), "");
                            ComReqHeader header = (ComReqHeader) baseVO.getHeader();
                            header.setDeviceId(DeviceUtils.getDeviceId());
                            header.setToken(token);
                            header.setSign("");
                            FaceRegReqContent faceRegReqContent = new FaceRegReqContent(appId, userId, mode, reqId, livePicture, compParam);
                            // The key check and the encryption run on whatever thread calls
                            // onSuccess. A missing key ends the flow with the not-initialised
                            // error and no request is sent.
                            SharedPreferences sp = context.getSharedPreferences(Constants.CUPKEY, Context.MODE_PRIVATE);
                            String key = sp.getString(Constants.CUPKEY,"");
                            if(TextUtils.isEmpty(key)){
                                callback.onError(Constants.resp_status_sdk_not_init, Constants.resp_msg_sdk_not_init);
                                return;
                            }
                            // Only the content is encrypted, as a JSON string; the header stays in
                            // plain JSON around it.
                            baseVO.setContent(SM2Util.pubEncryt(key, JSON.toJSONString(faceRegReqContent)));
                            final String reqData = JSON.toJSONString(baseVO);
                            ThreadManager.getThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        long time = System.currentTimeMillis();
                                        String result = HttpUtils.httpRequestJson("https://api.example/faceRec/face/faceReg", reqData);
                                        UPLog.i(TAG, "=====网络请求耗时为:" + (System.currentTimeMillis() - time) + "毫秒====");
                                        UPLog.i(TAG, "====人脸注册网络访问结果为:" + result + "====");
                                        JSONObject jsonObject = JSONObject.parseObject(result);
                                        ComRespHeader respHeader = JSONObject.parseObject(jsonObject.getString("header"), ComRespHeader.class);
                                        // Similarity is read before the status is checked, so an
                                        // error reply that carries it also reports it in its message.
                                        JSONObject regContent = jsonObject.getJSONObject("content");
                                        // Stays null when the reply has no content object, so the
                                        // error branch can fall back to the bare message.
                                        Float similarity = regContent == null ? null : regContent.getFloat("similarity");
                                        if (respHeader.getStatus().equals(Constants.resp_status_success)) {
                                            // Builds the success reply. For example, a similarity
                                            // of 0.87 yields {"result":{"similarity":0.87}} as the
                                            // string passed to onSuccess.
                                            JSONObject reply = new JSONObject();
                                            JSONObject similarityResult = new JSONObject();
                                            similarityResult.put("similarity", Float.valueOf(similarity));
                                            reply.put("result", similarityResult);
                                            callback.onSuccess(reply.toString());
                                        } else {
                                            callback.onError(respHeader.getStatus(), similarity == null ? respHeader.getMsg() : respHeader.getMsg() + "，相似度：" + similarity);
                                        }
                                    } catch (IOException ioe) {
                                        callback.onError(Constants.resp_status_network_error, Constants.resp_msg_network_error);
                                        ioe.printStackTrace();
                                    } catch (Exception e) {
                                        callback.onError(Constants.resp_status_unkown_error, e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    };
                    context.startActivity(intent);
                } else {
                    callback.onError(code, reqId);
                }
            }
        });
        return 0;
    }

    /**
     * Mode "3" reads an ID card first and sends its reqId. Any other mode, including a missing
     * one, opens the camera directly and sends an empty reqId. Both paths return 0 unless the
     * bundle is empty.
     */
    public static int authenticate(final Context context, final Bundle bundle, final IUPCallback callback) {
        if (bundle.isEmpty()) {
            return -1;
        }
        final String token = bundle.getString("token");
        final String userId = bundle.getString("userId");
        String mode = bundle.getString("mode");
        //暂时无用
        String challenge = bundle.getString("challenge");
        final String appId = TextUtils.isEmpty(bundle.getString("appId")) ? context.getPackageName() : bundle.getString("appId");
        // Calling equals on the literal avoids a null check, so a null mode simply takes the
        // face-only branch.
        if ("3".equals(mode)) {
            //身份证模式
            ActivityUtils.readIDCard(context, new FastEidSDK.FastEidCallback() {
                @Override
                public void onResult(String code, final String reqId) {
                    if (code.equals(FastEidSDK.ResCode.SUCCESS)) {
                        Intent intent = new Intent(context, CameraActivity.class);
                        TeldaTecSDKInterface.ACTION_NUM_TO_CHECK = 1;
                        iupCallback = new IUPCallback() {
                            @Override
                            public void onError(String errorCode, String errorInfo) {
                                callback.onError(errorCode, errorInfo);
                            }

                            @Override
                            public void onSuccess(final String livePicture) {
                                // Verification is handed to faceVerHttp together with the card's
                                // reqId.
                                faceVerHttp(token, context, userId, livePicture,reqId, callback, appId);
                            }
                        };
                        context.startActivity(intent);
                    } else {
                        callback.onError(code, reqId);
                    }
                }
            });
        } else {
            //人脸模式
            Intent intent = new Intent(context, CameraActivity.class);
            // This branch does not assign ACTION_NUM_TO_CHECK, so the camera runs with whatever
            // value the last card flow left in the static field.
            iupCallback = new IUPCallback() {
                @Override
                public void onError(String errorCode, String errorInfo) {
                    callback.onError(errorCode, errorInfo);
                }

                @Override
                public void onSuccess(final String livePicture) {
                    // An empty reqId marks a face-only verification with no card read behind it.
                    faceVerHttp( token, context, userId, livePicture,"", callback, appId);
                }
            };
            context.startActivity(intent);

        }
        return 0;
    }

    /**
     * Reads an ID card, captures a live picture, and sends both for comparison. Returns -1 for an
     * empty bundle and 0 otherwise.
     */
    public static int humanCardCompare(final Context context, final Bundle bundle, final IUPCallback callback) {
        if (bundle.isEmpty()) {
            return -1;
        }
        final String token = bundle.getString("token");
        String userId = bundle.getString("userId");
        String mode = bundle.getString("mode");
        //暂时无用
        String challenge = bundle.getString("challenge");

        ActivityUtils.readIDCard(context, new FastEidSDK.FastEidCallback() {
            @Override
            public void onResult(String code, final String reqId) {
                if (code.equals(FastEidSDK.ResCode.SUCCESS)) {
                    final Intent intent = new Intent(context, CameraActivity.class);
                    TeldaTecSDKInterface.ACTION_NUM_TO_CHECK = 1;
                    iupCallback = new IUPCallback() {
                        @Override
                        public void onError(String errorCode, String errorInfo) {
                            callback.onError(errorCode, errorInfo);
                        }

                        @Override
                        public void onSuccess(final String livePicture) {
                            // Unlike register, the whole request is built on the pool thread,
                            // including the key check. Even a missing-key error therefore arrives
                            // on a pool thread.
                            ThreadManager.getThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    BaseVO baseVO = new BaseVO(new ComReqHeader(), "");
                                    ComReqHeader header = (ComReqHeader) baseVO.getHeader();
                                    header.setDeviceId(DeviceUtils.getDeviceId());
                                    header.setToken(token);
                                    header.setSign("");
                                    HumanCardReqContent humanCardReqContent = new HumanCardReqContent(livePicture, reqId);
                                    SharedPreferences sp = context.getSharedPreferences(Constants.CUPKEY, Context.MODE_PRIVATE);
                                    String key = sp.getString(Constants.CUPKEY,"");
                                    if(TextUtils.isEmpty(key)){
                                        callback.onError(Constants.resp_status_sdk_not_init, Constants.resp_msg_sdk_not_init);
                                        return;
                                    }
                                    baseVO.setContent(SM2Util.pubEncryt(key, JSON.toJSONString(humanCardReqContent)));
                                    String reqData = JSON.toJSONString(baseVO);
                                    try {
                                        String result = HttpUtils.httpRequestJson("https://api.example/faceRec/face/humanCardCompare", reqData);

                                        JSONObject jsonObject = JSONObject.parseObject(result);
                                        ComRespHeader respHeader = JSONObject.parseObject(jsonObject.getString("header"), ComRespHeader.class);
                                        // The content member is passed on as its raw JSON string,
                                        // without being parsed into fields.
                                        String content = JSONObject.parseObject(result).getString("content");
                                        if (respHeader.getStatus().equals(Constants.resp_status_success)) {
                                            callback.onSuccess(content);
                                        } else {
                                            callback.onError(respHeader.getStatus(), respHeader.getMsg());
                                        }
                                    } catch (IOException ioe) {
                                        callback.onError(Constants.resp_status_network_error, Constants.resp_msg_network_error);
                                    } catch (Exception e) {
                                        callback.onError(Constants.resp_status_unkown_error, e.getMessage());
                                    }


                                }
                            });

                        }
                    };
                    context.startActivity(intent);
                } else {
                    callback.onError(code, reqId);
                }
            }
        });

        return 0;
    }

    /**
     * Looks up whether userId is registered under appId. On success it hands back the registered
     * mode string.
     */
    public static int getInfo(final Context context, final Bundle bundle, final IUPCallback callback) {
        if (bundle.isEmpty()) {
            return -1;
        }
        String token = bundle.getString("token");
        String userId = bundle.getString("userId");
        final String appId = TextUtils.isEmpty(bundle.getString("appId")) ? context.getPackageName() : bundle.getString("appId");
        BaseVO baseVO = new BaseVO(new ComReqHeader(), "");
        ComReqHeader header = (ComReqHeader) baseVO.getHeader();
        header.setDeviceId(DeviceUtils.getDeviceId());
        header.setToken(token);
        header.setSign("");
        GetUserReqContent getUserReqContent = new GetUserReqContent();
        getUserReqContent.setAppId(appId);
        getUserReqContent.setUsername(userId);
        SharedPreferences sp = context.getSharedPreferences(Constants.CUPKEY, Context.MODE_PRIVATE);
        String key = sp.getString(Constants.CUPKEY,"");
        // This error is reported on the calling thread before any thread is started, and the
        // method still returns 0. A 0 return therefore does not mean a request was sent.
        if(TextUtils.isEmpty(key)){
            callback.onError(Constants.resp_status_sdk_not_init, Constants.resp_msg_sdk_not_init);
            return 0;
        }
        baseVO.setContent(SM2Util.pubEncryt(key, JSON.toJSONString(getUserReqContent)));
        final String reqData = JSON.toJSONString(baseVO);
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                // The transport call is wrapped on its own so that only its IOException maps to
                // the network error and the flow stops there.
                try {
                    result = HttpUtils.httpRequestJson("https://api.example/faceRec/face/getUser", reqData);
                } catch (IOException e) {
                    callback.onError(Constants.resp_status_network_error, Constants.resp_msg_network_error);
                    return;
                }
                // A reply that cannot be read is reported as "9999999", as in register.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    ComRespHeader respHeader = JSONObject.parseObject(jsonObject.getString("header"), ComRespHeader.class);

                    if (Constants.resp_status_success.equals(respHeader.getStatus())) {
                        // getInteger yields null when flag is absent. Comparing through the boxed
                        // constant turns null into the not-registered error instead of an
                        // exception.
                        Integer flag = jsonObject.getJSONObject("content").getInteger("flag");
                        if (Integer.valueOf(Constants.user_exists_yes).equals(flag)) {
                            // The mode is read only for a user the reply marks as existing.
                            String mode = jsonObject.getJSONObject("content").getString("mode");
                            callback.onSuccess(mode);
                        } else {
                            callback.onError(Constants.resp_status_user_have_not_reg, Constants.resp_msg_user_have_not_reg);
                        }
                    } else {
                        callback.onError(respHeader.getStatus(), respHeader.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(Constants.resp_status_unkown_error, e.getMessage());
                }

            }
        });
        return 0;
    }

    /**
     * Deregisters userId under appId. It shares getInfo's rules for a missing key and for replies
     * that cannot be read.
     */
    public static int deReg(final Context context, final Bundle bundle, final IUPCallback callback) {
        if (bundle.isEmpty()) {
            return -1;
        }
        String token = bundle.getString("token");
        String userId = bundle.getString("userId");
        final String appId = TextUtils.isEmpty(bundle.getString("appId")) ? context.getPackageName() : bundle.getString("appId");
        BaseVO baseVO = new BaseVO(new ComReqHeader(), "");
        ComReqHeader header = (ComReqHeader) baseVO.getHeader();
        header.setDeviceId(DeviceUtils.getDeviceId());
        header.setToken(token);
        header.setSign("");
        DeRegReqContent deRegReqContent = new DeRegReqContent();
        deRegReqContent.setAppId(appId);
        deRegReqContent.setUsername(userId);

        // A missing key is reported synchronously and the method still returns 0, the same as in
        // getInfo.
        SharedPreferences sp = context.getSharedPreferences(Constants.CUPKEY, Context.MODE_PRIVATE);
        String key = sp.getString(Constants.CUPKEY,"");
        if(TextUtils.isEmpty(key)){
            callback.onError(Constants.resp_status_sdk_not_init, Constants.resp_msg_sdk_not_init);
            return 0;
        }
        baseVO.setContent(SM2Util.pubEncryt(key, JSON.toJSONString(deRegReqContent)));
        final String reqData = JSON.toJSONString(baseVO);
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = HttpUtils.httpRequestJson("https://api.example/faceRec/face/deReg", reqData);
                } catch (IOException e) {
                    callback.onError(Constants.resp_status_network_error, Constants.resp_msg_network_error);
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    ComRespHeader respHeader = JSONObject.parseObject(jsonObject.getString("header"), ComRespHeader.class);
                    if (Constants.resp_status_success.equals(respHeader.getStatus())) {
                        // Success passes fixed text to onSuccess; nothing from the reply content
                        // is forwarded.
                        callback.onSuccess("注销成功");
                    } else {
                        callback.onError(respHeader.getStatus(), respHeader.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(Constants.resp_status_unkown_error, e.getMessage());
                }

            }
        });
        return 0;
    }

    /**
     * Shared by both authenticate branches; reqId is the card's id or an empty string. The key
     * check and encryption run on the thread that delivered the live picture, and only the post
     * runs on the pool.
     */
    private static void faceVerHttp(final String token, final Context context, final String userId, String faceImage, final String reqId, final IUPCallback callback, final String appId) {
        BaseVO baseVO = new BaseVO(new ComReqHeader(), "");
        ComReqHeader header = (ComReqHeader) baseVO.getHeader();
        header.setDeviceId(DeviceUtils.getDeviceId());
        header.setToken(token);
        header.setSign("");
        FaceVerReqContent verReqContent = new FaceVerReqContent(appId, userId, faceImage, reqId);
        SharedPreferences sp = context.getSharedPreferences(Constants.CUPKEY, Context.MODE_PRIVATE);
        String key = sp.getString(Constants.CUPKEY,"");
        if(TextUtils.isEmpty(key)){
            callback.onError(Constants.resp_status_sdk_not_init, Constants.resp_msg_sdk_not_init);
            return;
        }
        baseVO.setContent(SM2Util.pubEncryt(key, JSON.toJSONString(verReqContent)));
        final String reqData = JSON.toJSONString(baseVO);
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    long time = System.currentTimeMillis();
                    String result = HttpUtils.httpRequestJson("https://api.example/faceRec/face/faceVer", reqData);
                    UPLog.i(TAG, "====网络请求耗时为:" + (System.currentTimeMillis() - time) + "毫秒====");
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    ComRespHeader respHeader = JSONObject.parseObject(jsonObject.getString("header"), ComRespHeader.class);
                    // As in humanCardCompare, the content member is forwarded as a raw JSON string
                    // on success.
                    String content = JSONObject.parseObject(result).getString("content");
                    if (respHeader.getStatus().equals(Constants.resp_status_success)) {
                        callback.onSuccess(content);
                    } else {
                        callback.onError(respHeader.getStatus(), respHeader.getMsg());
                    }
                } catch (IOException ioe) {
                    // Transport failures map to the network error. Any other failure, such as a
                    // reply without a header, maps to the unknown error with its message.
                    callback.onError(Constants.resp_status_network_error, Constants.resp_msg_network_error);
                } catch (Exception e) {
                    callback.onError(Constants.resp_status_unkown_error, e.getMessage());
                }


            }
        });

    }

}
