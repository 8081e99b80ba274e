/*
 * Holds an account summary: deal count and total money as doubles, plus a merchant id. The
 * no-argument constructor leaves both numbers at 0.0 and mer_id null, while the other constructor
 * sets all three values directly.
 */
package com.elrazo.hz.hm.data.response;

public class QueryAcctResponse {

    /**
     * deal_count : 0.0
     * total_money : 0.0
     * mer_id :
     */

    private double deal_count;
    private double total_money;
    private String mer_id;

    public double getDeal_count() {
        return deal_count;
    }

    public double getTotal_money() {
        return total_money;
    }

    public String getMer_id() {
        return mer_id;
    }

    public QueryAcctResponse(double deal_count, double total_money, String mer_id) {
        this.deal_count = deal_count;
        this.total_money = total_money;
        this.mer_id = mer_id;
    }

    public QueryAcctResponse() {
    }
}
