/*
 * Downloads each URL value of a key-to-URL map on a background thread and passes each response
 * body to MediaCache.saveStream under its map key. One overall result then goes to the callback on
 * the main thread. doInBackground skips empty URLs and returns false at the first entry whose
 * connection cannot be opened, whose status is outside 200 to 209, whose declared length reaches
 * 25 MB, or whose save returns no path. onCancelled reports false through the same callback.
 * openFollowingRedirects is a separate static helper; doInBackground opens its connections through
 * HttpConnector.
 */
package app.net.util;

import android.os.AsyncTask;

import app.ads.config.AppInfo;
import app.ads.config.http.HttpConnector;
import app.media.MediaCache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MapDownloadTask extends AsyncTask<Void, Void, Boolean> {
    public static final int MAX_CACHE_SIZE = 5 * 1024 * 1024;
    /**
     * Declared lengths of 26,214,400 bytes or more are rejected.
     */
    public static final int MAX_CONTENT_LENGTH = 25 * 1024 * 1024;
    public HashMap<String, String> urlKeys;
    public final MapDownloadCallback callback;
    /**
     * Passed unchanged to MediaCache.saveStream for every entry.
     */
    public final boolean checkContent;

    public interface MapDownloadCallback {
        void onResult(boolean isSuccess);
    }

    public MapDownloadTask(boolean checkPDU, HashMap<String, String> urlKeys,
            MapDownloadCallback callback) {
        this.callback = callback;
        this.urlKeys = urlKeys;
        this.checkContent = checkPDU;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // A null or empty map reports failure rather than success.
        if (urlKeys == null || urlKeys.size() == 0)
            return false;

        // Only set after a save, so a map whose URLs are all empty ends with false.
        boolean isSuccess = false;
        // Shared across entries: a failed save is rethrown only when a path is already known
        String mediaCachePath = null;
        for (Map.Entry<String, String> mapEntry : urlKeys.entrySet()) {
            String url = (String) mapEntry.getValue();
            HttpURLConnection urlConn = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                if (CommonUtils.isNullOrEmpty(url)) {
                    continue;
                }
                // A null connection aborts the whole batch, not just this entry.
                if ((urlConn = HttpConnector.open(url, 0)) == null) {
                    return false;
                }
                // Integer division accepts only 200 through 209: 204/10 is 20, but 226/10 is 22.
                // getContentLength returns -1 when the length is unknown, which passes the cap.
                if (urlConn.getResponseCode() / 10 == 20
                        && urlConn.getContentLength() < MAX_CONTENT_LENGTH) {
                    try {
                        bufferedInputStream = new BufferedInputStream(urlConn
                                .getInputStream());
                        mediaCachePath = MediaCache.saveStream(checkContent, mapEntry.getKey(),
                                bufferedInputStream);
                    } catch (Throwable e) {
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                        // A rethrown Throwable is caught by the outer catch clauses below, so the
                        // task still returns false; anything other than an IOException is logged
                        // first.
                        if (!CommonUtils.isNullOrEmpty(mediaCachePath)) {
                            throw e;
                        }
                        return false;
                    }
                    isSuccess = !CommonUtils.isNullOrEmpty(mediaCachePath);
                    bufferedInputStream.close();
                    if (CommonUtils.isNullOrEmpty(mediaCachePath)) {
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
                // Runs on every exit from the entry, including return and continue, so each opened
                // connection is disconnected.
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
        // Reports a cancelled task as a failure through the same callback path.
        onPostExecute(false);
    }

    /**
     * On a status of 300 to 309, it reads the Location header, disconnects, and recurses with that
     * address. Each attempt sends the AppInfo user agent, disables caches and uses 15-second
     * connect and read timeouts.
     */
    public static HttpURLConnection openFollowingRedirects(String urlStr)
            throws IOException {
        URL url = new URL(UrlUtils.normalize(urlStr));
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        urlConn.setRequestProperty("User-Agent", AppInfo.getInstance()
                .getUserAgent());
        urlConn.setConnectTimeout(15000);
        urlConn.setReadTimeout(15000);
        urlConn.setUseCaches(false);
        urlConn.setInstanceFollowRedirects(true);
        urlConn.connect();
        // Manually follow redirects
        if (urlConn.getResponseCode() / 10 == 30) {
            String location = urlConn.getHeaderField("Location");
            urlConn.disconnect();
            return openFollowingRedirects(location);
        }
        return urlConn;
    }
}
