/*
 * Drives SdkUtil.visitCmd the way a script game does and checks what comes back over each channel.
 * Callbacks to the script show up as "evalString:" lines printed to the captured stdout. Server
 * calls are read from the requests StandInServer records, grouped by path. Channel SDK calls show
 * up as printed "channel ..." lines, unknown commands in the "debug" log, and the online timer
 * through reflection on private fields. Most answers arrive on other threads or delayed tasks, so
 * tests poll with Harness.waitFor and advance the main looper with pump or idle before asserting.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import run.Harness;
import standin.StandInServer;

/** The game bridge as a script game drives it: AppActivity started, listener registered, commands to visitCmd. */
@RunWith(RobolectricTestRunner.class)
public class SdkUtilTest {

    /**
     * The exact line printed for a successful init: listener name, command, code "0" and an empty
     * payload.
     */
    private static final String INIT_OK = "evalString: onSdkResult(\"sdkcmd_init\",\"0\",\"\");";
    /**
     * "LV" is a placeholder that tests replace with the role level; guild_name must be present, as
     * the missing-field test shows.
     */
    private static final String ROLE = "{\"gameUserName\":\"hero\",\"gameUserId\":\"r1\",\"roleLevel\":\"LV\",\"serverName\":\"s1\","
            + "\"serverId\":\"7\",\"registerTime\":\"1700000000\",\"guild_name\":\"g1\"}";
    /**
     * price "6" must become a total_fee of 600 in fen; the cents test turns it into "6.5" and
     * expects 650.
     */
    private static final String PAY = "{\"productId\":\"p1\",\"privateData\":\"cb9\",\"productType\":\"1\",\"productName\":\"gem\","
            + "\"productCount\":\"1\",\"gameUserId\":\"r1\",\"gameUserName\":\"hero\",\"price\":\"6\"}";
    /**
     * The prefix of the printed role, cut just before the level so tests can append the level and
     * creation time.
     */
    private static final String CHANNEL_ROLE = "GameRoleInfo [serverID=7, serverName=s1, gameRoleID=r1, gameRoleName=hero, gameUserLevel=";

    private StandInServer server;
    private ByteArrayOutputStream out;
    /**
     * Keeping the controller lets tests pause, resume and destroy AppActivity.
     */
    private ActivityController<AppActivity> game;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        server = Harness.startServer(false);
        // Capture starts before the activity is built, so everything printed from start-up on is
        // in out.
        out = Harness.captureOut();
        game = Robolectric.buildActivity(AppActivity.class).setup();
        // This name is what appears as the called function in every evalString line.
        SdkUtil.registerListenFunc("onSdkResult");
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void initAnswersOnceAndRepeatAnswersAgainWithoutSecondInit() throws Exception {
        SdkUtil.visitCmd("sdkcmd_init", "");
        // The first init is still pending, so this call produces no second answer.
        SdkUtil.visitCmd("sdkcmd_init", ""); // still in progress: ignored
        await(INIT_OK);
        // Once init is done, a repeat answers again without a second install request and without a
        // second channel init.
        SdkUtil.visitCmd("sdkcmd_init", "");
        assertTrue(Harness.waitFor(() -> count(INIT_OK) == 2));
        assertEquals(1, bodies("/Sdk/Install/index").size());
        assertEquals(1, count("channel init: product 84551703617521302"));
    }

