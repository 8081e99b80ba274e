/*
 * Outer wrapper of a notification's extra data, whose msg string MyReceiver parses a second time
 * into MessageBean.
 */
package com.elrazo.hz.hm.jpush;

public class MsgBean {

    /**
     * msg : {"msgType":"1","content":{"merNo":"000000000000000","orderNum":"201801010000000001","amount":"100000","tradeStatus":"1","payTime":"20180101120000","signMsg":"sfx"}}
     */

    private String msg;

    public String getMsg() {
        return msg;
    }


}
