package cn.shumaguo.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for the HTTP library's request parameters; its text is k1=v1&k2=v2.
 */
public class AjaxParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
