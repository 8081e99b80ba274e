/*
 * Immutable pair of a business scope name and its code, set once in the constructor.
 */
package com.elrazo.hz.hm.widget.bus_scop_picker;

/**
 * 选中的经营范围：mcc 名称与编码
 */
public class BusScopeBean {

    private final String typeName;

    private final String typeCode;

    public BusScopeBean(String typeName, String typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
