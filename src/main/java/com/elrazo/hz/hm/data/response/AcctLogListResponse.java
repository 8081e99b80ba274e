/*
 * Holds one page of account log entries: paging values, a total count and a money total kept as
 * strings, plus a list of AcctLogBean rows. Each row has two double amounts, a merchant id, an
 * order id, a type code and a time string.
 */
package com.elrazo.hz.hm.data.response;

import java.util.List;

public class AcctLogListResponse {

    /**
     * page_num : 1
     * page_size : 10
     * total : 1
     * totalMoney : 0.0
     * list : [{"deal_money":0,"money":0,"mer_id":"","order_id":"","deal_type":"DRWLGS","create_time":"05-11 16:53:44"}]
     */

    private String page_num;
    private String page_size;
    private String total;
    private String totalMoney;
    private List<AcctLogBean> list;

    public String getPage_num() {
        return page_num;
    }

    public String getPage_size() {
        return page_size;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public List<AcctLogBean> getList() {
        return list;
    }

    /**
     * The amounts are binary doubles, so sums can drift; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. In the sample, create_time holds month, day and time with no year, so
     * sorting by it is unreliable across year boundaries.
     */
    public static class AcctLogBean {
        /**
         * deal_money : 0
         * money : 0
         * mer_id :
         * order_id :
         * deal_type : DRWLGS
         * create_time : 05-11 16:53:44
         */

        private double deal_money;
        private double money;
        private String mer_id;
        private String order_id;
        private String deal_type;
        private String create_time;

        public String getMer_id() {
            return mer_id;
        }

        public double getDeal_money() {
            return deal_money;
        }

        public double getMoney() {
            return money;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getDeal_type() {
            return deal_type;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
