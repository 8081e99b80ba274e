/*
 * Carries the two string fields of a human-card request, a live picture and a request id, as a
 * mutable bean; the no-argument constructor leaves both null until the setters fill them.
 */
package com.sdk.interaction.interactionidentity.vo.humancard;

public class HumanCardReqContent {

    private String livePicture;
    private String reqId;

    public HumanCardReqContent(String livePicture, String reqId) {
        this.livePicture = livePicture;
        this.reqId = reqId;
    }

    public HumanCardReqContent() {
    }

    public String getLivePicture() {
        return livePicture;
    }

    public void setLivePicture(String livePicture) {
        this.livePicture = livePicture;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
