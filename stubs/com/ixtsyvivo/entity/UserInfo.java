package com.ixtsyvivo.entity;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): the signed-in channel user.
 */
public class UserInfo {

    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
