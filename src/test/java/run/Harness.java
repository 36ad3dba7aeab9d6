package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import standin.StandInServer;

/**
 * What the host does for the app under Robolectric: the stand-in server behind the JVM's proxy
 * setting, a fresh set of SDK singletons, the main looper run while background requests finish,
 * started activities brought up, and the text a screen or dialog shows.
 */
public final class Harness {

    private static final PrintStream REAL_OUT = System.out;
    private static StandInServer server;

    private Harness() {
    }

    /** Starts the stand-in server on a free port and points http traffic at it. */
    public static StandInServer startServer(boolean ownPay) throws Exception {
        stopServer();
        server = new StandInServer(0, ownPay);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Forgets the SDK's singletons, as a new process would; Robolectric keeps statics between tests. */
    public static void reset() throws Exception {
        System.setOut(REAL_OUT);
        clear("com.fenlerio.sdkall.frame.LSSdkManager", "instance", "request", "mCtx", "isNewInstance");
        clear("com.fenlerio.sdkall.sdk.request.GGRequest", "instance");
        clear("com.fenlerio.sdkall.frame.GetDataImpl", "instance", "mSession", "curPlatformInfo");
        clear("com.fenlerio.sdkall.constants.Constants", "instance");
        clear("com.fenlerio.sdkall.utils.ContextUtil", "instance");
        clear("com.fenlerio.sdkall.request.Api", "api");
        clear("com.jalremex.gamesdk.JalreMexSDK", "instance");
        clear("com.jalremex.gamesdk.QuickSdkManager", "instance");
        clear("com.jalremex.gamesdk.util.SPUtils", "instance");
        clear("com.jalremex.gamesdk.util.OkHttpUtils", "instance");
        clear("cn.shumaguo.net.HttpManager", "instance");
        clear("org.cocos2dx.javascript.Util.cocosCreatorUtil", "instance");
        clear("org.cocos2dx.javascript.org.Engine.Util.SdkUtil", "_initSdkFlag", "_initSdkFinished", "_appInstance", "_updateOnlineTimer");
        clear("org.cocos2dx.javascript.org.Engine.Util.UpdateOnlineTimer", "_handler", "_isRun", "_isResume");
    }

    private static void clear(String className, String... fields) throws Exception {
        Class<?> c = Class.forName(className);
        for (String name : fields) {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
        }
    }

    /** Runs the main looper for about the given time, letting background requests come back. */
    public static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Pumps until the condition holds; false if it did not within ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pump(40);
        }
        return true;
    }

    /** Brings up the activity the given one started last, or returns null. */
    public static Activity startNext(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Every text shown under the view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Clicks the view under root that shows exactly this text; false if there is none. */
    public static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Copies what is printed to standard output into the returned buffer until the next reset. */
    public static ByteArrayOutputStream captureOut() {
        final ByteArrayOutputStream copy = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                REAL_OUT.write(b);
                copy.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                REAL_OUT.write(b, off, len);
                copy.write(b, off, len);
            }
        }, true));
        return copy;
    }
}
