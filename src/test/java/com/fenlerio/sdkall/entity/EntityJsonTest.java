/*
 * Round-trips the SDK's JSON entities through buildJson and parseJson, pinning which fields are
 * written and what parsing fills in for absent keys. Each test fills every field it knows, so a
 * dropped or renamed key shows as a mismatch in one list comparison.
 */
package com.fenlerio.sdkall.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.Harness;

@RunWith(RobolectricTestRunner.class)
public class EntityJsonTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /**
     * Sorted copy of a JSONObject's keys, so checks do not depend on JSON iteration order;
     * sort(null) uses natural String order.
     */
    private static List<String> keys(JSONObject json) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        keys.sort(null);
        return keys;
    }

    @Test
    public void chargeDataRoundTripLeavesOutGoodsNameAndNumber() {
        ChargeData cd = new ChargeData();
        cd.roleId = "r1"; cd.roleName = "Hero"; cd.serverId = "s9"; cd.money = "6.00";
        cd.paymentId = 3; cd.callBackInfo = "cb"; cd.syncGameUrl = "http://g/cb"; cd.goodsType = "gold";
        cd.productId = "p-1"; cd.isfmm = 1; cd.spCode = "sp"; cd.cmdUp = "up"; cd.cpOrderId = "cp-1";
        cd.googName = "60 gold"; cd.number = "60";
        JSONObject json = cd.buildJson();
        // googName and number are set but never written, and attr, left unset, is absent too.
        assertFalse(json.has("googName") || json.has("number") || json.has("attr"));

        ChargeData back = new ChargeData();
        back.parseJson(json);
        // attr parses back as "" while googName and number stay null.
        assertEquals(Arrays.asList("r1", "Hero", "s9", "6.00", 3, "cb", "http://g/cb", "gold", "p-1", 1, "sp", "up", "", "cp-1"),
                Arrays.asList(back.roleId, back.roleName, back.serverId, back.money, back.paymentId, back.callBackInfo,
                        back.syncGameUrl, back.goodsType, back.productId, back.isfmm, back.spCode, back.cmdUp,
                        back.attr, back.cpOrderId));
        assertNull(back.googName);
        assertNull(back.number);
    }

    @Test
    public void sessionRoundTripWritesGmUidAndProductIdOnlyWhenSet() {
        Session s = new Session();
        s.userId = "u1"; s.platformUserId = "pu1"; s.userAccount = "acc"; s.password = "pw"; s.money = 12.5;
        s.loginTime = "t0"; s.sign = "sg"; s.newPassword = "npw"; s.accountType = 2; s.nickName = "nick";
        s.sex = "m"; s.birthday = "2000-01-01"; s.bindMobile = "138"; s.bindEmail = "a@b"; s.qq = "10001";
        s.isAgentPubeit = 1; s.isfastPay = 1; s.noLoginPay = 1; s.isShowBind = 1; s.tokenId = "tok";
        s.gmUid = "gm-1"; s.productId = 7;
        Session back = new Session();
        // Every field set, including the optional gmUid and productId, survives a round trip.
        back.parseJson(s.buildJson());
        assertEquals(Arrays.asList("u1", "pu1", "acc", "pw", 12.5, "t0", "sg", "npw", 2, "nick", "m", "2000-01-01",
                        "138", "a@b", "10001", 1, 1, 1, 1, "tok", "gm-1", 7),
                Arrays.asList(back.userId, back.platformUserId, back.userAccount, back.password, back.money,
                        back.loginTime, back.sign, back.newPassword, back.accountType, back.nickName, back.sex,
                        back.birthday, back.bindMobile, back.bindEmail, back.qq, back.isAgentPubeit, back.isfastPay,
                        back.noLoginPay, back.isShowBind, back.tokenId, back.gmUid, back.productId));

        s.gmUid = null;
        s.productId = null;
        JSONObject json = s.buildJson();
        // With gmUid and productId null, buildJson leaves both keys out.
        assertFalse(json.has("gmUid") || json.has("productId"));
        back.parseJson(json);
        // On parse an absent gmUid becomes "" but an absent productId stays null.
        assertEquals("", back.gmUid);
        assertEquals(null, back.productId);
    }

    @Test
    public void platformRoundTripWritesTwelveKeys() {
        LSPlatform p = new LSPlatform();
        p.appId = "a1"; p.appKey = "k1"; p.platformId = "2"; p.platformUserId = "pu"; p.appExt = "x";
        p.platformUsername = "name"; p.appExt2 = "x2"; p.appname = "game"; p.ext = "e"; p.ext2 = "e2";
        p.curGameVersionCode = "5"; p.curGameVersionName = "1.5";
        p.versionCode = "6"; p.updateUri = "http://u"; p.gameNewVersionUrl = "http://n"; p.gameNewVersionInfo = "info";
        JSONObject json = p.buildJson();
        // Exactly twelve keys are written; versionCode, updateUri, gameNewVersionUrl and
        // gameNewVersionInfo are set but not among them.
        assertEquals(Arrays.asList("appExt", "appExt2", "appId", "appKey", "appname", "curGameVersionCode",
                "curGameVersionName", "ext", "ext2", "platformId", "platformUserId", "platformUsername"), keys(json));

        LSPlatform back = new LSPlatform();
        back.parseJson(json);
        // Those four unwritten fields parse back as "".
        assertEquals(Arrays.asList("a1", "k1", "2", "pu", "x", "name", "x2", "game", "e", "e2", "5", "1.5", "", "", "", ""),
                Arrays.asList(back.appId, back.appKey, back.platformId, back.platformUserId, back.appExt,
                        back.platformUsername, back.appExt2, back.appname, back.ext, back.ext2,
                        back.curGameVersionCode, back.curGameVersionName, back.versionCode, back.updateUri,
                        back.gameNewVersionUrl, back.gameNewVersionInfo));
    }

    @Test
    public void resultBuildJsonReturnsLetterKeysAndParseDefaultsToOne() throws Exception {
        Result r = new Result();
        r.resultCode = 0; r.resultDescr = "ok"; r.chargeDescr = "6 yuan"; r.exlogFlag = 0;
        JSONObject json = r.buildJson();
        // Result is written under single-letter keys a, b, d and e; only b is pinned here, as
        // resultDescr.
        assertEquals(Arrays.asList("a", "b", "d", "e"), keys(json));
        assertEquals("ok", json.getString("b"));

        Result back = new Result();
        back.parseJson(json);
        assertEquals(Arrays.asList(0, "ok", "6 yuan", 0),
                Arrays.asList(back.resultCode, back.resultDescr, back.chargeDescr, back.exlogFlag));
        back.parseJson(new JSONObject());
        // Parsing an empty object sets resultCode and exlogFlag to 1, not 0.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(back.resultCode, back.exlogFlag));
    }
}
