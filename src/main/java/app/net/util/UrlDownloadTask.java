/*
 * Downloads one or more URLs on a background thread into ResourceStore, keyed by URL, and reports
 * one overall result to the callback on the main thread. A URL already in the store counts as
 * success and makes no request. The batch returns false at the first URL whose status is outside
 * 200 to 209, whose declared length reaches 25 MB, or whose store call returns false. Connections
 * come from openWithoutRedirects.
 */
package app.net.util;

import android.os.AsyncTask;

import app.ads.config.AppInfo;
import app.media.resource.ResourceStore;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlDownloadTask extends AsyncTask<String, Void, Boolean> {

    public static final int MAX_CACHE_SIZE = 5 * 1024 * 1024;
    /**
     * Declared lengths of 26,214,400 bytes or more are rejected.
     */
    public static final int MAX_CONTENT_LENGTH = 25 * 1024 * 1024;
    public final SingleDownloadCallback callback;

    public interface SingleDownloadCallback {
        void onResult(boolean isSuccess);
    }

    public UrlDownloadTask(SingleDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(String... urls) {
        // No arguments, or a null first URL, reports failure.
        if (urls == null || urls.length == 0 || urls[0] == null)
            return false;

        // Shared across URLs: a failed store is rethrown only after an earlier success
        boolean isSuccess = false;
        for (String url : urls) {
            // A URL already stored counts as success without opening a connection.
            if (ResourceStore.exists(url)) {
                isSuccess = true;
                continue;
            }
            HttpURLConnection urlConn = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                if (CommonUtils.isNullOrEmpty(url))
                    continue;
                if (ResourceStore.exists(url))
                    continue;
                urlConn = openWithoutRedirects(url);
                // Integer division accepts 200 through 209 only. A length of -1, meaning unknown,
                // passes the cap.
                if (urlConn.getResponseCode() / 10 == 20
                        && urlConn.getContentLength() < MAX_CONTENT_LENGTH) {
                    try {
                        bufferedInputStream = new BufferedInputStream(
                                urlConn.getInputStream());
                        // Overwritten for each downloaded URL; a false store ends the batch just
                        // below.
                        isSuccess = ResourceStore.store(url, bufferedInputStream);
                    } catch (Throwable e) {
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                        if (isSuccess) {
                            // A rethrown Throwable lands in the outer catch clauses, so the task
                            // returns false either way; anything other than an IOException is
                            // logged first.
                            throw e;
                        }
                        return false;
                    }
                    bufferedInputStream.close();
                    if (!isSuccess) {
                        return false;
                    }
                    continue;
                }
                return false;
            } catch (IOException ex) {
                return false;
            } catch (Throwable e) {
                com.ixvevel.colombia.android.internal.Log.internal("", "Failed to download : " + e.getMessage());
                return false;
            } finally {
                // Runs on every exit, including continue and return, so each opened connection is
                // disconnected.
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
        }
        return isSuccess;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
    }

    @Override
    public void onCancelled() {
        // Reports a cancelled task as a failure through the same callback.
        onPostExecute(false);
    }

    /**
     * Unlike openFollowingRedirects, this does not recurse. A 3xx that reaches here is returned as-is and
     * then fails the status check in doInBackground.
     */
    public static HttpURLConnection openWithoutRedirects(String urlStr)
            throws IOException {
        // The string is normalized with UrlUtils before parsing. The request sends the AppInfo
        // user agent, disables caches and uses 15-second connect and read timeouts.
        URL url = new URL(UrlUtils.normalize(urlStr));
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        urlConn.setRequestProperty("User-Agent", AppInfo.getInstance()
                .getUserAgent());
        urlConn.setConnectTimeout(15000);
        urlConn.setReadTimeout(15000);
        urlConn.setUseCaches(false);
        urlConn.connect();
        return urlConn;
    }
}
