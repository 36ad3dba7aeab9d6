package com.ixtsyvivo.notifier;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): how the channel reports to
 * the game.
 */
public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
