/*
 * Collects click and feed strings in pending lists and posts them in batches to two endpoints.
 * Each add runs on a new thread that appends the string under that pending list's lock and asks
 * for a flush if no batch of that kind is in flight. A flush runs on the scheduler 3 seconds later
 * and handles clicks, then feeds. It moves pending items into the sent list, posts a copy outside
 * the lock, then clears the sent list and schedules another flush if more items arrived. The
 * pending list objects serve as the locks for their kind, and shutdown clears every list and stops
 * the scheduler.
 */
package app.tracking;

import app.ads.config.AppInfo;
import app.net.util.CommonUtils;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class EventBatcher
{
    public List<String> pendingClicks = new ArrayList<String>();
    public List<String> pendingFeeds  = new ArrayList<String>();

    /**
     * Holds the click batch being posted; while it is non-empty, addClick does not schedule
     * another flush.
     */
    public List<String> sentClicks = new ArrayList<String>();
    public List<String> sentFeeds  = new ArrayList<String>();

    /**
     * Created lazily by scheduleFlush, and created again if it has been shut down.
     */
    public ScheduledExecutorService scheduler;

    public static void requestFlush(EventBatcher batcher) {
        batcher.scheduleFlush();
    }

    /**
     * Synchronized on this, so two callers cannot both create a scheduler; each call schedules one
     * more run, and a run that finds nothing pending posts nothing.
     */
    private synchronized void scheduleFlush() {
        if (scheduler == null || scheduler.isShutdown() || scheduler.isTerminated()) {
            scheduler = Executors.newScheduledThreadPool(NetworkConfig.THREAD_COUNT);
        }

        // Both kinds are flushed on every run, whichever kind asked; because a single try wraps
        // both, an exception in flushClicks also skips flushFeeds for that run.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    flushClicks();
                    flushFeeds();
                } catch (Exception ignored) {}
            }
        }, 3000, TimeUnit.MILLISECONDS);
    }

    public void addClick(final String click) {
        // Null or empty strings are dropped before any thread starts.
        if (CommonUtils.isNullOrEmpty(click)) return;

        // Lists are replaced only when null; the worker thread locks whatever pendingClicks refers
        // to when it runs.
        if (pendingClicks == null) pendingClicks = new ArrayList<>();
        if (sentClicks    == null) sentClicks    = new ArrayList<>();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (pendingClicks) {
                    try {
                        pendingClicks.add(click);
                        // A flush is scheduled only while no click batch is in flight. A click
                        // added during a post is picked up by a flush scheduled when that post
                        // ends.
                        if (pendingClicks.size() > 0 && sentClicks.isEmpty()) {
                            requestFlush(EventBatcher.this);
                        }
                    } catch (Exception ignored) {}
                }
            }
        });
        thread.start();
    }

    public void addFeed(final String feed) {
        if (CommonUtils.isNullOrEmpty(feed)) return;

        if (pendingFeeds == null) pendingFeeds = new ArrayList<>();
        if (sentFeeds    == null) sentFeeds    = new ArrayList<>();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (pendingFeeds) {
                    try {
                        pendingFeeds.add(feed);
                        // Same rule as for clicks: no new flush is scheduled while a feed batch is
                        // in flight.
                        if (pendingFeeds.size() > 0 && sentFeeds.isEmpty()) {
                            requestFlush(EventBatcher.this);
                        }
                    } catch (Exception ignored) {}
                }
            }
        });
        thread.start();
    }

    public void flushFeeds() {
        List<String> chunk = new ArrayList<>();

        synchronized (pendingFeeds) {
            // Pending items move into sentFeeds and a copy is taken so the network call runs
            // without the lock; removeAll also drops duplicate strings still pending.
            sentFeeds.addAll(pendingFeeds);
            chunk.addAll(sentFeeds);
            pendingFeeds.removeAll(sentFeeds);
        }

        if (!chunk.isEmpty()) {
            JSONArray array = new JSONArray(chunk);
            // The post's result is not checked; the batch is cleared below either way.
            postJson(array.toString(), TrackingEndpoints.getFeedUrl());
        }

        synchronized (pendingFeeds) {
            clearList(sentFeeds);
            // Feeds added during the post did not schedule a flush because sentFeeds was
            // non-empty, so one is requested here.
            if (!pendingFeeds.isEmpty()) {
                requestFlush(this);
            }
        }
    }

    public void flushClicks() {
        List<String> chunk = new ArrayList<>();

        synchronized (pendingClicks) {
            sentClicks.addAll(pendingClicks);
            chunk.addAll(sentClicks);
            pendingClicks.removeAll(sentClicks);
        }

        if (!chunk.isEmpty()) {
            // Clicks are posted in the List.toString form, e.g. [a, b], not through JSONArray.
            postJson(chunk.toString(), AppInfo.getClickUrl());
        }

        synchronized (pendingClicks) {
            clearList(sentClicks);
            if (!pendingClicks.isEmpty()) {
                requestFlush(this);
            }
        }
    }

    public void shutdown() {
        // Falls back to this as the lock when a list is null, so the clears still run.
        Object clickLock = pendingClicks != null ? pendingClicks : this;
        synchronized (clickLock) {
            clearList(pendingClicks);
            clearList(sentClicks);
        }
        Object feedLock = pendingFeeds != null ? pendingFeeds : this;
        synchronized (feedLock) {
            clearList(pendingFeeds);
            clearList(sentFeeds);
        }

        synchronized (this) {
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
        }
    }

    /**
     * Synchronized on this, and in this class it is only entered after a list lock, never before
     * one.
     */
    private synchronized void clearList(List<String> list) {
        if (list != null) list.clear();
    }

    /**
     * Returns true only for status codes 200 to 209, by integer division; e.g. 204 / 10 is 20,
     * while 302 / 10 is 30. Errors print a stack trace and return false, and the connection is
     * disconnected in finally.
     */
    private boolean postJson(String payload, String endpoint) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(endpoint);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(NetworkConfig.CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(NetworkConfig.READ_TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("User-Agent",
                    System.getProperty("http.agent") + "Col:aos:5.4.0");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);

            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(payload);
            writer.flush();
            conn.connect();
            int code = conn.getResponseCode();
            return (code / 10) == 20;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
