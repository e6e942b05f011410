/*
 * Lazily builds three Volley request queues, each with a HurlStack subclass that sets the app's
 * User-Agent on every connection. The main queue also attaches tracking cookies and uses either a
 * disk cache or no cache, as configured. The no-redirect queue does not follow redirects, and the
 * plain queue adds nothing else. Each queue starts as soon as it is created, and cancelAll cancels
 * tagged requests.
 */
package app.tracking;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import app.ads.config.AppContext;
import app.ads.config.AppInfo;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class VolleyQueues
{
    public static final int DEFAULT_THREADS = 1;
    /**
     * 2 * 1024 * 1024 = 2097152 bytes, the size limit for the main queue's disk cache.
     */
    public static final int DISK_CACHE_BYTES = 2 * 1024 * 1024;
    public static final String CLICK_TAG = "click";
    public static final String FEED_TAG = "feed";

    /**
     * Null until the matching getter first creates it.
     */
    public static RequestQueue mainQueue;
    public static RequestQueue noRedirectQueue;
    public static RequestQueue plainQueue;

    public static void sendClick(String url, Response.Listener<String> success, Response.ErrorListener error) {
        StringRequest request = new StringRequest(Request.Method.GET, url, success, error);
        request.setTag(CLICK_TAG);
        // Clicks use the no-redirect queue and carry the click tag, so cancelAll can drop pending
        // clicks.
        getNoRedirectQueue().add(request);
    }

    public static Network createNetwork() {
        HurlStack stack = new HurlStack() {
            @Override
            public HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection conn = super.createConnection(url);
                conn.setRequestProperty("User-Agent", AppInfo.getInstance().getUserAgent());
                // Only the main queue's network attaches cookies.
                TrackerUtils.attachCookies(conn);
                return conn;
            }
        };
        return new BasicNetwork((HttpStack) stack);
    }

    public static Cache createDiskCache() {
        File cacheDir = AppContext.getContext().getCacheDir();
        return new DiskBasedCache(cacheDir, DISK_CACHE_BYTES);
    }

    public static Cache createNoCache() {
        return new NoCache();
    }

    public static RequestQueue getMainQueue() {
        if (mainQueue == null) {
            // The cache choice is made once, when the queue is created; later config changes do
            // not affect an existing queue.
            if (AppContext.shouldUseNoCache()) {
                mainQueue = new RequestQueue(createNoCache(), createNetwork(), DEFAULT_THREADS);
            } else {
                mainQueue = new RequestQueue(createDiskCache(), createNetwork(), DEFAULT_THREADS);
            }
            // Starting launches the queue's dispatcher threads; DEFAULT_THREADS gives each queue
            // one network dispatcher, so its requests go out one at a time.
            mainQueue.start();
        }
        return mainQueue;
    }

    public static Network createNoRedirectNetwork() {
        HurlStack stack = new HurlStack() {
            @Override
            public HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection conn = super.createConnection(url);
                conn.setRequestProperty("User-Agent", AppInfo.getInstance().getUserAgent());
                // A redirect response is returned as it is instead of being followed.
                conn.setInstanceFollowRedirects(false);
                return conn;
            }
        };
        return new BasicNetwork((HttpStack) stack);
    }

    public static RequestQueue getNoRedirectQueue() {
        if (noRedirectQueue == null) {
            noRedirectQueue = new RequestQueue(createNoCache(), createNoRedirectNetwork(), DEFAULT_THREADS);
            noRedirectQueue.start();
        }
        return noRedirectQueue;
    }

    public static Network createPlainNetwork() {
        HurlStack stack = new HurlStack() {
            @Override
            public HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection conn = super.createConnection(url);
                conn.setRequestProperty("User-Agent", AppInfo.getInstance().getUserAgent());
                return conn;
            }
        };
        return new BasicNetwork((HttpStack) stack);
    }

    public static RequestQueue getPlainQueue() {
        if (plainQueue == null) {
            plainQueue = new RequestQueue(createNoCache(), createPlainNetwork(), DEFAULT_THREADS);
            plainQueue.start();
        }
        return plainQueue;
    }

    /**
     * Only feed requests on the main queue and click requests on the no-redirect queue are
     * cancelled; the plain queue and untagged requests keep running, and no queue is stopped.
     */
    public static void cancelAll() {
        if (mainQueue != null) {
            mainQueue.cancelAll(FEED_TAG);
        }
        if (noRedirectQueue != null) {
            noRedirectQueue.cancelAll(CLICK_TAG);
        }
    }
}
