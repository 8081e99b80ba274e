/*
 * Holds a page of entries of a caller-chosen type T along with total and yesterday income. Paging
 * comes as pageSize, curIndex, totalSize and a hasNextPage flag; the sample has pageSize 10,
 * curIndex 0 and hasNextPage true. Because generics are erased at runtime, whoever fills dateList
 * must supply the real element type.
 */
package com.elrazo.hz.hm.data.response;

import java.util.List;

public class EveryMonthTradeListResponse<T> {

    /**
     * totalIncome : 0
     * totalSize : 0
     * hasNextPage : true
     * yesterdayIncome : 0
     * pageSize : 10
     * curIndex : 0
     * dateList : [{"month":"","incomThree":0,"trade":0,"service":0}]
     */

    private int totalIncome;
    private int totalSize;
    private boolean hasNextPage;
    private int yesterdayIncome;
    private int pageSize;
    private int curIndex;
    private List<T> dateList;

    public int getTotalIncome() {
        return totalIncome;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getYesterdayIncome() {
        return yesterdayIncome;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public List<T> getDateList() {
        return dateList;
    }
}
