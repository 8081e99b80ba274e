/*
 * Gson model for one city and its districts: name and code are also filled from the JSON keys
 * cityname and cityid, so either naming works.
 */
package com.elrazo.hz.hm.widget.area_picker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 城市及其下的区县
 */
public class CityBean {

    @SerializedName(value = "name", alternate = {"cityname"})
    private String name;

    @SerializedName(value = "code", alternate = {"cityid"})
    private String code;

    private List<DictBean> dictList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<DictBean> getDictList() {
        return dictList;
    }
}
