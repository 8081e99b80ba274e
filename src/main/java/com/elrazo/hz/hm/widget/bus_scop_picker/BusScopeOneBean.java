/*
 * First level of the business scope tree that Gson reads from merchantType.json. tradeName is the
 * text the picker shows in the first column, and type holds the second-level entries; each field
 * binds to a JSON key of the same name.
 */
package com.elrazo.hz.hm.widget.bus_scop_picker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class BusScopeOneBean implements IPickerViewData{

    private String tradeName;

    private List<BusScopeTwoBean> type;

    public String getTradeName() {
        return tradeName;
    }

    public BusScopeOneBean setTradeName(String tradeName) {
        this.tradeName = tradeName;
        return this;
    }

    public List<BusScopeTwoBean> getType() {
        return type;
    }

    public BusScopeOneBean setType(List<BusScopeTwoBean> type) {
        this.type = type;
        return this;
    }

    @Override
    public String getPickerViewText() {
        return this.tradeName;
    }
}
