/*
 * Holds merchant profile strings, a remark and a list of MsResponse entries. Unlike the other
 * replies here, most fields have setters, so an instance can be edited in place after it is
 * filled. in_acct_nm_tel and remark have getters only and keep whatever value they received.
 */
package com.elrazo.hz.hm.data.response;

import java.util.List;

public class MerInfoResponse {
    /**
     * addr : 商户地址
     * chk_sta : 未通过
     * in_acct_id : 入账卡号
     * in_acct_nm : 入账户名
     * legal_cd : 法人证件号
     * legal_nm : 法人姓名
     * mer_id : 商户号
     * mer_nm : 商户名称
     * phone : 联系电话
     */

    private String addr;
    private String chk_sta;
    private String in_acct_id;
    private String in_acct_nm;
    private String legal_cd;
    private String legal_nm;
    private String mer_id;
    private String mer_nm;
    private String phone;

    private String in_acct_nm_tel;
    private String remark;
    private List<MsResponse> mslist;

    public String getIn_acct_nm_tel() {
        return in_acct_nm_tel;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddr() {
        return addr;
    }

    /**
     * None of the setters validate their input, so null, empty or malformed strings are stored as
     * given.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getChk_sta() {
        return chk_sta;
    }

    /**
     * chk_sta is free text here; the sample holds a readable word rather than a code, and any
     * replacement string is accepted.
     */
    public void setChk_sta(String chk_sta) {
        this.chk_sta = chk_sta;
    }

    public String getIn_acct_id() {
        return in_acct_id;
    }

    public void setIn_acct_id(String in_acct_id) {
        this.in_acct_id = in_acct_id;
    }

    public String getIn_acct_nm() {
        return in_acct_nm;
    }

    public void setIn_acct_nm(String in_acct_nm) {
        this.in_acct_nm = in_acct_nm;
    }

    public String getLegal_cd() {
        return legal_cd;
    }

    public void setLegal_cd(String legal_cd) {
        this.legal_cd = legal_cd;
    }

    public String getLegal_nm() {
        return legal_nm;
    }

    public void setLegal_nm(String legal_nm) {
        this.legal_nm = legal_nm;
    }

    public String getMer_id() {
        return mer_id;
    }

    public void setMer_id(String mer_id) {
        this.mer_id = mer_id;
    }

    public String getMer_nm() {
        return mer_nm;
    }

    public void setMer_nm(String mer_nm) {
        this.mer_nm = mer_nm;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's list.
     */
    public List<MsResponse> getMslist() {
        return mslist;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and stores null as is.
     */
    public void setMslist(List<MsResponse> mslist) {
        this.mslist = mslist;
    }
}
