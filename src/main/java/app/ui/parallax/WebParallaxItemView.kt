/*
 * Shows a native item's HTML script in a WebView as a parallax layer. bind wraps the script in a
 * centred div with a viewport meta tag, configures and loads the WebView, then places it between
 * two screen-height spacers in a vertical LinearLayout. applyTranslation moves the WebView
 * vertically. Scroll changes in the WebView's tree and page-load completion both call the
 * translate listener. Taps found by TouchClickListener go to the listener stored by
 * setOnClickListener, and recycle and release tear the WebView down.
 */
package app.ui.parallax

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.net.util.VisibilityTracker
import app.ui.web.CachedWebView
import com.ixvevel.colombia.android.internal.Log
import com.ixvevel.colombia.android.service.NativeItem
import java.util.HashMap
import kotlin.math.abs

class WebParallaxItemView(
    context: Context,
    visibilityChecker: VisibilityTracker.ViewVisibilityChecker,
    translateListener: ParallaxItemView.TranslateListener
) :
    ParallaxItemView(context, visibilityChecker, translateListener) {
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Created once per instance; recycle destroys it and nothing here recreates it.
     */
    private val webView: CachedWebView
    private val scrollListener: WebScrollListener

    init {
        webView = CachedWebView(context)
        scrollListener = WebScrollListener(translateListener)
    }

    /**
     * Turns JavaScript on, disables caching and lets media play without a gesture; the wide
     * viewport with overview mode fits the page to the view width.
     */
    private fun setupWebView(translateListener: TranslateListener) {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.mediaPlaybackRequiresUserGesture = false
        }
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.mediaPlaybackRequiresUserGesture = false
        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webChromeClient = DefaultChromeClient()
        webView.webViewClient = ParallaxWebViewClient(translateListener)
        // Remove-then-add keeps one registration if bind runs more than once.
        webView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        webView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        webView.setOnTouchListener(
            TouchClickListener(
                object : OnClickListener {
                    override fun onClick(v: View) {
                        if (clickListener != null) clickListener!!.onClick(v)
                    }
                })
        )
    }

    override fun bind(item: NativeItem) {
        // When loadHtml catches an error it returns false and nothing is added to the layout.
        val web = loadHtml(
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"/><div style=\"text-align:center;\" > "
                    + item.script + "</div>"
        )
        if (web) {
            // All three children are screenHeight tall, so the WebView is laid out one screen
            // height down a column three screens tall.
            val lp = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, screenHeight
            )
            val parent = LinearLayout(context)
            parent.orientation = LinearLayout.VERTICAL
            parent.addView(LinearLayout(context), lp)
            parent.addView(webView, lp)
            parent.addView(LinearLayout(context), lp)
            addView(
                parent, FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                )
            )
            visibilityChecker.notifyVisibility(rootView, webView)
        }
    }

    override fun applyTranslation(translation: Int) {
        // Offsets that layout: with translation 100, offset 400, screenHeight 1920, translationY
        // is -1620, drawing the WebView's top at 300 = offset - translation.
        webView.translationY = (-translation).toFloat() + offset - screenHeight
    }

    override fun recycle() {
        val observer = webView.viewTreeObserver
        // Removing from a dead observer would throw, hence the isAlive check.
        if (observer.isAlive) observer.removeOnScrollChangedListener(scrollListener)
        webView.stopLoading()
        webView.clearHistory()
        webView.clearCache(true)
        webView.destroy()
    }

    override fun release() {
        recycle()
    }

    private fun loadHtml(data: String): Boolean {
        var loaded = false
        try {
            // Third-party cookies are per-WebView from Lollipop on; they are enabled only when
            // off.
            if (SDK_INT >= LOLLIPOP) {
                val cookieManager = CookieManager.getInstance()
                if (!cookieManager.acceptThirdPartyCookies(webView)) {
                    cookieManager.setAcceptThirdPartyCookies(webView, true)
                }
            }
            setupWebView(translateListener)
            webView.loadDataWithBaseURL(
                null,
                data,
                "text/html; charset=utf-8",
                "utf-8",
                null
            )
            loaded = true
        } catch (t: Throwable) {
            Log.internal("Col:aos:5.4.0", "unable to load Parallax-Web ", t)
        }
        return loaded
    }

    private class DefaultChromeClient : WebChromeClient()

    private class ParallaxWebViewClient(val translateListener: TranslateListener) : WebViewClient() {
        /**
         * Positions the content once the page has rendered.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            translateListener.doTranslate()
        }
    }

    @SuppressLint("UseSparseArrays")
    override fun findCachedViewById(layoutId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![layoutId]
        if (view == null) {
            view = findViewById(layoutId)
            viewCache!![layoutId] = view
        }
        return view
    }

    override fun clearCachedViews() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    // Reports a click when the finger is lifted within clickSlop of where it went down.
    class TouchClickListener(private val clickListener: View.OnClickListener?) :
        OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // DOWN records the point and returns false so the WebView still gets it; UP falls
            // through to the slop check; every other action, moves included, is consumed.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    return false
                }

                MotionEvent.ACTION_UP -> {}
                else -> return true
            }
            val deltaX = abs(event.x - downX)
            val deltaY = abs(event.y - downY)
            val clickSlop = WebParallaxItemView.clickSlop
            // E.g. down at (10,10), up at (15,18): deltas 5 and 8 are within 8, so it clicks; up
            // at (10,19) does not.
            if (!(deltaX > clickSlop || deltaY > clickSlop)) {
                if (clickListener != null) {
                    clickListener.onClick(v)
                }
            }
            return true
        }
    }

    /**
     * Registered on the WebView's tree observer in setupWebView.
     */
    class WebScrollListener(private val translateListener: TranslateListener) :
        ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            translateListener.doTranslate()
        }
    }

    companion object {
        /**
         * Measured in the same raw pixels as MotionEvent coordinates.
         */
        const val clickSlop = 8f
    }
}
