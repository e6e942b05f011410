/*
 * Shows a VAST companion creative in a transparent WebView that has JavaScript on and caching off.
 * The constructor applies the settings and installs a client that sends every navigation to
 * TrackerUtils.openUri instead of loading it in place. It also installs a touch listener that
 * swallows drag gestures. The create factory builds a view and lets the VastCompanionResource fill
 * it, while loadFitted and loadHtml load content directly. TapTracker, when installed as a touch
 * listener, reports a down-then-up sequence to the TapCallback held in clickListener.
 */
package app.vast.companion;

import app.ads.config.AppContext;
import app.tracking.TrackerUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.vast.VastCompanionResource;

public class CompanionWebView extends WebView {
	public static final int JELLY_BEAN_SDK = 16;

	public TapCallback clickListener;

    public CompanionWebView(Context context) {
		// The application context is handed to WebView instead of the given one, so the view does
		// not keep the caller's context, such as an Activity, reachable.
		super(context.getApplicationContext());
		configureSettings();
		setBackgroundColor(Color.TRANSPARENT);
		setWebViewClient(new UrlInterceptClient());
		setOnTouchListener(new MoveTouchListener());
	}

    /**
     * Configure webview settings
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    private void configureSettings() {
        WebSettings webSettings = getSettings();

        // enable third-party cookies from Lollipop (API 21) on
        try {
            // Third-party cookies are switched on from API 21 only if they are not already
            // accepted; any Throwable from CookieManager is swallowed so construction still
            // completes.
            if (android.os.Build.VERSION.SDK_INT >= 21 && !CookieManager.getInstance().acceptThirdPartyCookies(this)) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            }
        } catch (Throwable e) { }

        // enable zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // From Honeycomb on, the on-screen zoom buttons are hidden even though built-in zoom
        // controls were just enabled.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        // default encoding
        webSettings.setDefaultTextEncodingName("UTF-8");
        // enable javascript
        webSettings.setJavaScriptEnabled(true);
        // disable cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // From API 16 (JELLY_BEAN_SDK), pages loaded from file URLs may not read other files or
        // content from other origins.
        if (android.os.Build.VERSION.SDK_INT >= JELLY_BEAN_SDK) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        // disable scroll bars from webview
        disableScrollbars();
    }

	/**
	 * Overview mode with a wide viewport zooms the page out so its full width fits the view; both
	 * are set before loadUrl so they apply to this load.
	 */
	public void loadFitted(String uri){
		getSettings().setLoadWithOverviewMode(true);
		getSettings().setUseWideViewPort(true);
		loadUrl(uri);
	}

	@Deprecated
	public TapCallback getClickListener() {
		return clickListener;
	}

	private void disableScrollbars() {
		setHorizontalScrollBarEnabled(false);
		setHorizontalScrollbarOverlay(false);
		setVerticalScrollBarEnabled(false);
		setVerticalScrollbarOverlay(false);
		// This runs at the end of configureSettings, so this false replaces the earlier
		// setSupportZoom(true).
		getSettings().setSupportZoom(false);
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	public interface TapCallback {
		public void onTap();
	}

	/**
	 * With a null base URL, relative links in the markup have no site to resolve against; the MIME
	 * type and UTF-8 encoding are fixed.
	 */
	public void loadHtml(String html) {
		loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	/**
	 * Returning true for ACTION_MOVE consumes drags so the content cannot scroll; every other
	 * action returns false and reaches the WebView's own handling.
	 */
	public class MoveTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// consume move events so the content does not scroll
			return event.getAction() == MotionEvent.ACTION_MOVE;
		}
	}

	public class UrlInterceptClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is opened through TrackerUtils.openUri with the app context, and true is
			// returned even if that throws, so the WebView never navigates away from the
			// companion.
			try {
				TrackerUtils.openUri(AppContext.getContext(), Uri.parse(url));
			} catch (Throwable e) { }
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}
	}

	/**
	 * A tap counts only when ACTION_UP follows ACTION_DOWN; the flag is cleared on up, so a second
	 * up with no new down fires nothing. Every path returns false so the WebView still handles the
	 * touch.
	 */
	public class TapTracker implements OnTouchListener {
		public boolean pressed;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressed = true;
				return false;
			case MotionEvent.ACTION_UP:
				if (!pressed)
					return false;
				pressed = false;
				// Read once into a local so the null check and the call use the same listener.
				TapCallback listener = clickListener;
				if (listener != null) {
					listener.onTap();
				}
				return false;
			}
			return false;
		}
	}

	public void setClickListener(TapCallback clickListener) {
		this.clickListener = clickListener;
	}

	public static CompanionWebView create(Context context, VastCompanionResource resource, Item payload,
										  boolean isWrappedInTemplate) {
		// Returns null when context or resource is missing; otherwise the resource fills the new
		// view with URL type NONE.
		if (context == null || resource == null) {
			return null;
		}
		CompanionWebView webView = new CompanionWebView(context);
		resource.initializeVastResourceView(webView, payload,
				ColombiaAdManager.URL_TYPE.NONE, isWrappedInTemplate);
		return webView;
	}
}
