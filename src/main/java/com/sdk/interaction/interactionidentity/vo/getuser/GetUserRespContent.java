/*
 * Holds a single nullable Integer flag from a get-user response, set by either constructor or the
 * setter.
 */
package com.sdk.interaction.interactionidentity.vo.getuser;

public class GetUserRespContent {
    private Integer flag;

    public GetUserRespContent(Integer flag) {
        this.flag = flag;
    }

    public GetUserRespContent() {
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
