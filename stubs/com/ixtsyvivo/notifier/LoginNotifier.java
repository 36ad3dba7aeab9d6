package com.ixtsyvivo.notifier;

import com.ixtsyvivo.entity.UserInfo;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): how the channel reports to
 * the game.
 */
public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
