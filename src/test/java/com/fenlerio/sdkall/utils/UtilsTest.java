/*
 * Pins the behaviour of the SDK's small helpers: the reversible id encoding, the order of sources
 * for the subscriber id and where it is written back, MD5 and UUID formats, manifest metadata
 * readers, URL building, the saved Android id and reflective field setting. setUp mounts external
 * storage and grants READ_PHONE_STATE so the file and telephony sources are reachable.
 */
package com.fenlerio.sdkall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import run.Harness;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private Application app;
    /**
     * The DQ.DAT file on external storage that getIM reads and writes, holding the encoded id.
     */
    private File dq;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        app = RuntimeEnvironment.getApplication();
        // Mounted so the DQ.DAT file can be written and read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dq = new File(Environment.getExternalStorageDirectory(), "/myx/data/code/DQ.DAT");
        // Granted so the subscriber id can be read until a test denies it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    /**
     * Id stored in preferences file dq under key imsi, decoded.
     */
    private String storedImsi() {
        return Utils.decode(SharedPreferencesUtils.getString(app, "dq", "imsi"));
    }

    private String fileImsi() throws Exception {
        return Utils.decode(new String(Files.readAllBytes(dq.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void encodeAndDecodeStoredIds() {
        assertEquals("%184", Utils.encode("A")); // 'A' 65 + key byte 'w' 119
        String id = "460 01 测试-id";
        // encode and decode invert each other for Chinese text, spaces and dashes.
        assertEquals(id, Utils.decode(Utils.encode(id)));
        // Text that encode did not produce comes back unchanged from decode.
        assertEquals("plain-text", Utils.decode("plain-text"));
    }

    @Test
    public void getImPrefersStoredFileThenPreferencesAndWritesBack() throws Exception {
        // Three sources hold different ids, so the result shows which one wins.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460033333333333");
        dq.getParentFile().mkdirs();
        Files.write(dq.toPath(), Utils.encode("460011111111111").getBytes(StandardCharsets.UTF_8));
        SharedPreferencesUtils.setString(app, "dq", "imsi", Utils.encode("460022222222222"));

        // The file wins over preferences and subscriber id, and its value is copied into
        // preferences.
        assertEquals("460011111111111", Utils.getIM(app));
        assertEquals("460011111111111", storedImsi());

        assertTrue(dq.delete());
        SharedPreferencesUtils.setString(app, "dq", "imsi", Utils.encode("460022222222222"));
        // Without the file, preferences win and the value is written back to the file.
        assertEquals("460022222222222", Utils.getIM(app));
        assertEquals("460022222222222", fileImsi());
    }

    @Test
    public void getImFallsBackToSubscriberIdThenImei() throws Exception {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSubscriberId("460033333333333");
        // With nothing stored, the subscriber id is used and saved to both places.
        assertEquals("460033333333333", Utils.getIM(app));
        assertEquals("460033333333333", storedImsi());
        assertEquals("460033333333333", fileImsi());

        assertTrue(dq.delete());
        app.getSharedPreferences("dq", Context.MODE_PRIVATE).edit().clear().commit();
        shadowOf(tm).setSubscriberId(null);
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid-7");
        // With no subscriber id, the Android id is the fallback, also saved to both.
        assertEquals("aid-7", Utils.getIM(app));
        assertEquals("aid-7", storedImsi());
        assertEquals("aid-7", fileImsi());

        assertTrue(dq.delete());
        app.getSharedPreferences("dq", Context.MODE_PRIVATE).edit().clear().commit();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(tm).setReadPhoneStatePermission(false); // getSubscriberId now throws SecurityException
        // getIM handles the SecurityException from the subscriber id lookup and still falls back
        // to the Android id.
        assertEquals("aid-7", Utils.getIM(app));
    }

    @Test
    public void getImeiGivesAndroidIdFromApi29On() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid-29");
        // getIMEI returns the Android id even though a device id is set.
        assertEquals("aid-29", Utils.getIMEI(app));
    }

    @Test
    public void getUuidIs32HexCharacters() {
        String uuid = Utils.getUUID();
        // Lowercase hex with no dashes; two calls give different values.
        assertTrue(uuid, uuid.matches("[0-9a-f]{32}"));
        assertNotEquals(uuid, Utils.getUUID());
    }

    @Test
    public void md5Digests() throws Exception {
        String text = "密码abc";
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x on a Byte prints its unsigned value as two digits, so no mask is needed here.
            hex.append(String.format("%02x", b));
        }
        // getMD5Str gives lowercase hex, unlike the uppercase of EncryptUtils.
        assertEquals(hex.toString(), Utils.getMD5Str(text));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.getMD5Str("abc")); // has a 0x01 byte
        // md5Encode is the Base64 of the raw digest, not of the hex text; null gives "".
        assertEquals(Base64.getEncoder().encodeToString(digest), Utils.md5Encode(text));
        assertEquals("", Utils.md5Encode(null));
    }

    @Test
    public void metaDataReaders() {
        assertEquals("1001", Utils.getMeTaData(app, "ls_game_id"));
        // A missing string key reads as "-1", a missing int key as -1 and a missing boolean as
        // true.
        assertEquals("-1", Utils.getMeTaData(app, "no_such_key"));
        assertEquals("gg_1001", Utils.getNOXMeTaData(app, "channel_id"));
        assertEquals("-1", Utils.getNOXMeTaData(app, "no_such_key"));
        assertEquals(2, Utils.getIntNoXMeTaData(app, "com_pgame_channel"));
        assertEquals(-1, Utils.getIntNoXMeTaData(app, "no_such_key"));
        assertTrue(Utils.getbooleanMeTaData(app, "no_such_key"));
        // Puts a false flag directly into the package's metadata bundle.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("flag_off", false);
        assertFalse(Utils.getbooleanMeTaData(app, "flag_off"));
    }

    @Test
    public void buildUrlAppendsEncodedPairs() {
        HashMap<String, String> params = new HashMap<>();
        params.put("k", "a b&c");
        params.put("名", "值");
        String url = Utils.buildUrl("http://h/p?", params);
        assertTrue(url, url.startsWith("http://h/p?"));
        // Keys and values are form-encoded: space becomes +, & becomes %26 and non-ASCII text is
        // UTF-8 percent-encoded.
        assertEquals(new HashSet<>(Arrays.asList("k=a+b%26c", "%E5%90%8D=%E5%80%BC")),
                new HashSet<>(Arrays.asList(url.substring("http://h/p?".length()).split("&"))));
        // An empty map returns the base, with its "?", unchanged.
        assertEquals("http://h/p?", Utils.buildUrl("http://h/p?", new HashMap<>()));
    }

    @Test
    public void androidIdIsNullUntilSaved() {
        assertNull(AndroidIdUtils.getIdFromFile(app));
        AndroidIdUtils.saveAndroidId(app, "aid-42");
        assertEquals("aid-42", AndroidIdUtils.getIdFromFile(app));
        AndroidIdUtils.saveAndroidId(app, "aid-43");
        // A second save does not replace the first id.
        assertEquals("aid-42", AndroidIdUtils.getIdFromFile(app));
    }

    /**
     * Private field declared in a superclass, to check that setFieldValue searches up the class
     * chain.
     */
    static class Base {
        private String secret = "old";
    }

    static class Child extends Base {
    }

    @Test
    public void beanUtilsSetsInheritedPrivateField() throws Exception {
        Child child = new Child();
        BeanUtils.setFieldValue(child, "secret", "new");
        java.lang.reflect.Field f = Base.class.getDeclaredField("secret");
        f.setAccessible(true);
        assertEquals("new", f.get(child));
        // A field found nowhere in the chain raises IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BeanUtils.setFieldValue(child, "missing", "x"));
    }
}
