/*
 * Plain data holder for a response header, filled through setters; it has no constructor that
 * takes values.
 */
package com.sdk.interaction.interactionidentity.vo;

/**
 * 应答头：状态码（0000000 为成功）与说明
 */
public class ComRespHeader {

    private String status;

    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
