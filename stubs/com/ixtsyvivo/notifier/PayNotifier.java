package com.ixtsyvivo.notifier;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): how the channel reports to
 * the game.
 */
public interface PayNotifier {

    void onSuccess(String SDKOrderID, String CPOrderID, String extrasParams);

    void onCancel(String CPOrderID);

    void onFailed(String CPOrderID, String message, String trace);
}
