package com.ixtsyvivo;

import android.app.Application;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): the Application the channel
 * asks games to extend.
 */
public class GameApplication extends Application {
}
