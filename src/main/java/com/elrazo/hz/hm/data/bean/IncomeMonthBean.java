/*
 * Month-level row whose children are IncomeDayBean. It reports item type 0 and level 0, the same
 * values MonthIncome returns.
 */
package com.elrazo.hz.hm.data.bean;

import com.elrazo.hz.hm.data.response.MonthIncome;

public class IncomeMonthBean extends MonthIncome<IncomeDayBean> {

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
