package com.jalremex.gamesdk;

import com.jalremex.gamesdk.bean.ResponseBean;

/**
 * Result of a request to the GG server: onSuccess for code 1, onFail for any other code, onError
 * when the request or the reply could not be read.
 */
public interface NetCallback {

    void onSuccess(ResponseBean response);

    void onFail(int code, String msg);

    void onError(Exception e);
}
