/*
 * Launches the app's launcher activity under Robolectric, with Harness's server running. It
 * accepts the consent dialog, grants three permissions, and then replays each tap from the taps
 * system property. After every step it runs the main looper and moves to any activity the current
 * one started. It then prints the screen text that is new, plus the latest dialog or toast if it
 * has not been printed before. follow and report share current, shownText and seen, so follow must
 * run after each step to keep current on the newest screen.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts the demo app as a user would and taps MainActivity's buttons; not a test.
 * mvn -B test -Dtest=DemoApp -Dtaps=1,2,3,4,5,9,退出游戏 [-DownPay=true]
 * A tap that is not a number clicks the text of that name in the dialog shown last.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoApp {

    /**
     * Dialogs and toasts already printed; add returns false for one seen before, so each is
     * reported once although report runs after every step.
     */
    private final Set<Object> seen = new HashSet<>();
    /**
     * Screen text as last printed; cleared when the screen changes so the new screen prints in
     * full.
     */
    private String shownText = "";
    private Activity current;

    @Test
    public void run() throws Exception {
        Harness.startServer(Boolean.getBoolean("ownPay"));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start and resume before the first report.
        current = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        say("started " + current.getClass().getSimpleName());
        Harness.pump(1500);
        report();
        say("tap 同意");
        // Clicks the view in the latest dialog whose text is exactly 同意; click returns false and
        // does nothing if no such view exists.
        Harness.click(Harness.root(ShadowDialog.getLatestDialog()), "同意");
        Harness.pump(1000);
        follow();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        say("permissions granted");
        // Granting in the shadow does not call back, so the result is delivered by hand: request
        // code 2 and 0 (PERMISSION_GRANTED) for each of the three permissions.
        current.onRequestPermissionsResult(2, shadowOf(current).getLastRequestedPermission().requestedPermissions, new int[]{0, 0, 0});
        follow();
        String taps = System.getProperty("taps", "");
        // Empty entries, as in "1,,退出游戏", are skipped.
        for (String tap : taps.split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            say("tap " + tap);
            // All-digit taps are view ids looked up on the current screen; other text clicks a
            // view in the latest dialog and is ignored when no dialog exists.
            if (tap.matches("\\d+")) {
                current.findViewById(Integer.parseInt(tap)).performClick();
            } else if (ShadowDialog.getLatestDialog() != null) {
                Harness.click(Harness.root(ShadowDialog.getLatestDialog()), tap);
            }
            // Tap 4 gets 6000 ms of looper time; every other tap gets 1500 ms.
            Harness.pump(tap.equals("4") ? 6000 : 1500);
            follow();
            // Stops replaying once the app has killed its own process.
            if (ShadowProcess.wasKilled(Process.myPid())) {
                say("process ended");
                break;
            }
        }
        Harness.stopServer();
    }

    /** Brings up whatever the current screen started, then prints what shows. */
    private void follow() throws Exception {
        // startNext returns null when the current activity started nothing new, and the screen
        // stays as it is.
        Activity next = Harness.startNext(current);
        if (next != null) {
            current = next;
            shownText = "";
            say("screen " + current.getClass().getSimpleName());
        }
        report();
    }

    private void report() {
        String text = Harness.texts(current.getWindow().getDecorView());
        // When the old text is a prefix, only the tail prints: "A\nB\n" after "A\n" prints just
        // "B".
        if (text.startsWith(shownText)) {
            print(text.substring(shownText.length()));
        } else {
            print(text);
        }
        shownText = text;
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The isShowing check comes before add, so a dismissed dialog is not marked as seen.
        if (dialog != null && dialog.isShowing() && seen.add(dialog)) {
            say("dialog:");
            print(Harness.texts(Harness.root(dialog)));
        }
        Toast toast = ShadowToast.getLatestToast();
        // Unlike dialogs, toasts are printed without checking whether they are still showing.
        if (toast != null && seen.add(toast)) {
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(String lines) {
        // Prints each line indented by two spaces and drops blank lines, including the empty piece
        // after a trailing newline.
        for (String line : lines.split("\n")) {
            if (!line.isEmpty()) {
                say("  " + line);
            }
        }
    }

    private static void say(String line) {
        System.out.println("[demo] " + line);
    }
}
