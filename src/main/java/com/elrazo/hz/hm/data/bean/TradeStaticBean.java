/*
 * Holds a date plus income, total and fee as ints, the same four values as MonthData.Item. Amounts
 * that are never set read as 0.
 */
package com.elrazo.hz.hm.data.bean;

public class TradeStaticBean {
    /**
     * date :
     * income : 0
     * total : 0
     * fee : 0
     */

    private String date;
    private int income;
    private int total;
    private int fee;

    public String getDate() {
        return date;
    }

    public int getIncome() {
        return income;
    }

    public int getTotal() {
        return total;
    }

    public int getFee() {
        return fee;
    }
}
