package com.jalremex.gamesdk;

/**
 * code 1: the player confirmed the exit; any other code: the exit was cancelled or failed.
 */
public interface SdkExitCallBack {

    void onSdkExit(int code, String msg);
}
