/*
 * Loads a web page into an embedded WebView and keeps a progress bar visible until a page
 * finishes. provideYourFragmentView inflates and configures the views, then onViewCreated reads
 * the URL from the arguments and starts the load, so the views exist before the load begins. A
 * static flag is raised while the fragment is alive. A host can forward the back key through
 * myOnKeyDown.
 */
package com.telsanex.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telsanex.R;
import com.telsanex.ui.activity.FbCommentsActivity;
import com.telsanex.util.BasicFragment;

public class WebFragment extends BasicFragment implements View.OnClickListener {

    /**
     * Argument key whose string value is the URL that onViewCreated loads.
     */
    public static final String ARG_OBJECT = "object";
    /**
     * Static, so one flag is shared by every instance: onViewCreated sets it and onDestroy clears
     * it, and whichever instance ran last decides its value.
     */
    public static boolean WEB_FRAGMENT;

    Bundle args;

    private WebView settingweb;
    private ImageView btnshare, btncomment;
    private ProgressBar progressBar;

    /**
     * Written by setLoading alongside the progress bar's visibility.
     */
    boolean isLoading;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        settingweb = root.findViewById(R.id.setting_web);
        progressBar = root.findViewById(R.id.progressBar);

        // JavaScript and DOM storage are enabled so that script-driven pages can run and keep
        // local data.
        settingweb.getSettings().setJavaScriptEnabled(true);
        settingweb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        settingweb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are fetched from the network instead of the HTTP cache; onViewCreated sets the
        // same mode again before loading.
        settingweb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settingweb.getSettings().setDomStorageEnabled(true);

        settingweb.getSettings().setSupportMultipleWindows(true);
        settingweb.getSettings().setSupportZoom(false);
        settingweb.getSettings().setBuiltInZoomControls(false);
        CookieManager.getInstance().setAcceptCookie(true);

        // The mixed-content mode and third-party-cookie calls exist only from API 21, so older
        // devices skip both.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settingweb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(settingweb, true);
        }

        // Both buttons report to this fragment's onClick, which tells them apart by object
        // identity.
        btnshare = root.findViewById(R.id.btn_share);
        btncomment = root.findViewById(R.id.btn_comment);
        btnshare.setOnClickListener(this);
        btncomment.setOnClickListener(this);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment must be created with an arguments bundle, because getArguments returns null
        // otherwise and the next line would throw.
        args = getArguments();
        String link = args.getString(ARG_OBJECT);
        WEB_FRAGMENT = true;

        settingweb.setVisibility(View.VISIBLE);
        // Shows the progress bar before the load starts; the client below hides it.
        setLoading(true);

        settingweb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settingweb.loadUrl(link);
        // With a client set, links the page follows load inside this WebView. onPageFinished runs
        // after each page, and each call hides the bar again.
        settingweb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setLoading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WEB_FRAGMENT = false;
    }

    /**
     * Acts only on the press of the back key, not its release, and steps back one history entry
     * when there is one. It returns nothing, so the caller cannot tell whether the key was used.
     */
    public void myOnKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (settingweb.canGoBack()) {
                settingweb.goBack();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Sends fixed plain text plus the app_link_share string through a chooser titled with
        // share_using.
        if (btnshare == view) {
            Intent iShare = new Intent(Intent.ACTION_SEND);
            iShare.setType("text/plain");
            iShare.putExtra(Intent.EXTRA_TEXT, "Example Radio:" + "\nhttp://radio.example/\n" + getResources().getString(R.string.app_link_share));
            startActivity(Intent.createChooser(iShare, getResources().getString(R.string.share_using)));
        }

        if (btncomment == view) {
            // Opens the comments screen with three extras: the comments page URL built from a
            // fixed site address, a display name and the type COMMENT.
            Intent commentIntent = new Intent(getLifecycleActivity(), FbCommentsActivity.class);
            commentIntent.putExtra("url", "https://news.example/fbcmnt.aspx?newsurl=" + "http://radio.example/");
            commentIntent.putExtra("englishname", "Example Radio");
            commentIntent.putExtra("TYPE", "COMMENT");
            startActivity(commentIntent);
        }
    }

    private void setLoading(boolean loading) {
        this.isLoading = loading;
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
