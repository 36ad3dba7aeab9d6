/*
 * Outcome of an SDK call: the result text on success, or a code and a message.
 */
package com.jalremex.gamesdk;

public interface ApiCallback {

    void onSuccess(String result);

    void onFailure(int code, String msg);
}
