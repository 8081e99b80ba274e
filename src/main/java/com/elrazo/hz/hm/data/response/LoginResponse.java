/*
 * Login reply with check state, merchant id, merchant state, token, remark and a list of
 * MsResponse entries. Every string field starts as "" rather than null, so its getter never
 * returns null unless the field is overwritten with null. mslist has no default and stays null
 * when it is not filled.
 */
package com.elrazo.hz.hm.data.response;

import java.util.List;

public class LoginResponse {
    /**
     * is_jie_dai : N
     * mer_sta : 0  商户基本信息有一下状态 0待完善1审核中2待提交3未通过
     * mer_id :
     * qrcode : YLEWM_ZS
     * token : <TOKEN>
     */

    private String mer_check_sta = "";
    private String mer_id = "";
    private String mer_sta = "";
    private String token = "";
    private String remark = "";
    private List<MsResponse> mslist;

    public String getRemark() {
        return remark;
    }

    /**
     * rate : 0.0060
     * top : 2
     * chnl_code : YZT
     * service_code : YLEWM_ZS
     */

    public List<MsResponse> getMslist() {
        return mslist;
    }

    public String getToken() {
        return token;
    }

    public String getMer_sta() {
        return mer_sta;
    }

    public String getMer_id() {
        return mer_id;
    }

    public String getMer_check_sta() {
        return mer_check_sta;
    }
}
