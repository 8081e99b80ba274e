/*
 * Holds a private key, a service public key and an md5_term string, all read through getters only,
 * so fields that are never set stay null.
 */
package com.elrazo.hz.hm.data.response;

public class TerminalKeyResponse {

    /**
     * privateKey : <PRIVATE_KEY>
     * md5_term : <MD5_TERM>
     * service_publicKey : <SERVICE_PUBLIC_KEY>
     */

    private String privateKey;
    private String md5_term;
    private String service_publicKey;

    public String getMd5_term() {
        return md5_term;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getService_publicKey() {
        return service_publicKey;
    }
}
