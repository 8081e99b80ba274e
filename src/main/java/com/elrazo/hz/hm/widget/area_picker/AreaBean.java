/*
 * Carries one address chosen in the area picker: a name and a code for each of the three levels,
 * plus a combined display text. All of it is set once in the constructor and read only through
 * getters.
 */
package com.elrazo.hz.hm.widget.area_picker;

public class AreaBean {
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String dictName;
    private String dictCode;
    /**
     * Joined text of the three names, built by CustomAreaPicker as first-second-third. An empty
     * level leaves a bare dash, so names A and B with no third level give "A-B-".
     */
    private String tx;

    /**
     * Arguments come as a name/code pair for each level, then tx; with no setters, a value cannot
     * change after it is created.
     */
    public AreaBean(String provinceName, String provinceCode, String cityName, String cityCode,
                    String dictName, String dictCode, String tx) {
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.dictName = dictName;
        this.dictCode = dictCode;
        this.tx = tx;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictCode() {
        return dictCode;
    }

    public String getTx() {
        return tx;
    }

}
