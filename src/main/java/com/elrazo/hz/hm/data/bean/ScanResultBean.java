/*
 * Carries eight strings: order number, transaction id, request id, result, currency, channel flag,
 * description and signOut. They are read through getters only, and because nothing here sets them,
 * any field missing from the source stays null.
 */
package com.elrazo.hz.hm.data.bean;

public class ScanResultBean {

    private String orderNo;
    private String transId;
    private String signOut;
    private String reqId;
    private String result;
    private String currency;
    private String channelFlag;
    private String desc;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTransId() {
        return transId;
    }

    public String getSignOut() {
        return signOut;
    }

    public String getReqId() {
        return reqId;
    }

    public String getResult() {
        return result;
    }

    public String getCurrency() {
        return currency;
    }

    public String getChannelFlag() {
        return channelFlag;
    }

    public String getDesc() {
        return desc;
    }
}
