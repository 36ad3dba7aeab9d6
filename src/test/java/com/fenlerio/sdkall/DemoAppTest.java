/*
 * Drives the demo MainActivity under Robolectric by clicking its numbered buttons, then checks
 * three outputs: the status text view, the requests the local test server records, and the
 * captured standard output where channel calls are printed. Each test starts from Harness.reset
 * with a fresh server and activity, and helpers poll for async replies instead of sleeping. Button
 * ids as the tests use them: 1 init, 2 login, 3 create role, 4 select role, 5 pay, 8 logout, 9
 * exit, 10 channel id.
 */
package com.fenlerio.sdkall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.request.JsonCallBack2;
import com.fenlerio.sdkall.response.LoginResponse;
import com.fenlerio.sdkall.sdk.request.GGRequest;
import com.jalremex.gamesdk.ui.activity.PayActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import run.Harness;
import standin.StandInServer;

/**
 * The demo app's buttons, each tapped as a user would, through the SDK's layers to the stand-in
 * server and the channel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {

    /**
     * Replaced in the own-pay test by a second startServer(true).
     */
    private StandInServer server;
    private MainActivity activity;
    /**
     * Captured standard output; channel calls appear as lines such as "channel login: uid ...".
     */
    private ByteArrayOutputStream out;

    @Before
    public void setUp() throws Exception {
        // Clears shared state a previous test may have left before a new server starts.
        Harness.reset();
        // false gives the normal pay path through the channel; the own-pay test restarts it with
        // true.
        server = Harness.startServer(false);
        out = Harness.captureOut();
        // setup() takes the activity through create, start and resume before any tap.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        Harness.stopServer();
        Harness.reset();
    }

    private String result() {
        // The parent of button 1 is the container that holds every button and the status text.
        ViewGroup buttons = (ViewGroup) activity.findViewById(1).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View v = buttons.getChildAt(i);
            // Button extends TextView, so buttons are skipped to reach the plain status view.
            if (v instanceof TextView && !(v instanceof Button)) {
                return ((TextView) v).getText().toString();
            }
        }
        throw new AssertionError("no result view");
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private void tapAndWait(int id, String expected) {
        tap(id);
        // waitFor returns false on timeout, failing the assert with the current status text in its
        // message; the pump afterwards lets follow-up work finish.
        assertTrue("waiting for " + expected + " in " + result(), Harness.waitFor(() -> result().contains(expected)));
        Harness.pump(600);
    }

    private String request(String path) {
        // The wait result is ignored: on timeout find returns null and the caller's own check
        // fails.
        Harness.waitFor(() -> find(path) != null);
        return find(path);
    }

    private String find(String path) {
        for (String r : server.received()) {
            // Matching the path plus a space keeps a path from matching a longer one that starts
            // with it, e.g. /sdk/checkLogin against /sdk/checkLoginX.
            if (r.startsWith(path + " ")) {
                return r;
            }
        }
        return null;
    }

    /**
     * Shared start for the role tests: init, login, create role, then waits until the role report
     * reaches the server.
     */
    private void loginWithRole() {
        tapAndWait(1, "初始化成功");
        tapAndWait(2, "CallbackInfo");
        tap(3);
        request("/Sdk/Install/player");
        Harness.pump(600);
    }

    @Test
    public void initGetsPlatformInfoThenInitsTheChannel() {
        tapAndWait(1, "初始化成功");
        // Platform info is requested with game id 1001 from the manifest metadata before the
        // channel is initialised.
        assertTrue(request("/Sdk/Install/index").contains("\"game_id\":\"1001\""));
        assertTrue(out.toString().contains("channel init: product 84551703617521302"));
    }

    @Test
    public void loginChecksTheChannelUserAtBothServers() {
        tapAndWait(1, "初始化成功");
        tapAndWait(2, "CallbackInfo");
        // Takes the uid the channel printed and checks that both servers received that same uid.
        Matcher uid = Pattern.compile("channel login: uid (\\d+)").matcher(out.toString());
        assertTrue(uid.find());
        assertTrue(request("/sdk/checkLogin").contains("app_uid=1%23xt%23" + uid.group(1)));
        assertTrue(request("/Sdk/Poly/Login").contains("\"uid\":\"gg" + uid.group(1) + "\""));
        assertTrue(result().contains("user_id=10001, platform_id=2"));
    }

    @Test
    public void createRoleIsReportedToTheServerAndTheChannel() {
        loginWithRole();
        String report = request("/Sdk/Install/player");
        // Role fields as the demo's create-role button fills them, tied to the user id from login.
        assertTrue(report, report.contains("\"level\":\"88\"") && report.contains("\"player_name\":\"大羊\"")
                && report.contains("\"game_server_id\":\"1000\"") && report.contains("\"user_id\":\"10001\""));
        // The channel is told the role is new, unlike the plain "channel role:" line that select
        // role prints.
        assertTrue(out.toString().contains("channel role (new): GameRoleInfo [serverID=1000"));
    }

    @Test
    public void selectRoleIsReportedAndStartsTheOnlineTimer() {
        loginWithRole();
        tap(4);
        // Selecting a role sends a login-player report and a channel role call, and starts online
        // reports for the user.
        assertTrue(request("/Sdk/Login/player").contains("\"player_name\":\"大羊\""));
        assertTrue(out.toString().contains("channel role: GameRoleInfo"));
        assertTrue(request("/Sdk/Install/online").contains("\"user_id\":\"10001\""));
    }

    @Test
    public void logoutAfterSelectRoleStopsTheOnlineReports() {
        loginWithRole();
        tap(4);
        request("/Sdk/Login/player");
        tapAndWait(8, "注销成功");
        // Gives any online report still scheduled time to fire; none may have reached the server,
        // not even a first one.
        Harness.pump(5500);
        assertEquals(null, find("/Sdk/Install/online"));
    }

    @Test
    public void payMakesBothOrdersAndTheChannelAnswersUnpaid() {
        loginWithRole();
        tap(5);
        String ggOrder = request("/sdk/makeOrder");
        // Money 6 in the Poly order becomes total_fee=600 in the server order, a factor of 100;
        // cp_order_num is LS followed by digits.
        assertTrue(request("/Sdk/Poly/order").contains("\"money\":\"6\""));
        assertTrue(ggOrder, ggOrder.matches(".*cp_order_num=LS\\d+&.*") && ggOrder.contains("total_fee=600"));
        // The channel order id starts with GG, unlike the LS cp order number.
        assertTrue(Harness.waitFor(() -> out.toString().contains("channel pay: OrderInfo [cpOrderID=GG")));
        assertTrue(out.toString().contains(" unpaid"));
        // The channel answers unpaid, so the demo must not report the pay flow as complete.
        assertFalse(result().contains("支付流程完成"));
    }

    @Test
    public void payWithTheOwnPayMarkerOpensPayActivity() throws Exception {
        // With true, pay opens PayActivity instead of calling the channel, as the last assert
        // checks.
        server = Harness.startServer(true);
        loginWithRole();
        tap(5);
        // The start comes after the order reply, so it is polled.
        assertTrue(Harness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("cp_order_num").matches("LS\\d+"));
        assertEquals("600", intent.getStringExtra("total_fee"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // total_fee 600 is shown as 6.0, i.e. divided by 100.
        assertTrue(Harness.texts(pay.getWindow().getDecorView()).contains("金额: 6.0 元"));
        Harness.click(pay.getWindow().getDecorView(), "关闭");
        assertTrue(pay.isFinishing());
        assertFalse(out.toString().contains("channel pay"));
    }

    @Test
    public void logoutAndChannelId() {
        tapAndWait(1, "初始化成功");
        // Logout before login is ignored: no status text and no channel call.
        tap(8);
        Harness.pump(300);
        assertFalse(result().contains("注销成功"));
        assertFalse(out.toString().contains("channel logout"));
        tapAndWait(2, "CallbackInfo");
        tapAndWait(8, "注销成功");
        tapAndWait(10, "渠道id: gg_1001");
    }

    @Test
    public void exitConfirmedReportsTheRoleExitAndEnds() {
        loginWithRole();
        tap(9);
        assertTrue(Harness.texts(Harness.root(ShadowDialog.getLatestDialog())).contains("退出游戏"));
        // Counted before confirming, since creating the role already printed a channel role line.
        int rolesBefore = count("channel role");
        Harness.click(Harness.root(ShadowDialog.getLatestDialog()), "退出游戏");
        Harness.pump(300);
        // Confirming exit sends exactly one more role report to the channel, then the process is
        // killed.
        assertEquals(rolesBefore + 1, count("channel role"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitDeclinedKeepsTheAppRunning() {
        tapAndWait(1, "初始化成功");
        tap(9);
        Harness.click(Harness.root(ShadowDialog.getLatestDialog()), "继续游戏");
        Harness.pump(300);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tapAndWait(10, "渠道id");
    }

    private int count(String text) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "x a x"
        // split on x gives ["", " a ", ""], 3 - 1 = 2. Pattern.quote matches the text literally.
        return out.toString().split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    public void initWithTheServerDownOffersRetryAndLoginIsRefused() throws Exception {
        // Stopped before the first tap, so init's request fails to connect.
        Harness.stopServer();
        tap(1);
        assertTrue(Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化失败,请重试!", shadowOf(dialog).getMessage().toString());
        // The failure is logged under tag LSSDK with code -1 and the connect exception's text.
        assertTrue(ShadowLog.getLogsForTag("LSSDK").stream().anyMatch(
                l -> l.msg.startsWith("loadEmptyData error code:-1 | msg:java.net.ConnectException")));
        // Login is refused while init has failed.
        LSManager.getInstace().login();
        Harness.pump(300);
        assertTrue(result().contains("登录失败"));
        server = Harness.startServer(false);
        // The dialog's positive button retries init, which now reaches the restarted server.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Harness.waitFor(() -> result().contains("初始化成功")));
    }

    @Test
    public void payIsRefusedBeforeLoginAndWithAMissingField() {
        tapAndWait(1, "初始化成功");
        // Pay before login fails.
        tapAndWait(5, "支付失败或者退出支付页面");
        tapAndWait(2, "CallbackInfo");
        tap(3);
        request("/Sdk/Install/player");
        Harness.pump(600);
        LSPayInfo noMoney = new LSPayInfo();
        noMoney.setRoleId("1");
        noMoney.setRoleName("r");
        noMoney.setProductId("1");
        noMoney.setProductName("p");
        LSManager.getInstace().pay(noMoney);
        Harness.pump(300);
        // The status text accumulates; the failure text appears twice, once for pay before login
        // and once for the order lacking money, and no Poly order was sent for either.
        assertEquals(2, result().split("支付失败或者退出支付页面", -1).length - 1);
        assertEquals(null, find("/Sdk/Poly/order"));
    }

    @Test
    public void aLoginWithoutPlatformIdIsRefusedAndDoesNotLogIn() {
        tapAndWait(1, "初始化成功");
        CallbackInfo info = new CallbackInfo();
        info.user_id = "1";
        // Calls the SDK's listener directly with a user id but no platform id.
        GGRequest.getInstance(activity).getTargetsdkListener().onLoginSuccess(info);
        Harness.pump(300);
        assertTrue(result().contains("platformId is null"));
        assertFalse(result().contains("CallbackInfo"));
        // A refused login leaves the SDK logged out.
        assertFalse(GGRequest.getInstance(activity).isLogin());
    }

    @Test
    public void aTokenCheckLostOnTheNetworkReportsItsReason() {
        tapAndWait(1, "初始化成功");
        // Feeds a network failure straight into the token-check callback.
        new JsonCallBack2<String>(activity, LoginResponse.class, 1).onFailure(new IOException("refused"), "connect refused");
        Harness.pump(300);
        // The status appends the reason on a new line.
        assertTrue(result().endsWith("\nconnect refused"));
    }

    @Test
    public void aNewIntentReachesTheChannelAfterInit() {
        tapAndWait(1, "初始化成功");
        // Called directly, as the framework would deliver it.
        activity.onNewIntent(new Intent("demo.ACTION"));
        assertTrue(out.toString().contains("channel new intent: demo.ACTION"));
    }
}
