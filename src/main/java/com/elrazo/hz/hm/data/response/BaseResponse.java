/*
 * Common reply envelope holding request id, result code, message, version and a content payload.
 * content is a plain string, so a typed body has to be parsed from it separately, and every field
 * is read-only here.
 */
package com.elrazo.hz.hm.data.response;

public class BaseResponse {

    private String content;//响应内容
    private String request_id;// 系统贯穿号
    private String result_code;// sucess ---成功，fail---失败
    private String result_msg;// 结果描述
    private String version;// 版本号

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

}
