/*
 * Holds an sms_id. The setter returns this, so calls can be chained.
 */
package com.elrazo.hz.hm.data.response;

public class SmsResponse {
    private String sms_id;

    public String getSms_id() {
        return sms_id;
    }

    public SmsResponse setSms_id(String sms_id) {
        this.sms_id = sms_id;
        return this;
    }
}
