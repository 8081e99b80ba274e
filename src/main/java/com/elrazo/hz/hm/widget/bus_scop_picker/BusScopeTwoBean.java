/*
 * Second level of the business scope tree: typeName fills the picker's second column, and mcc
 * holds the third-level entries whose names fill the third column.
 */
package com.elrazo.hz.hm.widget.bus_scop_picker;

import java.util.List;

public class BusScopeTwoBean {

    private String typeName;

    private List<BusScopeThreeBean> mcc;

    public String getTypeName() {
        return typeName;
    }

    public BusScopeTwoBean setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public List<BusScopeThreeBean> getMcc() {
        return mcc;
    }

    public BusScopeTwoBean setMcc(List<BusScopeThreeBean> mcc) {
        this.mcc = mcc;
        return this;
    }
}
