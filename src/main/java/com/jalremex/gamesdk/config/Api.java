/*
 * Server addresses: the two SDK endpoints are built on BASE_URL, while the agreement page has its
 * own full address.
 */
package com.jalremex.gamesdk.config;

public class Api {

    public static final String BASE_URL = "http://api.gamesdk.example/";

    /** 登录验证 */
    public static final String CHECK_LOGIN = BASE_URL + "sdk/checkLogin";

    /** 下单 */
    public static final String MAKEORDER = BASE_URL + "sdk/makeOrder";

    /** 用户协议 */
    public static final String AGREEMENT_URL = "https://api.gamesdk.example/game_user.html";
}
