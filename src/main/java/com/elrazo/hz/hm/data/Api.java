/*
 * Collects the URLs the app sends requests to as compile-time string constants. Every constant
 * except WEB_QUESTION is built by appending a path to USER_INFO_BASE, so changing that one value
 * moves all of them together.
 */
package com.elrazo.hz.hm.data;

public class Api {
    /**
     * These are constant expressions, so the compiler copies the final strings into every class
     * that reads them. A class compiled against an older base keeps its old URLs until it is
     * recompiled.
     */
    public static final String USER_INFO_BASE = "https://api.merchant.example/app";
    public static final String login = USER_INFO_BASE + "/user/login";
    public static final String register = USER_INFO_BASE + "/user/register";
    public static final String sendSms = USER_INFO_BASE + "/user/sendSms";
    public static final String updatePwd = USER_INFO_BASE + "/user/updatePwd";
    public static final String updateMerId = USER_INFO_BASE + "/user/updateMerId";
    public static final String queryMer = USER_INFO_BASE + "/user/queryMer";
    public static final String KEYS = USER_INFO_BASE + "/pay/verifycode";
    public static final String unScanCodePay21 = USER_INFO_BASE + "/pay/unScanTrade";
    public static final String TRADE_LIST = USER_INFO_BASE + "/pay/pagedQueryTrade";
    public static final String PAY_MENU = USER_INFO_BASE + "/payInquire/showPayMenu";
    public static final String MCHT_JOIN = USER_INFO_BASE + "/mt/MchtJoin";
    public static final String UNIFIED_ORDER20 = USER_INFO_BASE + "/pay/precreateTrade";
    public static final String TRADE_STATISTIC = USER_INFO_BASE + "/payInquire/allOrder";
    public static final String KEY_SMS = USER_INFO_BASE + "/pay/sendcode";
    public static final String BANK_LIST = USER_INFO_BASE + "/mt/queryBank";
    public static final String produceOneCode = USER_INFO_BASE + "/pay/codeTrade";
    public static final String jpushAlias = USER_INFO_BASE + "/user/jpushAlias";
    /**
     * This is the only constant not built from USER_INFO_BASE, so changes to the base do not
     * affect it.
     */
    public static final String WEB_QUESTION = "https://help.merchant.example/vas/question";
    public static final String getFaToken = USER_INFO_BASE + "/user/getFaToken";
    public static final String resetPwd = USER_INFO_BASE + "/user/resetPwd";
    public static final String queryAcct = USER_INFO_BASE + "/user/queryAcct";
    public static final String queryAcctLogPage = USER_INFO_BASE + "/user/queryAcctLogPage";

}
