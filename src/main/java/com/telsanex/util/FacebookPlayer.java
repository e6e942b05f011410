/*
 * Wraps a WebView that loads an HTML page built around Facebook's JavaScript SDK and its fb-video
 * element, and passes the player's events to a FacebookListener. initialize stores the listener
 * and loads the page. Once the SDK reports a video ready, the page keeps the player in
 * window.player and subscribes six events that call back into Events. play and pause run script
 * against window.player, so they do nothing until then. setAutoPlay must be called before
 * initialize to take effect.
 */
package com.telsanex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Plays a Facebook video in Facebook's embedded video player (a WebView page with its JavaScript
 * SDK); the player's events reach the FacebookListener on the main thread.
 */
public class FacebookPlayer extends FrameLayout {
    private final WebView webView;
    /**
     * JavascriptInterface methods are called on a WebView background thread, so events are handed
     * to the main thread through this Handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private FacebookListener listener;

    public interface FacebookListener {
        void onStartPlaying();

        void onStartBuffer();

        void onFinishBuffering();

        void onPaused();

        void onFinishPlaying();

        void onError();
    }

    public FacebookPlayer(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public FacebookPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets player.play() in the page start without a tap, which autoplay depends on.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        // Exposes Events under the name FacebookPlayerEvents, which the page's script calls with
        // each event name.
        webView.addJavascriptInterface(new Events(), "FacebookPlayerEvents");
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Loads the player for the video with this id. */
    public void initialize(String appId, String videoId, FacebookListener listener) {
        this.listener = listener;
        String video = "https://www.facebook.com/facebook/videos/" + videoId + "/";
        String html = "<html><body style=\"margin:0\"><div id=\"fb-root\"></div><script>"
                + "window.fbAsyncInit=function(){FB.init({appId:'" + appId + "',xfbml:true,version:'v3.2'});"
                + "FB.Event.subscribe('xfbml.ready',function(m){if(m.type!=='video')return;window.player=m.instance;"
                + "['startedPlaying','paused','finishedPlaying','startedBuffering','finishedBuffering','error'].forEach(function(e){"
                + "player.subscribe(e,function(){FacebookPlayerEvents.on(e);});});"
                + (autoPlay ? "player.play();" : "") + "});};</script>"
                + "<script async defer src=\"https://connect.facebook.net/en_US/sdk.js\"></script>"
                + "<div class=\"fb-video\" data-href=\"" + video + "\" data-width=\"auto\" data-allowfullscreen=\"true\"></div>"
                + "</body></html>";
        // The base URL gives the inline page the facebook.com origin instead of a blank one.
        webView.loadDataWithBaseURL("https://www.facebook.com", html, "text/html", "UTF-8", null);
    }

    public void play() {
        webView.evaluateJavascript("if(window.player)player.play();", null);
    }

    public void pause() {
        webView.evaluateJavascript("if(window.player)player.pause();", null);
    }

    private class Events {
        @JavascriptInterface
        public void on(String event) {
            // The listener is read when the posted task runs, so an event that arrives while it is
            // null is dropped.
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                switch (event) {
                    case "startedPlaying":
                        listener.onStartPlaying();
                        break;
                    case "paused":
                        listener.onPaused();
                        break;
                    case "finishedPlaying":
                        listener.onFinishPlaying();
                        break;
                    case "startedBuffering":
                        listener.onStartBuffer();
                        break;
                    case "finishedBuffering":
                        listener.onFinishBuffering();
                        break;
                    // "error" and any name not listed above both reach onError.
                    default:
                        listener.onError();
                        break;
                }
            });
        }
    }
}
