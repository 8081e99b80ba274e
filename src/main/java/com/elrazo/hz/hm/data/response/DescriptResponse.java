/*
 * Holds three strings: data, resCode and resMsg. They are read through getters only, so fields
 * that are never set stay null.
 */
package com.elrazo.hz.hm.data.response;

public class DescriptResponse {

    /**
     * data :
     * resCode : 0000
     * resMsg : 产品介绍HTML
     */

    private String data;
    private String resCode;
    private String resMsg;

    public String getData() {
        return data;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }
}
