/*
 * Runs a self-reposting main-thread loop, posted every STEP milliseconds, that counts ticks while
 * the activity is resumed and a user is logged in, and wraps the count to zero at TIME_INTERVAL.
 * SdkUtil drives it: initTimer once, onPause and onResume for the lifecycle, setRun on login and
 * logout, and onDestroy to stop it.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.os.Handler;
import android.os.Looper;

public class UpdateOnlineTimer implements Runnable
{
    private static AppActivity _appInstance = null;

    private static boolean _isResume = false;
    private static boolean _isRun    = false;

    /**
     * Compared against _tickNum, which counts runs rather than elapsed time: 5 * 60 * 1000 gives
     * 300000 ticks.
     */
    private static int TIME_INTERVAL = 5 * 60 * 1000;
    private static int STEP          = 1;

    private int _tickNum = 0;

    private static Handler _handler  = null;
    private static Runnable _runnable = null;

    public void initTimer(AppActivity ctx)
    {
        _appInstance = ctx;

        // Only the first call posts the loop; later calls just replace the stored activity.
        if( _handler == null )
        {
            _isResume = true;

            _handler = new Handler(Looper.getMainLooper());
            _handler.postDelayed(this, STEP);
        }
    }

    public void onDestroy()
    {
        if( _handler != null )
        {
            _handler.removeCallbacks(this);
            _handler = null;
        }
        _appInstance = null;
    }

    public void onPause()
    {
        _isResume = false;
    }

    public void onResume()
    {
        _isResume = true;
    }

    public void setRun(boolean isRun)
    {
        _isRun = isRun;

        if( !_isRun )
        {
            _tickNum = 0;
        }
    }

    @Override
    public void run()
    {
        if( _isResume && _isRun )
        {
            _tickNum++;

            if( _tickNum >= TIME_INTERVAL )
            {
                _tickNum = 0;
            }

        }

        // Reposts every time, whatever the state, so the loop runs until onDestroy.
        _handler.postDelayed(this, STEP);
    }
}
