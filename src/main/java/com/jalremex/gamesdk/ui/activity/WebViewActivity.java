/*
 * Shows a web page in a WebView. The URL comes from the "web_url" extra and falls back to
 * Api.AGREEMENT_URL when that extra is absent or empty; the back button finishes the activity.
 */
package com.jalremex.gamesdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalremex.gamesdk.config.Api;

public class WebViewActivity extends BaseActivity {
    private WebView webview;
    private String webUrl;

    @Override
    protected void initView() {
        setContentView("activity_gg_webview");
        webview = (WebView) getView("wv_sw_webview");
    }

    @Override
    protected void initListener() {
        setOnClick(getView("iv_sw_back"));
    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webUrl = bundle.getString("web_url");
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);

        // Covers both a missing bundle and a bundle without the "web_url" key.
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = Api.AGREEMENT_URL;
        }
        webview.loadUrl(webUrl);
    }

    @Override
    protected void processClick(View v) {

        int viewId = v.getId();
        if (viewId == (getViewId("iv_sw_back"))) {
            finish();
        }
    }
}
