/*
 * Gson target for a push payload: msgType selects the payload kind, and content keeps the inner
 * JSON as text, which MyReceiver parses again into OrderBean when msgType is 1.
 */
package com.elrazo.hz.hm.jpush;

public class MessageBean {

    /**
     * msgType : 1
     * content : {"merNo":"000000000000000","orderNum":"201801010000000001","amount":"100000","tradeStatus":"1","payTime":"20180101120000","signMsg":"sfx","message":"自定义消息"}
     */

    private String msgType;
    private String content;

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

}
