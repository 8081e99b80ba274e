package com.elrazo.hz.hm.data.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Expandable parent holding IncomeDayBean children; type 0 and level 0 make it the top row.
 */
public class IncomeMonthBean extends AbstractExpandableItem<IncomeDayBean> implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
