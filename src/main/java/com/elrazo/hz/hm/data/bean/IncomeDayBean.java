/*
 * Day-level list row. Its item type of 1 is the same value DayIncome already returns.
 */
package com.elrazo.hz.hm.data.bean;

import com.elrazo.hz.hm.data.response.DayIncome;

public class IncomeDayBean extends DayIncome {

    @Override
    public int getItemType() {
        return 1;
    }
}
