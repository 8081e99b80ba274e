package com.elrazo.hz.hm.widget.bus_scop_picker;

/**
 * Third level: one mcc item, its name and code.
 */
public class BusScopeThreeBean {

    private String name;

    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
