package com.jalremex.gamesdk.bean;

import org.json.JSONObject;

public class ResponseBean {
    /** The reply text. */
    public String data;
    /** The reply's "data" object. */
    public JSONObject jsonObj;
}
