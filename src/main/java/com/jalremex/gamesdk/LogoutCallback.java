/*
 * Logout notice with no arguments, given to JalreMexSDK.logout and setOnLogoutCallback.
 */
package com.jalremex.gamesdk;

public interface LogoutCallback {

    void onLogout();
}
