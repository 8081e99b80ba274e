/*
 * Serializable pair of a branch code and name with getters only, so outside code can set the
 * fields only through reflection or deserialization.
 */
package com.elrazo.hz.hm.data.bean;

import java.io.Serializable;

public class BranchBankBean implements Serializable {
    /**
     * bank_code : 支行编码
     * bank_name : 支行名称
     */

    private String bank_code;
    private String bank_name;

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }
}
