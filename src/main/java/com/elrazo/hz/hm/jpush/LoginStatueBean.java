/*
 * Holds an online flag and a message, with setters that return this so calls can be chained, e.g.
 * new LoginStatueBean().setOnline(true).setMsg(text).
 */
package com.elrazo.hz.hm.jpush;

public class LoginStatueBean {

    private boolean isOnline;
    private String msg;


    public LoginStatueBean() {

    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getMsg() {
        return msg;
    }

    public LoginStatueBean setOnline(boolean online) {
        isOnline = online;
        return this;
    }

    public LoginStatueBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
