/*
 * Third-level area entry filled in by Gson; each field accepts either of two JSON key names on
 * input: name or areaname, and code or areaid.
 */
package com.elrazo.hz.hm.widget.area_picker;

import com.google.gson.annotations.SerializedName;

public class DictBean{

    @SerializedName(value = "name", alternate = {"areaname"})
    private String name;

    @SerializedName(value = "code", alternate = {"areaid"})
    private String code;

    public String getName() {
        return name;
    }

    public DictBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getCode() {
        return code;
    }

    public DictBean setCode(String code) {
        this.code = code;
        return this;
    }

}
