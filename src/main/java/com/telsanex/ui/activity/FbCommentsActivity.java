/*
 * Builds its whole screen from a single WebView created in code, so no layout file is used. The
 * view is kept in a field so that back presses can check its history.
 */
package com.telsanex.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The comments page of a story (extra "url") in a WebView; back steps through its history.
 */
public class FbCommentsActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String type = getIntent().getStringExtra("TYPE");
        // The title comes from the TYPE extra, and a null or empty TYPE falls back to "Comments".
        setTitle(type != null && !type.isEmpty() ? type : "Comments");
        WebSettings settings = webView.getSettings();
        // Pages that run scripts or use DOM storage need both of these settings turned on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The activity closes only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
