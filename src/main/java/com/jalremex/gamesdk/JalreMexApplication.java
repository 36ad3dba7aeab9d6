package com.jalremex.gamesdk;

import com.ixtsyvivo.GameApplication;

public class JalreMexApplication extends GameApplication {

    private static JalreMexApplication sInstance;


    public static JalreMexApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
