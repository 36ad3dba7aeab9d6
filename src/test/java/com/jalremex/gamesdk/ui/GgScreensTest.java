/*
 * Robolectric tests for the screens around consent and sign-in. The privacy dialog's two titles
 * must be coloured links that open WebViewActivity with their page URL. WebViewActivity loads the
 * URL passed in "web_url", falling back to Api.AGREEMENT_URL, and its back icon finishes it.
 * AccountListPopup builds one row per account from the "accountInfo" preference, which holds a
 * Base64 JSON array. Picking a row hands that account on; deleting one goes through a confirm
 * dialog and writes the remaining accounts back before the remove listener runs.
 */
package com.jalremex.gamesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixtsyvivo.GameSplashActivity;
import com.jalremex.gamesdk.SplashActivity;
import com.jalremex.gamesdk.config.Api;
import com.jalremex.gamesdk.ui.activity.WebViewActivity;
import com.jalremex.gamesdk.ui.popup.AccountListPopup;
import com.jalremex.gamesdk.ui.view.csstextview.CSSTextView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import run.Harness;

/** The privacy dialog's links, the web page screen and the stored-account popup. */
@RunWith(RobolectricTestRunner.class)
public class GgScreensTest {

    /**
     * The pages the two titles must open, in the order the titles appear in the text.
     */
    private static final String USER_URL = "https://api.gamesdk.example/game_user.html";
    private static final String PRIVACY_URL = "https://api.gamesdk.example/game_privacy.html";

    private Application app;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Resource lookup by name; getIdentifier returns 0 when nothing matches, so a renamed resource
     * makes the comparisons below fail.
     */
    private int id(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    @Test
    public void privacyDialogTitlesAreColouredLinksOpeningTheirPages() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The same launch path as the launch-chain tests; idling the splash delay brings the
        // consent dialog up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TypedValue background = new TypedValue();
        // resolveAttribute with true follows references, so resourceId is the drawable the dialog
        // theme uses as its window background.
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(id("shape_solid_4_white", "drawable"), background.resourceId);

        CSSTextView content = (CSSTextView) dialog.findViewById(id("tv_sp_content", "id"));
        // Without LinkMovementMethod the text view would not route taps to the ClickableSpans.
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) content.getText();
        // The loop pairs spans[i] with titles[i] and urls[i], so the spans must come back in text
        // order.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] urls = {USER_URL, PRIVACY_URL};
        for (int i = 0; i < 2; i++) {
            ClickableSpan span = spans[i];
            assertEquals(titles[i], text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            TextPaint paint = new TextPaint();
            // updateDrawState writes the link style into the paint; the colour must be the opaque
            // ARGB value 0xFFFF8800.
            span.updateDrawState(paint);
            assertEquals(0xFFFF8800, paint.getColor());
            // Each click starts WebViewActivity from the splash, and getNextStartedActivity
            // consumes that intent, so the second pass sees only the second start.
            span.onClick(content);
            Intent opened = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(urls[i], opened.getStringExtra("web_url"));
        }
        // Opening the pages leaves the dialog up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void webViewLoadsGivenUrlAndBackFinishes() {
        // The extra key "web_url" is how callers pass the page.
        Activity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("web_url", PRIVACY_URL)).setup().get();
        WebView webView = web.findViewById(id("wv_sw_webview", "id"));
        assertEquals(PRIVACY_URL, shadowOf(webView).getLastLoadedUrl());
        // The page is loaded with JavaScript on.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(web.isFinishing());
        web.findViewById(id("iv_sw_back", "id")).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webViewWithoutOrWithEmptyUrlLoadsAgreement() {
        // A missing extra and an empty string must both fall back to the agreement page.
        Intent[] intents = {new Intent(app, WebViewActivity.class),
                new Intent(app, WebViewActivity.class).putExtra("web_url", "")};
        for (Intent intent : intents) {
            Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            WebView webView = web.findViewById(id("wv_sw_webview", "id"));
            assertEquals(Api.AGREEMENT_URL, shadowOf(webView).getLastLoadedUrl());
        }
    }

    private static void storeAccounts(String json) {
        // NO_WRAP keeps the encoded value on one line with no trailing newline, so the popup reads
        // exactly the JSON given.
        SPUtils.getInstance().put("accountInfo", Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
    }

    private static String storedAccounts() {
        String info = SPUtils.getInstance().getString("accountInfo");
        // An empty preference is returned as "" without decoding; the last-account test relies on
        // this after the only entry is removed.
        return info.isEmpty() ? "" : new String(Base64.decode(info, Base64.NO_WRAP));
    }

    private AccountListPopup showPopup(List<String> events) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountListPopup popup = new AccountListPopup(host, 0, 600);
        // The remove listener records storage as it is when the listener runs, so the event shows
        // the list after the deletion has been written.
        popup.setOnClickItemListener(obj -> events.add("item " + obj));
        popup.setOnClickRemoveListener(() -> events.add("removed " + storedAccounts()));
        popup.showAsDropDown(host.findViewById(android.R.id.content));
        return popup;
    }

    private ViewGroup rows(AccountListPopup popup) {
        // The first child of the popup's content is the container of rows, one child per account.
        return (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
    }

    @Test
    public void accountListShowsOneRowPerAccountAndPickHandsItOn() {
        storeAccounts("[{\"username\":\"alice\",\"pwd\":\"a1\"},{\"username\":\"bob\",\"pwd\":\"b2\"},{\"username\":\"carol\",\"pwd\":\"c3\"}]");
        List<String> events = new ArrayList<>();
        AccountListPopup popup = showPopup(events);
        assertTrue(popup.isShowing());
        // Names appear in stored order, one row each.
        assertEquals("alice\nbob\ncarol\n", Harness.texts(rows(popup)));
        assertEquals(3, rows(popup).getChildCount());

        // Clicking the middle row dismisses the popup and passes bob's JSON object, shown in its
        // string form.
        rows(popup).getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals(List.of("item {\"username\":\"bob\",\"pwd\":\"b2\"}"), events);
    }

    @Test
    public void closeIconAsksThenStoresTheOtherAccounts() {
        storeAccounts("[{\"username\":\"alice\"},{\"username\":\"bob\"},{\"username\":\"carol\"}]");
        List<String> events = new ArrayList<>();
        AccountListPopup popup = showPopup(events);
        // The close icon only opens a confirm dialog; nothing is removed and no event fires yet.
        rows(popup).getChildAt(1).findViewById(id("iv_sial_close", "id")).performClick();

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        assertEquals("是否真的要删除当前历史账号？", shadowOf(confirm).getMessage().toString());
        assertTrue(events.isEmpty());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Work posted by the positive button runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // After confirming, the popup closes and bob is gone from storage, with alice and carol in
        // their original order.
        assertFalse(popup.isShowing());
        assertEquals(List.of("removed [{\"username\":\"alice\"},{\"username\":\"carol\"}]"), events);
    }

    @Test
    public void deletingTheLastAccountStoresEmptyAndCancelKeepsIt() {
        String one = "[{\"username\":\"alice\"}]";
        storeAccounts(one);
        List<String> events = new ArrayList<>();
        AccountListPopup popup = showPopup(events);
        View close = rows(popup).getChildAt(0).findViewById(id("iv_sial_close", "id"));

        close.performClick();
        // Cancelling keeps the popup open and storage byte-for-byte unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        assertEquals(one, storedAccounts());

        close.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // Deleting the only account stores an empty string, not an empty JSON array, so the
        // removed event shows nothing after the space.
        assertEquals("", SPUtils.getInstance().getString("accountInfo"));
        assertEquals(List.of("removed "), events);
    }
}
