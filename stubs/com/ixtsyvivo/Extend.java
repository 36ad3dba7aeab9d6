package com.ixtsyvivo;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): the channel's type number.
 */
public class Extend {

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 1;
    }
}
