package com.elrazo.hz.hm.data.bean;

/**
 * 支行查询应答：bankList 为 BranchBankBean 列表的 JSON 文本
 */
public class BankListBean {

    private String bankList;

    public String getBankList() {
        return bankList;
    }
}
