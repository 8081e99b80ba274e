/*
 * Code-and-message reply with getters only. Fields that are never set read as null.
 */
package com.elrazo.hz.hm.data.bean;

public class SmsKeyBean {

    /**
     * code : 0000
     * msg : 成功
     */

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