    @Test
    public void initWithoutNetworkShowsNetworkDialogInstead() throws Exception {
        // With no active network, init must show the network dialog and neither reach the server
        // nor answer the script.
        shadowOf((ConnectivityManager) game.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SdkUtil.visitCmd("sdkcmd_init", "");
        Harness.pump(300);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The traditional-Chinese message says the network is unavailable and asks the player to
        // turn it on and log in again.
        assertEquals("您當前的網絡不可用，請打開網絡重新登入游戲", shadowOf(dialog).getMessage().toString());
        assertTrue(bodies("/Sdk/Install/index").isEmpty());
        assertEquals(0, count("evalString"));
    }

    @Test
    public void loginAnswersChannelPrefixedUser() throws Exception {
        init();
        JSONObject info = login();
        assertEquals(0, info.getInt("statusCode"));
        // The server's user id "10001" reaches the script with a "gg" prefix.
        assertEquals("gg10001", info.getString("userId"));
        assertEquals("2", info.getString("platform_id"));
        assertEquals("1", info.getString("is_reg"));
        // The sign is the MD5 of the raw id followed by the returned timestamp; for a timestamp t
        // it is md5("10001" + t).
        assertEquals(md5("10001" + info.getString("timestamp")), info.getString("sign"));
    }

    @Test
    public void roleCommandsReportRegisterLoginAndLevelUp() throws Exception {
        init();
        login();
        SdkUtil.visitCmd("sdkcmd_register_analytics", ROLE.replace("LV", "3"));
        SdkUtil.visitCmd("sdkcmd_login_analytics", ROLE.replace("LV", "3"));
        SdkUtil.visitCmd("sdkcmd_uplevel_analytics", ROLE.replace("LV", "4"));
        // Register and login each send one player record, to Install/player and Login/player; the
        // extra pump lets any stray further request arrive so the counts of 1 mean something.
        assertTrue(Harness.waitFor(() -> bodies("/Sdk/Install/player").size() + bodies("/Sdk/Login/player").size() == 2));
        Harness.pump(300);
        for (String path : new String[] {"/Sdk/Install/player", "/Sdk/Login/player"}) {
            assertEquals(1, bodies(path).size());
            JSONObject sent = new JSONObject(bodies(path).get(0));
            assertEquals("r1 hero 3 7 10001", sent.getString("player_id") + " " + sent.getString("player_name") + " "
                    + sent.getString("level") + " " + sent.getString("game_server_id") + " " + sent.getString("user_id"));
        }
        // Only registering passes registerTime as the creation time and marks the role as new;
        // login and level-up pass an empty time, at levels 3, 3 and 4.
        assertEquals(1, count("channel role (new): " + CHANNEL_ROLE + "3, roleCreateTime=1700000000,"));
        assertEquals(1, count("channel role: " + CHANNEL_ROLE + "3, roleCreateTime=,"));
        assertEquals(1, count("channel role: " + CHANNEL_ROLE + "4, roleCreateTime=,"));
    }

    /** Logs in, registers a role, then pays with the given payload until the channel answers. */
    private void payAsANewRole(String pay) throws Exception {
        init();
        login();
        SdkUtil.visitCmd("sdkcmd_register_analytics", ROLE.replace("LV", "3"));
        assertTrue(Harness.waitFor(() -> bodies("/Sdk/Install/player").size() == 1));
        Harness.pump(600); // the LS SDK drops a pay within 500 ms of the login
        SdkUtil.visitCmd("sdkcmd_pay", pay);
        // The channel pay line ends in "] unpaid", so this waits until the pay has gone all the
        // way through.
        await("] unpaid");
    }

    @Test
    public void payOrdersAtLsThenGgAndChannelAnswersUnpaid() throws Exception {
        payAsANewRole(PAY);
        // The first order goes to Sdk/Poly/order with the goods, role, server, callback data and
        // user id.
        JSONObject order = new JSONObject(bodies("/Sdk/Poly/order").get(0));
        assertEquals("p1 gem 6 1 r1 7 cb9 10001", order.getString("goods_id") + " " + order.getString("goods_name") + " "
                + order.getString("money") + " " + order.getString("number") + " " + order.getString("player_id") + " "
                + order.getString("game_server_id") + " " + order.getString("extra") + " " + order.getString("user_id"));
        // The second order is form-encoded; it carries the first order's number, and the fee in
        // fen.
        Map<String, String> gg = form(bodies("/sdk/makeOrder").get(0));
        assertTrue(gg.get("cp_order_num"), gg.get("cp_order_num").matches("LS\\d{13}1")); // the stand-in's first order number
        assertEquals("600 p1 gem cb9 r1 7", gg.get("total_fee") + " " + gg.get("goodsid") + " " + gg.get("goodsname") + " "
                + gg.get("ext") + " " + gg.get("role_id") + " " + gg.get("server_id"));
        // The channel receives the second order's number, the amount in yuan as 6.0, and a
        // description built from the name and the count.
        assertTrue(printed().matches("(?s).*channel pay: OrderInfo \\[cpOrderID=GG\\d{13}2, amount=6\\.0, goodsID=p1, goodsName=gem, "
                + "goodsDesc=gem x1, count=1, extrasParams=cb9\\] unpaid.*"));
    }

    @Test
    public void payWithCentsSendsTheFeeInFen() throws Exception {
        payAsANewRole(PAY.replace("\"6\"", "\"6.5\""));
        assertEquals("650", form(bodies("/sdk/makeOrder").get(0)).get("total_fee"));
    }

    @Test
    public void accountSwitchLogsOutAndStopsOnlineTimer() throws Exception {
        init();
        login();
        // Switching accounts answers as a logout, calls the channel logout once, and stops the
        // timer, so 100 ms more idling adds no ticks.
        SdkUtil.visitCmd("sdkcmd_accountswitch", "");
        await("evalString: onSdkResult(\"sdkcmd_logout\",\"0\",\"\");");
        assertEquals(1, count("channel logout"));
        idle(100);
        assertEquals(0, ticks());
    }

    @Test
    public void onlineTimerCountsOnlyWhileResumedAndLoggedIn() throws Exception {
        init();
        // Before login the timer does not count.
        idle(100);
        assertEquals(0, ticks());
        login();
        int start = ticks();
        idle(100);
        // While logged in and resumed the count rises by 100 over 100 ms of looper time; pause
        // freezes it and resume restarts it.
        assertEquals(start + 100, ticks());
        game.pause();
        idle(100);
        assertEquals(start + 100, ticks());
        game.resume();
        idle(100);
        assertEquals(start + 200, ticks());
    }

    @Test
    public void listenerIdsRegisterThroughEngineFactory() throws Exception {
        // A numeric id is printed as the function name.
        SdkUtil.registerListenFuncID(12);
        SdkUtil.visitCmd("sdkcmd_init", "");
        await("evalString: 12(\"sdkcmd_init\",\"0\",\"\");");
        // Registering the script listener this way replaces the id, and the printed function
        // becomes a JSON object holding both names.
        SdkUtil.registerUnityListenFuncID("onSdk", "GameMgr");
        SdkUtil.visitCmd("sdkcmd_init", "");
        await("evalString: {\"listenFunctionName\":\"onSdk\",\"listenClassName\":\"GameMgr\"}(\"sdkcmd_init\",\"0\",\"\");");
    }

    @Test
    public void channelIdAndUseSdkAfterInit() throws Exception {
        init();
        // Read after init.
        assertEquals("gg_1001", SdkUtil.GetChannelId());
        assertEquals("true", SdkUtil.getUseSdk());
    }

    @Test
    public void exitGameShowsExitDialogAndContinueKeepsPlaying() throws Exception {
        init();
        SdkUtil.exitGame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The exit dialog shows two buttons, "continue game" and "exit game"; continuing closes it
        // and leaves the activity running.
        assertEquals("继续游戏\n退出游戏\n", Harness.texts(Harness.root(dialog)));
        assertTrue(Harness.click(Harness.root(dialog), "继续游戏"));
        Harness.pump(100);
        assertFalse(dialog.isShowing());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void copyToClipboardPutsMsgOnClipboard() throws Exception {
        // The argument is JSON, and only its "msg" value reaches the clipboard.
        SdkUtil.copyToClipboard("{\"msg\":\"invite 42\"}");
        ClipboardManager clipboard = (ClipboardManager) game.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void apkExpansionFilesInfoListsObbFolder() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // shared storage present, its obb folder empty
        assertEquals("[]", SdkUtil.getAPKExpansionFilesInfo());
        // A 3-byte file in the obb folder is listed by name with size 3.
        Files.write(new File(game.get().getObbDir(), "main.1.com.fenlerio.demo.obb").toPath(), new byte[3]);
        assertEquals("[{\"name\":\"main.1.com.fenlerio.demo.obb\",\"size\":3}]", SdkUtil.getAPKExpansionFilesInfo());
    }

    @Test
    public void destroyingAppActivityReleasesTheSdk() throws Exception {
        init();
        Dialog before = ShadowDialog.getLatestDialog();
        // After a full teardown the SDK ignores exitGame and login, and the timer's static
        // activity reference is cleared.
        game.pause().stop().destroy();
        SdkUtil.exitGame();
        SdkUtil.visitCmd("sdkcmd_login", "");
        Harness.pump(300);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(0, count("channel login"));
        Field activity = UpdateOnlineTimer.class.getDeclaredField("_appInstance");
        activity.setAccessible(true);
        assertEquals(null, activity.get(null));
    }

    @Test
    public void payOrRoleWithMissingFieldPrintsJsonExceptionAndSendsNothing() throws Exception {
        init();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream realErr = System.err;
        // stderr is restored in finally so a failure here does not leave it redirected for later
        // tests.
        System.setErr(new PrintStream(err, true));
        try {
            SdkUtil.visitCmd("sdkcmd_register_analytics", ROLE.replace(",\"guild_name\":\"g1\"", ""));
            SdkUtil.visitCmd("sdkcmd_pay", PAY.replace(",\"price\":\"6\"", ""));
            Harness.pump(300);
        } finally {
            System.setErr(realErr);
        }
        // Each missing field is reported as a printed JSONException, and no request, channel role
        // call or callback follows.
        assertTrue(err.toString().contains("org.json.JSONException: No value for guild_name"));
        assertTrue(err.toString().contains("org.json.JSONException: No value for price"));
        assertTrue(bodies("/Sdk/Install/player").isEmpty());
        assertEquals(0, count("channel role"));
        assertEquals(1, count("evalString")); // only the init result; a complete pay before login answers "1"
    }

    @Test
    public void unknownCommandIsOnlyLogged() throws Exception {
        init();
        // Command names are case-sensitive, so this is logged as not found.
        SdkUtil.visitCmd("sdkcmd_Login", "");
        Harness.pump(300);
        assertTrue(logged("hysdk>>>>>>cmd not found =====>sdkcmd_Login"));
        assertEquals(0, count("channel login"));
        assertEquals(1, count("evalString"));
    }

    @Test
    public void commandsWithoutBodyForThisChannelRunQuietly() throws Exception {
        init();
        String[] cmds = {"sdkcmd_share", "hy_sdk_cmd_user_center", "hy_sdk_cs", "SDK_CMD_HBOPEN", "SDK_CMD_HBCLOSE",
                "hy_sdk_cmd_custom_event", "hy_sdk_cmd_check_server", "hy_sdk_cmd_int_product_lst"};
        for (String cmd : cmds) {
            // Each command is sent with the same share-link payload.
            SdkUtil.visitCmd(cmd, "{\"shareLink\":\"http://share.example/1\"}");
        }
        Harness.pump(300);
        for (String cmd : cmds) {
            // These commands are known, since none is logged as not found, yet none answers the
            // script beyond init's one line.
            assertFalse(cmd, logged("hysdk>>>>>>cmd not found =====>" + cmd));
        }
        assertEquals(1, count("evalString"));
    }

    private void init() throws Exception {
        SdkUtil.visitCmd("sdkcmd_init", "");
        await(INIT_OK);
    }

    /** Logs in and returns the info the script received. */
    private JSONObject login() throws Exception {
        String head = "evalString: onSdkResult(\"sdkcmd_login\",\"0\",";
        SdkUtil.visitCmd("sdkcmd_login", "");
        await(head);
        String text = printed();
        // Takes the third argument up to the next ");\n", a JavaScript string literal; wrapping it
        // in [ ] lets JSONArray unescape it, and the resulting string is parsed as the info
        // object.
        String call = text.substring(text.indexOf(head) + head.length(), text.indexOf(");\n", text.indexOf(head)));
        return new JSONObject(new JSONArray("[" + call + "]").getString(0));
    }

    private void await(String text) {
        assertTrue("never printed: " + text, Harness.waitFor(() -> printed().contains(text)));
    }

    private String printed() {
        // Decodes everything captured so far on every call, so each check sees the full output.
        return out.toString(UTF_8);
    }

    private int count(String text) {
        // Pattern.quote makes the text literal, and limit -1 keeps trailing empty pieces; for "a x
        // b x" split on "x" there are 3 pieces, so 2 occurrences.
        return printed().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    private List<String> bodies(String path) {
        List<String> found = new ArrayList<>();
        for (String request : server.received()) {
            // Entries are "path body"; matching on path plus a space keeps a longer path with the
            // same start from being counted.
            if (request.startsWith(path + " ")) {
                found.add(request.substring(path.length() + 1));
            }
        }
        return found;
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            // Limit 2 keeps any '=' inside a value in that value.
            String[] kv = pair.split("=", 2);
            map.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    private static boolean logged(String msg) {
        // Only the "debug" tag is searched, and the whole message must match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("debug")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** UpdateOnlineTimer's tick count, only visible through its private field. */
    private static int ticks() throws Exception {
        // The timer sits in a static field of SdkUtil, and its count in a private field of that
        // timer.
        Field timer = SdkUtil.class.getDeclaredField("_updateOnlineTimer");
        timer.setAccessible(true);
        Field tickNum = UpdateOnlineTimer.class.getDeclaredField("_tickNum");
        tickNum.setAccessible(true);
        return tickNum.getInt(timer.get(null));
    }

    private static String md5(String text) throws Exception {
        // BigInteger(1, …) reads the digest as positive, and %032x pads it back to 32 hex digits
        // when it starts with zeros.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
    }
}
