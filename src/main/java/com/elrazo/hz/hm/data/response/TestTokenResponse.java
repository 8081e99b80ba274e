/*
 * Holds a token reply with a code and a message; fields have no setters, so only direct field
 * writes fill them.
 */
package com.elrazo.hz.hm.data.response;

public class TestTokenResponse {

    private String respCode;
    private String respMsg;
    private String token;

    public String getRespCode() {
        return respCode;
    }


    public String getRespMsg() {
        return respMsg;
    }


    public String getToken() {
        return token;
    }

}
