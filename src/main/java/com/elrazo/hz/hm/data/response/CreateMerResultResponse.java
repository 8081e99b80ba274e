/*
 * Holds seven string fields from a merchant result: result code and message, merchant id, check
 * state, serial number, sta and sign. They are exposed through getters only, and nothing here sets
 * them, so any field missing from the source reads as null.
 */
package com.elrazo.hz.hm.data.response;

public class CreateMerResultResponse {
    /**
     * 交易结果码
     */
    private String resultCode;

    /**
     * 交易结果信息
     */
    private String resultMessage;

    /**
     * 商户号
     */
    private String merid;

    /**
     * 审核状态
     */
    private String chk_sta;

    /**
     * 请求流水号
     */
    private String serialNo;

    /**
     * 空密钥标识
     */
    private String sta;

    /**
     * 异步通知签名
     */
    private String sign;

    public String getSta() {
        return sta;
    }

    public String getChk_sta() {
        return chk_sta;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getSign() {
        return sign;
    }

    public String getMerid() {
        return merid;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
