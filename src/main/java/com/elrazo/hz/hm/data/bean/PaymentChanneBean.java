/*
 * Holds one date's order counts across three payment channels, the overall order count and each
 * channel's share as a double. In the sample, 18 of 26 orders gives 0.69 (18/26 ≈ 0.692) and 4 of
 * 26 gives 0.15 (≈ 0.154). The shares are therefore fractions rounded to two places, and they need
 * not add up to 1; the sample totals 0.99.
 */
package com.elrazo.hz.hm.data.bean;

public class PaymentChanneBean {

    /**
     * alipayOrderNum : 18
     * alipayPercentage : 0.69
     * date : 05-10
     * orderNum : 26
     * weChatOrderNum : 4
     * weChatPercentage : 0.15
     * yunShanFuOrderNum : 4
     * yunShanFuPercentage : 0.15
     */

    private int alipayOrderNum;
    private double alipayPercentage;
    private String date;
    private int orderNum;
    private int weChatOrderNum;
    private double weChatPercentage;
    private int yunShanFuOrderNum;
    private double yunShanFuPercentage;

    public int getAlipayOrderNum() {
        return alipayOrderNum;
    }

    public double getAlipayPercentage() {
        return alipayPercentage;
    }

    public String getDate() {
        return date;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getWeChatOrderNum() {
        return weChatOrderNum;
    }

    public double getWeChatPercentage() {
        return weChatPercentage;
    }

    public int getYunShanFuOrderNum() {
        return yunShanFuOrderNum;
    }

    public double getYunShanFuPercentage() {
        return yunShanFuPercentage;
    }
}
