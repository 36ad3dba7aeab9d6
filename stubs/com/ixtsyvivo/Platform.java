package com.ixtsyvivo;

import com.ixtsyvivo.notifier.ExitNotifier;
import com.ixtsyvivo.notifier.InitNotifier;
import com.ixtsyvivo.notifier.LoginNotifier;
import com.ixtsyvivo.notifier.LogoutNotifier;
import com.ixtsyvivo.notifier.PayNotifier;
import com.ixtsyvivo.notifier.SwitchAccountNotifier;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): holds the game's notifiers,
 * through which the other stand-in classes report; the channel shows no exit dialog of its own.
 */
public class Platform {

    private static final Platform INSTANCE = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public Platform setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public Platform setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public Platform setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public Platform setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public Platform setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }

    public boolean isShowExitDialog() {
        return false;
    }
}
