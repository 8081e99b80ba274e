package com.elrazo.hz.hm.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Item type 1 is the child row; IncomeMonthBean uses type 0 for the parent that holds these.
 */
public class IncomeDayBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
