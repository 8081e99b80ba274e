/*
 * Top-level node of the area tree that Gson builds from province.json, holding a name, a code and
 * its cities. It implements IPickerViewData so the picker shows getPickerViewText, which is the
 * name, in the first column.
 */
package com.elrazo.hz.hm.widget.area_picker;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceBean implements IPickerViewData{

    @SerializedName(value = "name", alternate = {"provincename"})
    private String name;

    @SerializedName(value = "code", alternate = {"provinceid"})
    private String code;

    /**
     * Has no SerializedName, so Gson fills it only from a key spelled cityList.
     */
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public ProvinceBean setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
        return this;
    }

    public String getName() {
        return name;
    }

    public ProvinceBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ProvinceBean setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
