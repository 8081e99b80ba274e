/*
 * One day's entry for a multi-type list. getItemType returns 1, which separates it from
 * MonthIncome rows, which return 0.
 */
package com.elrazo.hz.hm.data.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DayIncome implements MultiItemEntity {
    private String dayDate;
    private int dayIncome;

    public String getDayDate() {
        return dayDate;
    }

    public int getDayIncome() {
        return dayIncome;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
