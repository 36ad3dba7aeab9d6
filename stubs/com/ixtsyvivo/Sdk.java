package com.ixtsyvivo;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): init and exit succeed at
 * once through the notifiers Platform holds; a new intent is printed, the other lifecycle calls
 * have nothing to do.
 */
public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        System.out.println("channel init: product " + productCode);
        if (Platform.getInstance().initNotifier != null) {
            Platform.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
        System.out.println("channel new intent: " + intent.getAction());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
