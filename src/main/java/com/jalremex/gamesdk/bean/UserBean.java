package com.jalremex.gamesdk.bean;

/**
 * The signed-in user, from the login check's reply.
 */
public class UserBean {
    public String uid;
}
