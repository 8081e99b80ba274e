/*
 * Holds a single fatoken string, readable only through its getter.
 */
package com.elrazo.hz.hm.data.response;

public class FToken {
    private String fatoken;

    public String getFatoken() {
        return fatoken;
    }
}
