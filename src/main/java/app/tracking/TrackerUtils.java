/*
 * Helpers for firing tracker URLs and handling tracker cookies. sendTracker either gives a URL to
 * an offline store while the device is disconnected, or sends it through EventDispatcher. Its
 * callback waits, raises the priority to 10 and queues the same event again until the retry count
 * passes the configured maximum. The cookie helpers store a parsed cookie in the app's shared
 * cookie store and attach all stored cookies to requests whose host matches a fixed tracking
 * domain; VolleyQueues calls attachCookies when it builds connections.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.CmOfflineTrackers;
import com.ixvevel.colombia.android.service.Colombia;

import app.ads.config.AdSettings;
import app.ads.config.AppContext;
import app.net.util.CommonUtils;
import app.net.util.CookieUtils;
import app.tracking.Senders.SendCallback;

import java.lang.reflect.Method;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.List;

public class TrackerUtils
{
    public static void openUri(Context context, Uri uri) throws Exception {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Log.internal("Col:aos:5.4.0", "openUri", e);
                // The failure is logged, then rethrown wrapped, so callers get it as a checked
                // Exception.
                throw  new Exception(e);
            }
        }
    }

    public static void sendAll(Collection<String> urls, int priority, String tag, boolean isOffline) {
        if (urls == null || urls.size() == 0) {
            return;
        }
        for (String url : urls) {
            sendTracker(url, priority, tag, isOffline);
        }
    }

    public static void sendTracker(final String url, final int priority, final String tag, boolean isOffline) {
        if (CommonUtils.isNullOrEmpty(url)) {
            return;
        }
        // A URL given to the offline store is not sent now.
        if (!addOfflineTracker(url, isOffline)) {
            EventDispatcher.send(url, priority, new SendCallback() {
                @Override
                public void onFailure(TrackingEvent event, SendFailure failure) {
                    Log.internal("Col:aos:5.4.0", tag);
                }

                @Override
                public void onRetry(TrackingEvent event, SendFailure failure) {
                    try {
                        // Blocks the calling thread on this callback's monitor for the configured
                        // max retry interval when getPoolSize is positive, otherwise 1000 ms,
                        // before it retries.
                        synchronized (this) {
                            if (EventDispatcher.getInstance().getPoolSize() > 0)
                                wait(AdSettings.getMaxRetryInterval());
                            else
                                wait(1000);
                        }
                    } catch (InterruptedException ex) {
                        Log.internal("Col:aos:5.4.0", "", ex);
                    }

                    // Retries go out at priority 10; e.g. with a max retry of 3, an event starting
                    // at 1 is queued again at 2 and at 3, and is logged as failed at 4.
                    event.setPriority(10);
                    event.setRetries(event.getRetries() + 1);
                    if (event.getRetries() <= AdSettings.getMaxRetry()) {
                        // The same callback is passed again, so later failures come back to this
                        // method.
                        EventDispatcher.getInstance().enqueue(event, this);
                    } else {
                        Log.internal("Col:aos:5.4.0", tag + "FAILED:");
                    }
                }
            });
        }
    }


    /**
     * Adds the first parsed cookie to the shared cookie store, then flushes the cookies
     */
    public static void storeCookie(String cookieString) {
        if (cookieString == null) {
            return;
        }
        List<HttpCookie> cookies = HttpCookie.parse(cookieString);
        HttpCookie httpCookie = cookies.get(0);
        // Only the first parsed cookie is stored, and only if it names a domain; the store is
        // flushed even when nothing was added.
        if (httpCookie != null && httpCookie.getDomain() != null) {
            AppContext.getCookieStore().add(null, httpCookie);
        }
        CookieUtils.flush();
    }

    /**
     * If the request host matches the tracking domain, attaches all stored cookies to the request
     */
    public static void attachCookies(HttpURLConnection conn) {
        if (HttpCookie.domainMatches(".adserver.example", conn.getURL().getHost())
                && AppContext.getCookieStore().getCookies().size() > 0) {
            // Cookies are joined with ';' using each cookie's toString form.
            conn.setRequestProperty("Cookie", TextUtils.join(";", AppContext.getCookieStore().getCookies()));
        }
    }

    public static boolean addOfflineTracker(String url, boolean isOffline) {
        // isOffline only matters while the device is disconnected; in that case this returns true
        // even if the reflective hand-off below throws.
        if (isOffline && !AppContext.isConnected(AppContext.getContext())) {
            try {
                // The getter and the add method are found by name through reflection with
                // setAccessible, so if either lookup fails, only a stack trace shows it.
                Method Method = Colombia.class.getDeclaredMethod("getCmOfflineTrackers");
                Method.setAccessible(true);
                CmOfflineTrackers Trackers = (CmOfflineTrackers) Method.invoke(null);

                Method = Trackers.getClass().getDeclaredMethod("addOfflineTrackers", String.class);
                Method.setAccessible(true);
                Method.invoke(Trackers, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

}
