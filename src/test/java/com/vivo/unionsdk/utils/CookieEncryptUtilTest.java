/*
 * Robolectric tests for how CookieEncryptUtil persists text in the app's files directory.
 * saveLastAccount writes StringCoder.encode of the account to the file "last", and loadLastAccount
 * reads it back. encryptToFile and decryptFromFile store text under a given file name, and a copy
 * under another name cannot be read. Empty input is refused in both cases, and the earlier file is
 * kept.
 */
package com.vivo.unionsdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import run.Harness;

@RunWith(RobolectricTestRunner.class)
public class CookieEncryptUtilTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void lastAccountIsStoredCodedAndReadBack() throws Exception {
        String account = "{\"name\":\"玩家01\",\"token\":\"t-9\"}";
        assertTrue(CookieEncryptUtil.saveLastAccount(app, account));
        // The file holds exactly StringCoder's encoding as UTF-8, not the raw JSON.
        assertEquals(StringCoder.encode(account),
                new String(Files.readAllBytes(new File(app.getFilesDir(), "last").toPath()), StandardCharsets.UTF_8));
        assertEquals(account, CookieEncryptUtil.loadLastAccount(app));

        // An empty account is rejected and the previous one is still loaded.
        assertFalse(CookieEncryptUtil.saveLastAccount(app, ""));
        assertEquals(account, CookieEncryptUtil.loadLastAccount(app));
    }

    @Test
    public void encryptedFileNeedsItsOwnKey() throws Exception {
        String text = "user=alice;session=0123456789";
        assertTrue(CookieEncryptUtil.encryptToFile(app, "cookie_k1", text));
        byte[] stored = Files.readAllBytes(new File(app.getFilesDir(), "cookie_k1").toPath());
        // ISO-8859-1 maps every byte to one char, so searching the raw bytes for the plaintext
        // cannot trip on invalid sequences.
        assertFalse(new String(stored, StandardCharsets.ISO_8859_1).contains("alice"));
        assertEquals(text, CookieEncryptUtil.decryptFromFile(app, "cookie_k1"));

        assertNull(CookieEncryptUtil.decryptFromFile(app, "cookie_missing"));
        // The same bytes copied to another name decrypt to null, so the stored content only opens
        // under its own file name.
        Files.write(new File(app.getFilesDir(), "cookie_k2").toPath(), stored);
        assertNull(CookieEncryptUtil.decryptFromFile(app, "cookie_k2"));
        assertFalse(CookieEncryptUtil.encryptToFile(app, "cookie_k1", ""));
        // A refused empty write leaves the earlier encrypted bytes in place.
        assertArrayEquals(stored, Files.readAllBytes(new File(app.getFilesDir(), "cookie_k1").toPath()));
    }
}
