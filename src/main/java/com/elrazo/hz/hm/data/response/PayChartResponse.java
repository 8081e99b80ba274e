/*
 * Chart reply that is generic over a month summary type T and a channel entry type K. It holds
 * total income, average amount, total order count, one T and a list of K. The sample shapes match
 * MonthData for T and PaymentChanneBean for K. averageMoney is an int, so any average is stored
 * without a fractional part.
 */
package com.elrazo.hz.hm.data.response;

import java.util.List;

public class PayChartResponse<T, K> {

    /**
     * totalIncome : 0
     * monthData : {"list":[{"date":"04","fee":0,"income":0,"total":0},{"date":"05","fee":160,"income":4557,"total":17880}],"threeMonthTotalIncomMoney":4557,"threeMonthTotalTransactionMoney":17880,"threeMonthTotalFee":160}
     * averageMoney : 0
     * totalOrderNum : 0
     * paymentChannelList : [{"alipayOrderNum":18,"alipayPercentage":0.69,"date":"05-10","orderNum":26,"weChatOrderNum":4,"weChatPercentage":0.15,"yunShanFuOrderNum":4,"yunShanFuPercentage":0.15}]
     */

    private int totalIncome;
    private T monthData;
    private int averageMoney;
    private int totalOrderNum;
    private List<K> paymentChannelList;

    public int getTotalIncome() {
        return totalIncome;
    }

    public T getMonthData() {
        return monthData;
    }

    public int getAverageMoney() {
        return averageMoney;
    }

    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public List<K> getPaymentChannelList() {
        return paymentChannelList;
    }
}
