/*
 * Data holder for a face registration request body. It has only getters, so every value is set
 * once through the constructor.
 */
package com.sdk.interaction.interactionidentity.vo.facereg;

/**
 * 人脸注册请求：应用、用户、模式、身份证读卡号、活体照片与比对阈值
 */
public class FaceRegReqContent {

    private String appId;
    private String username;
    private String mode;
    private String reqId;
    private String livePicture;
    private float threshold;

    /**
     * Five of the six arguments are strings, so callers must keep the order appId, username, mode,
     * reqId, livePicture, then threshold.
     */
    public FaceRegReqContent(String appId, String username, String mode, String reqId, String livePicture, float threshold) {
        this.appId = appId;
        this.username = username;
        this.mode = mode;
        this.reqId = reqId;
        this.livePicture = livePicture;
        this.threshold = threshold;
    }

    public String getAppId() {
        return appId;
    }

    public String getUsername() {
        return username;
    }

    public String getMode() {
        return mode;
    }

    public String getReqId() {
        return reqId;
    }

    public String getLivePicture() {
        return livePicture;
    }

    public float getThreshold() {
        return threshold;
    }
}
