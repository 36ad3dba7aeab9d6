package com.jalremex.gamesdk.util;

import java.util.Map;
import java.util.TreeMap;

public class Arrays {

    /**
     * The parameters sorted by key and joined as k1=v1&k2=v2: the text that is signed.
     */
    public static String sort(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
