/*
 * Holds a result code, a message, a private key and a service public key. It has getters only, so
 * outside code can set these four strings only through reflection.
 */
package com.elrazo.hz.hm.data.bean;

public class KeysBean {

    /**
     * code : 0000
     * msg : 成功
     * privateKey : <PRIVATE_KEY>
     * service_publicKey : <SERVICE_PUBLIC_KEY>
     */

    private String code;
    private String msg;
    private String privateKey;
    private String service_publicKey;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getService_publicKey() {
        return service_publicKey;
    }
}
