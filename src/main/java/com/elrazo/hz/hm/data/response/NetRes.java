/*
 * Pairs a Data string with a Sign string. Its capitalized field names differ from the naming used
 * in the other replies.
 */
package com.elrazo.hz.hm.data.response;

public class NetRes {

    /**
     * Sign : <SIGNATURE>
     * Data : <ENCRYPTED_DATA>
     */

    private String Data;
    private String Sign;

    public String getData() {
        return Data;
    }

    public String getSign() {
        return Sign;
    }
}
