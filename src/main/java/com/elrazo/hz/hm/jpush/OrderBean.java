/*
 * Order fields read from a push message's content, all kept as strings, so MyReceiver parses
 * amount to a double and payTime with the yyyyMMddHHmmss pattern itself.
 */
package com.elrazo.hz.hm.jpush;

public class OrderBean {

    /**
     * merNo : 000000000000000
     * orderNum : 201801010000000001
     * amount : 100000
     * tradeStatus : 1
     * payTime : 20180101120000
     * signMsg : sfx
     */

    private String merNo;
    private String orderNum;
    private String amount;
    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerNo() {
        return merNo;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
