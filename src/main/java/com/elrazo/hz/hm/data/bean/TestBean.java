/*
 * getData returns the remark field, so the accessor name and the field name differ.
 */
package com.elrazo.hz.hm.data.bean;

import java.util.List;

public class TestBean {

    private List<String> remark;

    public List<String> getData() {
        return remark;
    }
}
