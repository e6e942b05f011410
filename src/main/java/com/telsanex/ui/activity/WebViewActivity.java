/*
 * Shows web content picked by intent extras in a titled screen: a page loaded from a URL, an HTML
 * fragment wrapped in a styled page, or a hand-off to a separate comments screen. onCreate reads
 * the URL, TYPE and englishname extras, then init finds the views and configures the WebView
 * before settext chooses the branch by TYPE. init must run first because settext uses the fields
 * it sets. onResume logs a screen-open event for englishname, and the back key steps through
 * WebView history before closing.
 */
package com.telsanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanex.R;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.FirebaseHelper;

public class WebViewActivity extends BaseActivity {

    private WebView settingweb;
    private String url;
    private String type;
    private TextView texttitle;

    private Bundle extras;
    private String englishname;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comment_view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so onResume can check it later; with no extras, onCreate returns before
        // init and settext run.
        extras = this.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        url = extras.getString("URL");
        type = extras.getString("TYPE");
        englishname = extras.getString("englishname");
        init();
        settext();
    }

    private void settext() {
        texttitle.setText(type);

        WebSettings settings = settingweb.getSettings();
        // Replaces the LOAD_NO_CACHE mode set in init, so cached responses are used when still
        // valid.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (type.equals("COMMENT")) {
            // Comments are shown in a dedicated screen instead of this one
            finish();
            Intent commentsIntent = new Intent(WebViewActivity.this, FbCommentsActivity.class);
            // The article URL is percent-encoded so its own reserved characters stay inside the
            // newsurl parameter, e.g. "a?b=1" becomes "a%3Fb%3D1".
            commentsIntent.putExtra("url", "https://www.news-portal.example/fbcmnt.aspx?newsurl=" + Uri.encode(url));
            startActivity(commentsIntent);
        } else if (type.equals("Live Blog")) {
            // For live blogs the URL extra carries the HTML body itself
            @SuppressLint("SdCardPath") String meta = "<html>" +
                    "<head>" +
                    "<style type=\"text/css\">" +
                    "@font-face {" +
                    "font-family:MyFont; " +
                    "src: url(\\\"file:///android_asset/telsanex.otf\\\")" +
                    "}" +
                    " body,p,span,p > span " +
                    " {" +
                    "font-family: MyFont; " +
                    "font-size: 18px!important;" +
                    "}" +
                    " p{" +
                    "line-height:26px;" +
                    "}" +
                    "p img{" +
                    "display:inline-block;" +
                    "height:auto!important; " +
                    "width:100%!important;" +
                    "} " +
                    "p iframe{" +
                    "display:inline-block;" +
                    "max-height:250px!important; " +
                    "width:100%!important;" +
                    "} " +
                    ")</style>" +
                    "</head>" +
                    "<body>" +
                    url +
                    "</body>" +
                    "</html>";

            // The base URL lets relative links and images in the fragment resolve against the
            // portal site; the last argument is only the URL recorded in history.
            settingweb.loadDataWithBaseURL("https://www.news-portal.example", meta, "text/html", "utf-8", "https://www.twitter.com");


        } else {
            settingweb.loadUrl(url);
        }
        // Setting a client keeps link navigation inside this WebView instead of opening an
        // external browser; the page-finished callback does nothing.
        settingweb.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
            }


        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (extras != null && !extras.getString("englishname").equals("COMMENT")) {
            // Builds the event suffix, e.g. "Privacy Policy" becomes "privacy_policy" and the
            // event name "Settings_privacy_policy".
            String eventitem = englishname.replace(" ", "_").toLowerCase();
            FirebaseHelper.clickopenscreen(this,"Settings",englishname,englishname,"Settings_"+eventitem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @SuppressLint({"JavascriptInterface", "NewApi"})
    private void init() {
        ImageView btnback =  findViewById(R.id.btn_back);
        texttitle = findViewById(R.id.text_title);
        settingweb = findViewById(R.id.setting_web);
        settingweb.getSettings().setJavaScriptEnabled(true);
        settingweb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        settingweb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settingweb.getSettings().setDomStorageEnabled(true);
        settingweb.getSettings().setSupportMultipleWindows(true);
        settingweb.getSettings().setSupportZoom(false);
        settingweb.getSettings().setBuiltInZoomControls(false);
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        // Mixed-content mode and third-party cookie settings exist only from API 21, so older
        // devices keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settingweb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(settingweb, true);
        }
        btnback.setOnClickListener(v -> finish());

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only when the WebView has
        // no page to go back to.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (settingweb.canGoBack()) {

                settingweb.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
