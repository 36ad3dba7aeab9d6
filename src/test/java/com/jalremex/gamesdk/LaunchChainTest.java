/*
 * Robolectric tests that walk the app's start-up path. The launcher splash shows a consent dialog
 * once its delay has passed. Agreeing stores the "privacyOk" flag and, 500 ms later, starts
 * FirstActivity. FirstActivity requests any missing permissions and then opens the main launcher
 * activity whatever the answer. PrivacyActivity and PermissionUtils are also checked on their own.
 * Timed steps run only when a test advances the main looper with idle(), so each assertion can be
 * placed just before or just after a deadline.
 */
package com.jalremex.gamesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.fenlerio.sdkall.sdk.activity.FirstActivity;
import com.fenlerio.sdkall.sdk.activity.PermissionUtils;
import com.ixtsyvivo.GameSplashActivity;
import com.jalremex.gamesdk.ui.activity.PrivacyActivity;
import com.jalremex.gamesdk.ui.dialog.PrivacyDialog;
import com.jalremex.gamesdk.util.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import run.Harness;

/** Launcher splash -> privacy consent -> FirstActivity -> permissions -> ls_original, and PrivacyActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchChainTest {

    /**
     * The three permissions in play. Order matters in the assertions: FirstActivity requests
     * WRITE, READ, PHONE, and PrivacyActivity requests only the missing ones, as READ, WRITE.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before the application is fetched, so every test starts from the harness's reset
        // state and not from what an earlier test stored.
        Harness.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the app's launcher activity as the README demo command does. */
    private Activity launch() throws Exception {
        // Resolves the launcher entry from the manifest, so the test fails if the launcher stops
        // pointing at SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start and resume, so the splash is visible and its delayed work
        // is queued on the main looper.
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static void idle(long millis) {
        // Moves the looper clock forward and runs every task due inside that window; idle(499)
        // followed by idle(1) puts the edge exactly at 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity the code started last, passing over the system's permission request screen. */
    private static Intent opened(Activity from) {
        // Each call pops one intent from the shadow's queue, so a second call returns a later
        // start, not the same one; intents without a component are skipped, and null means the
        // queue is empty.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static String startedClass(Activity from) {
        Intent next = opened(from);
        // Returns null rather than throwing when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsSplashThenConsentThenOpensJumpMain() throws Exception {
        Activity splash = launch();
        // The window behind the splash must be plain white, and the first child of the content
        // view must carry the gg_bg_privacy drawable.
        assertEquals(Color.WHITE, ((ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(app.getResources().getIdentifier("gg_bg_privacy", "drawable", app.getPackageName()),
                shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());

        // No dialog exists before the splash delay has passed.
        assertNull(ShadowDialog.getLatestDialog());
        // Advancing exactly SPLASH_MILLIS is enough for the consent dialog to show.
        idle(GameSplashActivity.SPLASH_MILLIS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        String shown = Harness.texts(Harness.root(dialog));
        // The text is passed as the failure message so a mismatch prints everything shown; it must
        // end with the two buttons, "disagree" then "agree".
        assertTrue(shown, shown.startsWith("亲爱的用户，感谢您体验本游戏！我们将通过《用户协议》和《隐私政策》"));
        assertTrue(shown, shown.endsWith("\n不同意\n同意\n"));

        // Tapping "agree" must close the dialog and store the consent flag at once, before any
        // delayed step.
        assertTrue(Harness.click(Harness.root(dialog), "同意"));
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("privacyOk"));
        // At 499 ms after consent nothing has started and the splash is still alive; one more
        // millisecond starts FirstActivity and finishes the splash.
        idle(499);
        assertNull(startedClass(splash));
        assertFalse(splash.isFinishing());
        idle(1);
        assertEquals(FirstActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchSkipsTheDialog() throws Exception {
        // Stored consent suppresses the dialog; idling the splash delay plus 500 ms covers both
        // timed steps.
        SPUtils.getInstance().put("privacyOk", true);
        Activity splash = launch();
        idle(GameSplashActivity.SPLASH_MILLIS + 500);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(FirstActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingTheDialogFinishesTheSplash() throws Exception {
        Activity splash = launch();
        idle(GameSplashActivity.SPLASH_MILLIS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping "disagree" and idling well past any delay must finish the splash without storing
        // consent or starting anything.
        assertTrue(Harness.click(Harness.root(dialog), "不同意"));
        idle(1000);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("privacyOk"));
        assertNull(startedClass(splash));
    }

    @Test
    public void privacyActivityConsentsThenAsksOnlyMissingPermissionsThenJumps() throws Exception {
        // PHONE is already granted, so after consent only READ and WRITE are requested, with
        // request code 100.
        shadowOf(app).grantPermissions(PHONE);
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        assertTrue(Harness.click(Harness.root(dialog), "同意"));
        assertTrue(SPUtils.getInstance().getBoolean("privacyOk"));

        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{READ, WRITE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(startedClass(activity));

        // -1 is PERMISSION_DENIED; refusing both still leads to FirstActivity.
        activity.onRequestPermissionsResult(100, new String[]{READ, WRITE}, new int[]{-1, -1});
        assertEquals(FirstActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyActivityWithConsentAndAllGrantedJumpsAtOnce() throws Exception {
        // With consent stored and all three permissions granted, setup() alone jumps to
        // FirstActivity, with no dialog and no request.
        SPUtils.getInstance().put("privacyOk", true);
        shadowOf(app).grantPermissions(PHONE, READ, WRITE);
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(FirstActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * The main activity is reached by an explicit component in this package, with MAIN action and
     * LAUNCHER category, and FirstActivity finishes itself.
     */
    private void assertOpensOriginal(Activity first) {
        Intent next = opened(first);
        assertEquals(new ComponentName(app.getPackageName(), "com.fenlerio.sdkall.MainActivity"), next.getComponent());
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(next.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(first.isFinishing());
    }

    @Test
    public void firstActivityAsksForPermissionsThenOpensOriginalEvenWhenRefused() throws Exception {
        // Request code 2, and nothing opens until the result arrives.
        Activity first = Robolectric.buildActivity(FirstActivity.class, new Intent(app, FirstActivity.class)).setup().get();
        assertEquals(2, shadowOf(first).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(first).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{WRITE, READ, PHONE}, asked);
        assertNull(opened(first));
        assertFalse(first.isFinishing());

        // The shadow's grant state is made to match the refusal passed in below.
        shadowOf(app).denyPermissions(WRITE, READ, PHONE);
        first.onRequestPermissionsResult(2, asked, new int[]{-1, -1, -1});
        assertOpensOriginal(first);
    }

    @Test
    public void firstActivityWithPermissionsGrantedOpensOriginalAtOnce() throws Exception {
        shadowOf(app).grantPermissions(PHONE, READ, WRITE);
        Activity first = Robolectric.buildActivity(FirstActivity.class, new Intent(app, FirstActivity.class)).setup().get();
        assertNull(shadowOf(first).getLastRequestedPermission());
        assertOpensOriginal(first);
    }

    @Test
    public void permissionUtilsSortsGrantedTurnedDownAndDontAsk() throws Exception {
        // create() alone gives a host activity for the static checks below.
        Activity first = Robolectric.buildActivity(FirstActivity.class).create().get();
        String[] perms = {WRITE, READ, PHONE};
        final List<String> calls = new ArrayList<>();
        // Each callback appends one line to calls, so the final list shows which branch each round
        // took and with which permissions.
        PermissionUtils.PermissionCheckCallBack record = new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                calls.add("has");
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                calls.add("turnedDown " + String.join(",", permission));
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                calls.add("dontAsk " + String.join(",", permission));
            }
        };

        // Round 1: WRITE is granted, so its rationale flag is ignored; READ and PHONE are denied
        // with no rationale, giving "dontAsk READ,PHONE".
        shadowOf(app).grantPermissions(WRITE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        PermissionUtils.onRequestMorePermissionsResult(first, perms, record);
        // Round 2: PHONE now shows a rationale, and the whole denied set, READ included, is
        // reported as turned down.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        PermissionUtils.onRequestMorePermissionsResult(first, perms, record);
        // Round 3: all three are granted, giving "has".
        shadowOf(app).grantPermissions(READ, PHONE);
        PermissionUtils.onRequestMorePermissionsResult(first, perms, record);

        assertEquals(List.of("dontAsk " + READ + "," + PHONE, "turnedDown " + READ + "," + PHONE, "has"), calls);
    }
}
