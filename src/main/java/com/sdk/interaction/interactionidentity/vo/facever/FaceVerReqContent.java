/*
 * Data holder for a face verification request body, set once through the constructor and read
 * through getters.
 */
package com.sdk.interaction.interactionidentity.vo.facever;

/**
 * 人脸验证请求：应用、用户、活体照片、身份证读卡号（可为空）
 */
public class FaceVerReqContent {

    private String appId;
    private String username;
    private String livePicture;
    private String reqId;

    /**
     * Here livePicture comes before reqId, the reverse of their order in the registration request
     * constructor.
     */
    public FaceVerReqContent(String appId, String username, String livePicture, String reqId) {
        this.appId = appId;
        this.username = username;
        this.livePicture = livePicture;
        this.reqId = reqId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUsername() {
        return username;
    }

    public String getLivePicture() {
        return livePicture;
    }

    public String getReqId() {
        return reqId;
    }
}
