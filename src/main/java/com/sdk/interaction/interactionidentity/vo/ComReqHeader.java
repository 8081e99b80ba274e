/*
 * Plain data holder for request header values, built either empty and filled through setters or
 * all at once through the full constructor.
 */
package com.sdk.interaction.interactionidentity.vo;

/**
 * 请求头：设备号、token、签名
 */
public class ComReqHeader {

    private String deviceId;

    private String token;

    private String sign;

    public ComReqHeader() {
    }

    /**
     * Arguments go in the order device id, token, sign. All three are strings, so a swapped order
     * still compiles.
     */
    public ComReqHeader(String deviceId, String token, String sign) {
        this.deviceId = deviceId;
        this.token = token;
        this.sign = sign;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
