/*
 * Expandable month row for a multi-type list. Item type 0 and level 0 place it at the top level,
 * and DayIncome is the child type of the expandable base class. dayDateList is a separate list of
 * T; nothing here copies it into the base class's sub-item list, so filling one leaves the other
 * unchanged.
 */
package com.elrazo.hz.hm.data.response;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MonthIncome<T> extends AbstractExpandableItem<DayIncome>
        implements MultiItemEntity {
    private String monthDate;
    private int monthIncome;
    private List<T> dayDateList;

    public List<T> getDayDateList() {
        return dayDateList;
    }

    public String getMonthDate() {
        return monthDate;
    }

    public int getMonthIncome() {
        return monthIncome;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
