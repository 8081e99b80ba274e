/*
 * Pairs a fee code with a service code, both set only by the constructor; no method here reads
 * them back.
 */
package com.elrazo.hz.hm.data.bean;

public class FeeBean {

    /**
     * fee_code : AA.A
     * service_code : ALPWAPWM_TM
     */

    private String fee_code;
    private String service_code;

    public FeeBean(String fee_code, String service_code) {
        this.fee_code = fee_code;
        this.service_code = service_code;
    }
}
