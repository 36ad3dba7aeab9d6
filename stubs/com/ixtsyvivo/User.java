package com.ixtsyvivo;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ixtsyvivo.entity.GameRoleInfo;
import com.ixtsyvivo.entity.UserInfo;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): login signs in this device's
 * channel user (an id made once and kept) with a new token; logout succeeds; the game's role is
 * printed.
 */
public class User {

    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("channel_user", Activity.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(100000 + new Random().nextInt(900000));
            sp.edit().putString("uid", uid).apply();
        }
        System.out.println("channel login: uid " + uid);
        Platform.getInstance().loginNotifier.onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        System.out.println("channel logout");
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        System.out.println("channel role" + (isCreateRole ? " (new)" : "") + ": " + roleInfo);
    }
}
