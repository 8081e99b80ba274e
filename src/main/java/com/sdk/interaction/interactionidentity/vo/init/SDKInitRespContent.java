/*
 * Holds the public key string of an SDK initialisation response; the no-argument constructor
 * leaves it null until set.
 */
package com.sdk.interaction.interactionidentity.vo.init;

public class SDKInitRespContent {

    private String pubKey;

    public SDKInitRespContent(String pubKey) {
        this.pubKey = pubKey;
    }

    public SDKInitRespContent() {
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }
}
