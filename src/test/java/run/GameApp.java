package run;

import android.app.Dialog;

import java.lang.reflect.Method;

import org.cocos2dx.javascript.org.Engine.Util.AppActivity;
import org.cocos2dx.javascript.org.Engine.Util.SdkUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game's AppActivity and passes each command to SdkUtil; not a test.
 * mvn -B test -Dtest=GameApp '-Dcmds=sdkcmd_init|sdkcmd_login|GetChannelId|exitGame|退出游戏'
 * A command is "cmd" or "cmd=json". One that names a public static SdkUtil method taking nothing
 * or one value is called directly and its answer printed; the others go to visitCmd. A command that
 * is neither clicks the text of that name in the dialog shown last.
 */
@RunWith(RobolectricTestRunner.class)
public class GameApp {

    @Test
    public void run() throws Exception {
        Harness.startServer(Boolean.getBoolean("ownPay"));
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("[game] AppActivity started");
        SdkUtil.registerListenFunc("onSdkResult");
        for (String cmd : System.getProperty("cmds", "").split("\\|")) {
            if (cmd.isEmpty()) {
                continue;
            }
            int eq = cmd.indexOf('=');
            String name = eq < 0 ? cmd : cmd.substring(0, eq);
            String json = eq < 0 ? "" : cmd.substring(eq + 1);
            System.out.println("[game] " + cmd);
            Method method = find(name, eq < 0 ? 0 : 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (method != null) {
                Object arg = method.getParameterCount() == 0 ? null
                        : method.getParameterTypes()[0] == int.class ? (Object) Integer.parseInt(json) : json;
                Object answer = arg == null ? method.invoke(null) : method.invoke(null, arg);
                if (method.getReturnType() != void.class) {
                    System.out.println("[game]   -> " + answer);
                }
            } else if (name.startsWith("sdkcmd_") || name.startsWith("hy_sdk_") || name.startsWith("SDK_CMD_") || dialog == null) {
                SdkUtil.visitCmd(name, json);
            } else {
                Harness.click(Harness.root(dialog), name);
            }
            Harness.pump(2000);
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown != dialog && shown.isShowing()) {
                System.out.println("[game] dialog:\n[game]   " + Harness.texts(Harness.root(shown)).trim().replace("\n", "\n[game]   "));
            }
        }
        Harness.stopServer();
    }

    private static Method find(String name, int params) {
        for (Method m : SdkUtil.class.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == params && !name.equals("visitCmd")) {
                return m;
            }
        }
        return null;
    }
}
