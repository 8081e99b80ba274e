/*
 * Summarizes a period with three int totals for income, transaction amount and fee, plus a list of
 * Items that carry the same figures per date. In the PayChartResponse sample, the one non-zero
 * Item (fee 160, income 4557, total 17880) equals the three totals, because the other Item is all
 * zero.
 */
package com.elrazo.hz.hm.data.bean;

import java.util.List;

public class MonthData {
    private int threeMonthTotalIncomMoney;
    private int threeMonthTotalTransactionMoney;
    private int threeMonthTotalFee;
    /**
     * This list stays null unless it is filled from outside, so check it before iterating.
     */
    private List<Item> list;

    public int getThreeMonthTotalIncomMoney() {
        return threeMonthTotalIncomMoney;
    }

    public int getThreeMonthTotalTransactionMoney() {
        return threeMonthTotalTransactionMoney;
    }

    public int getThreeMonthTotalFee() {
        return threeMonthTotalFee;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String date;
        private int fee;
        private int income;
        private int total;

        public String getDate() {
            return date;
        }

        public int getFee() {
            return fee;
        }

        public int getIncome() {
            return income;
        }

        public int getTotal() {
            return total;
        }

    }
}
