/*
 * Carries one page of a trade log listing: paging values, a total amount, a result with its
 * description, and a list of TradeLogBean entries, one per order. Every field is kept as a String,
 * numbers and amounts included. Both classes expose only getters, so values arrive by direct field
 * writes, such as reflection-based JSON parsing, and callers must parse any numbers themselves.
 */
package com.elrazo.hz.hm.data.response;

import java.util.List;

public class TradeLogListResponse {

    private String totalMoney;
    private String pageSize;
    private String signOut;
    private String recordNum;
    private String result;
    private String pageIndex;
    private String desc;
    /**
     * Left null unless the reply sets it; nothing here substitutes an empty list, so check before
     * iterating.
     */
    private List<TradeLogBean> orderList;

    public String getTotalMoney() {
        return totalMoney;
    }


    public String getPageSize() {
        return pageSize;
    }


    public String getSignOut() {
        return signOut;
    }


    public String getRecordNum() {
        return recordNum;
    }


    public String getResult() {
        return result;
    }


    public String getPageIndex() {
        return pageIndex;
    }


    public String getDesc() {
        return desc;
    }


    public List<TradeLogBean> getOrderList() {
        return orderList;
    }

    /**
     * One order entry in orderList; money and fee are text, so summing them needs explicit parsing
     * and a null check on each field.
     */
    public static class TradeLogBean {

        private String transResult;
        private String orderNo;
        private String fee;
        private String orgReqID;
        private String reqTime;
        private String transType;
        private String money;
        private String orgTransId;
        private String currency;
        private String transStatus;
        private String channelFlag;
        private String payTime;

        public String getTransResult() {
            return transResult;
        }


        public String getOrderNo() {
            return orderNo;
        }


        public String getFee() {
            return fee;
        }


        public String getOrgReqID() {
            return orgReqID;
        }


        public String getReqTime() {
            return reqTime;
        }


        public String getTransType() {
            return transType;
        }


        public String getMoney() {
            return money;
        }


        public String getOrgTransId() {
            return orgTransId;
        }


        public String getCurrency() {
            return currency;
        }


        public String getTransStatus() {
            return transStatus;
        }


        public String getChannelFlag() {
            return channelFlag;
        }


        public String getPayTime() {
            return payTime;
        }

    }
}
