/*
 * Plain data holder for a user query request body, built empty and filled through setters.
 */
package com.sdk.interaction.interactionidentity.vo.getuser;

/**
 * 查询用户请求：应用与用户
 */
public class GetUserReqContent {

    private String appId;

    private String username;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
