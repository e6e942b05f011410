/*
 * Tracks views in an activity and, after scrolling, tells a VisibilityCallback which views are
 * visible enough and which are hidden. Scroll events on the decor view's tree observer, and
 * tracking a new key, call scheduleCheck. It posts VisibilityCheckRunnable on the handler after
 * 100 ms and sets checkPending, so a burst of scrolls collapses into one check. The runnable holds
 * the trackedViews lock, tests each entry against its two thresholds through
 * ViewVisibilityChecker, and passes both lists to the listener. Every 50 trackView calls, entries
 * not refreshed during the last 50 calls are removed. ViewVisibilityChecker also measures how much
 * of a second, video view is on screen.
 */
package app.net.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class VisibilityTracker {

    public static final int DISPATCH_DELAY_MS = 100;
    public static final int CHECK_INTERVAL = 50;

    /**
     * Per-key record: view is the view last passed in, and eventIndex is the eventCounter value
     * used to judge staleness. visiblePercent is the threshold for the visible list, and
     * minVisiblePercent is the lower threshold below which the view counts as hidden.
     */
    public static class ViewState {
        public View view;
        public long eventIndex;
        public int minVisiblePercent;
        public int visiblePercent;
    }

    /**
     * Held weakly so the tracker does not keep the decor view alive; release needs it to
     * unregister the scroll listener.
     */
    public final WeakReference<View> rootView;
    /**
     * Keyed by the root view given to trackView; with the default WeakHashMap, an entry disappears
     * once its key view is garbage collected. It is also the lock for the check pass and untrack.
     */
    public final Map<View, ViewState> trackedViews;
    public final VisibilityCheckRunnable runnable;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public final Handler handler;
    public final ViewVisibilityChecker checker;
    /**
     * Collects keys in removeStale before removing them, so the map is never changed while its
     * entry set is being iterated.
     */
    public final ArrayList<View> pendingRemovals;
    /**
     * Incremented on every trackView call and compared with each eventIndex to find stale entries.
     */
    public long eventCounter = 0;
    /**
     * True from scheduleCheck until the runnable starts, which suppresses duplicate posts.
     */
    public boolean checkPending;

    public interface VisibilityCallback {
        void onVisibilityChanged(List<View> visibleViews,
                                 List<View> invisibleViews);
    }

    /**
     * Holds one Rect that every measurement call reuses.
     */
    public static class ViewVisibilityChecker {
        public interface PercentListener {
            void onPercentVisible(int top, int percent);
        }

        public final Rect visibleRect = new Rect();
        public PercentListener listener;

        public void setListener(PercentListener listener) {
            this.listener = listener;
        }

        /**
         * Requires VISIBLE, an attached parent and the area test; a null view counts as not
         * visible.
         */
        public boolean isVisibleEnough(View view, int percent) {
            return view != null && view.getVisibility() == View.VISIBLE
                    && view.getParent() != null
                    && isPartiallyVisible(view, percent);
        }

        /**
         * startTime must be an uptime reading: startTime 1000, now 1150 and minElapsedTime 100
         * give true.
         */
        public boolean hasElapsed(long startTime, int minElapsedTime) {
            return SystemClock.uptimeMillis() - startTime >= minElapsedTime;
        }

        /**
         * Compares 100 × visible area with percent × total area in long arithmetic, with no
         * division. For a 1000×500 view with 1000×300 showing at 50 percent, 30,000,000 ≥
         * 25,000,000 passes.
         */
        private boolean isPartiallyVisible(View view, int percent) {
            try {
                boolean result;
                if (!view.getGlobalVisibleRect(this.visibleRect)) {
                    return false;
                }
                long visibleArea = (long) this.visibleRect.height() * this.visibleRect
                        .width();
                long totalViewArea = (long) view.getHeight() * view.getWidth();
                // When the whole area is reported visible, the window y must also be above 0 and
                // no greater than CommonUtil.c(), or the result is false; if it passes, the area
                // test below still decides.
                if (visibleArea == totalViewArea) {
                    int[] views = new int[2];
                    view.getLocationInWindow(views);
                    if (views[1] > 0
                            && views[1] <= CommonUtil.c()) {
                        result = true;
                    } else {
                        return false;
                    }
                }
                // A view with zero area never passes.
                if (totalViewArea > 0
                        && 100 * visibleArea >= ((long) percent)
                        * totalViewArea) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * 0 none 1 visible 2 out of view
         */
        public int getVisibilityState(View view, View videoView, int percent) {
            CommonUtil.InlineVideoVisiblity state = CommonUtil.InlineVideoVisiblity.NONE;
            try {
                // The view argument is only checked for a parent; every measurement uses
                // videoView.
                if (videoView == null
                        || videoView.getVisibility() != View.VISIBLE
                        || videoView.getParent() == null
                        || view.getParent() == null) {
                    state = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW;
                    return 2;
                } else if (!videoView.getGlobalVisibleRect(this.visibleRect)) {
                    state = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW;
                    return 2;
                }
                long visibleArea = (long) this.visibleRect.height()
                        * this.visibleRect.width();
                long totalViewArea = (long) videoView.getHeight()
                        * videoView.getWidth();

                int[] views = new int[2];
                videoView.getLocationInWindow(views);

                // Full-area visibility with a y of 0 or less, or above CommonUtil.c(), counts as
                // out of view.
                if (visibleArea == totalViewArea) {
                    if (views[1] <= 0
                            || views[1] > CommonUtil
                            .c()) {
                        state = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW;
                        return 2;
                    }
                }
                // Otherwise, a y of exactly 0 returns 0 before the percentage test.
                if (views[1] == 0) {
                    state = CommonUtil.InlineVideoVisiblity.NONE;
                    return 0;
                }
                // Same integer-only area comparison as isPartiallyVisible.
                if (totalViewArea > 0
                        && 100 * visibleArea >= ((long) percent)
                        * totalViewArea) {
                    state = CommonUtil.InlineVideoVisiblity.VISIBLE;

                    return 1;
                } else {
                    state = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW;

                    return 2;
                }
            } catch (Exception e) {
                // Any exception, such as a null view when videoView passes its checks, reads as
                // out of view.
                state = CommonUtil.InlineVideoVisiblity.OUT_OF_VIEW;
                return 2;
            }
        }

        /**
         * Reports the top position and visible percentage of videoView to the listener.
         */
        public void notifyVisibility(View view, View videoView) {
            try {
                if (videoView == null
                        || videoView.getVisibility() != View.VISIBLE
                        || videoView.getParent() == null
                        || view.getParent() == null) {
                    return;
                } else if (!videoView.getGlobalVisibleRect(this.visibleRect)) {
                    return;
                }
                long visibleArea = (long) this.visibleRect.height()
                        * this.visibleRect.width();
                long totalViewArea = (long) videoView.getHeight()
                        * videoView.getWidth();

                int[] views = new int[2];
                videoView.getLocationInWindow(views);

                if (visibleArea == totalViewArea) {
                    if (views[1] <= 0
                            || views[1] > CommonUtil
                            .c()) {
                        return;
                    }
                }
                // A view with no visible area is not reported.
                if (visibleArea <= 0)
                    return;
                if (totalViewArea > 0) {
                    // The percent is truncated: 299,999 visible pixels out of 1,000,000 gives 29.
                    // If listener was never set, the resulting exception is swallowed by the
                    // catch.
                    int percent = (int) (100 * visibleArea / totalViewArea);
                    listener.onPercentVisible(views[1], percent);
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * An inner class so it can reach the tracker's fields. Its two lists are reused on every run
     * and cleared after the callback, so a listener that keeps them must copy them.
     */
    public class VisibilityCheckRunnable implements Runnable {
        public final ArrayList<View> visibleViews;
        public final ArrayList<View> hiddenViews;

        public VisibilityCheckRunnable() {
            this.visibleViews = new ArrayList();
            this.hiddenViews = new ArrayList();
        }

        public void run() {
            try {
                synchronized (getTrackedViews(VisibilityTracker.this)) {
                    // Cleared first, so a scroll after this point schedules a fresh pass.
                    setCheckPending(VisibilityTracker.this, false);

                    for (Map.Entry<View, ViewState> entry : getTrackedViews(VisibilityTracker.this)
                            .entrySet()) {
                        View view = (View) entry.getKey();
                        // Despite the local names, the first threshold read is
                        // ViewState.visiblePercent and the second is minVisiblePercent. A view
                        // between the two lands in neither list: with 50 and 10, 60 percent is
                        // visible, 30 percent is neither, and 5 percent is hidden.
                        int minVisiblePercent = ((ViewState) entry
                                .getValue()).visiblePercent;
                        int minVisibility = ((ViewState) entry
                                .getValue()).minVisiblePercent;
                        if (getChecker(VisibilityTracker.this)
                                .isVisibleEnough(view, minVisiblePercent)) {
                            this.visibleViews.add(view);
                        } else if (!getChecker(VisibilityTracker.this)
                                .isVisibleEnough(view, minVisibility)) {
                            this.hiddenViews.add(view);
                        }
                    }

                    if (getVisibilityListener(VisibilityTracker.this) != null) {
                        getVisibilityListener(VisibilityTracker.this).onVisibilityChanged(this.visibleViews,
                                this.hiddenViews);
                    }

                    this.visibleViews.clear();
                    this.hiddenViews.clear();
                }
            } catch (Exception e) {
                android.util.Log.e("Col:aos:5.4.0", "", e);
            }
        }
    }

    /**
     * Static accessors through which the runnable reads the tracker's fields.
     */
    public static ViewVisibilityChecker getChecker(
            VisibilityTracker visibilityTracker) {
        return visibilityTracker.checker;
    }

    public static VisibilityCallback getVisibilityListener(
            VisibilityTracker visibilityTracker) {
        return visibilityTracker.visibilityListener;
    }

    public static Map<View, ViewState> getTrackedViews(
            VisibilityTracker visibilityTracker) {
        return visibilityTracker.trackedViews;
    }

    /**
     * Defaults to a WeakHashMap with initial capacity 10, a new checker, and a Handler bound to
     * the calling thread's looper.
     */
    public VisibilityTracker(Context context) {
        this(context, new WeakHashMap(10), new ViewVisibilityChecker(),
                new Handler());
    }

    public VisibilityTracker(Context context, Map<View, ViewState> trackedViews,
                      ViewVisibilityChecker visibilityChecker, Handler handler) {
        this.trackedViews = trackedViews;
        this.checker = visibilityChecker;
        this.handler = handler;
        this.runnable = new VisibilityCheckRunnable();
        this.pendingRemovals = new ArrayList(50);
        // context must be an Activity, or the cast throws ClassCastException.
        View decorView = ((Activity) context).getWindow().getDecorView();
        this.rootView = new WeakReference(decorView);
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // If the observer is no longer alive, no scroll listener is added, and checks run only
        // when a new key is tracked.
        if (viewTreeObserver.isAlive()) {
            this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                public void onScrollChanged() {
                    VisibilityTracker.this.scheduleCheck();
                }
            };
            viewTreeObserver.addOnScrollChangedListener(this.scrollListener);
        } else {
            Log.internal("",
                    "Visibility Tracker was unable to track views because the root view tree observer was not alive");
        }
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setCheckPending(VisibilityTracker visibilityTracker,
                                           boolean checkPending) {
        visibilityTracker.checkPending = checkPending;
        return checkPending;
    }

    /**
     * Uses the view as both key and target, with one threshold for both lists.
     */
    public void track(View view, int minPercentageViewed) {
        this.trackWithRoot(view, view, minPercentageViewed);
    }

    public void trackWithRoot(View view, View rootView, int minPercentageViewed) {
        this.trackView(view, rootView, minPercentageViewed, minPercentageViewed);
    }

    /**
     * Tracking an existing key reuses its state and updates the thresholds without scheduling a
     * check. The hidden threshold is the smaller of the two, so it never exceeds visiblePercent:
     * viewed 50 with visibility 70 gives 50.
     */
    public void trackView(View view, View rootView, int minPercentageViewed,
                   int minPercentageVisibility) {
        ViewState viewState = (ViewState) this.trackedViews.get(rootView);
        if (viewState == null) {
            viewState = new ViewState();
            this.trackedViews.put(rootView, viewState);
            this.scheduleCheck();
        }

        int minPercentVisible = Math.min(minPercentageVisibility,
                minPercentageViewed);

        viewState.view = view;
        viewState.visiblePercent = minPercentageViewed;
        viewState.minVisiblePercent = minPercentVisible;
        viewState.eventIndex = this.eventCounter++;
        // On the 100th call, eventCounter is 100, so removeStale(50) drops entries whose
        // eventIndex is below 50.
        if (this.eventCounter % 50L == 0L) {
            this.removeStale(this.eventCounter - 50L);
        }

    }

    private void removeStale(long staleIndex) {
        Iterator iterator = this.trackedViews.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<View, ViewState> entry = (Map.Entry) iterator
                    .next();
            if (((ViewState) entry.getValue()).eventIndex < staleIndex) {
                this.pendingRemovals.add(entry.getKey());
            }
        }

        iterator = this.pendingRemovals.iterator();

        while (iterator.hasNext()) {
            View removal = (View) iterator.next();
            this.untrack(removal);
        }

        this.pendingRemovals.clear();
    }

    public void untrack(View view) {
        try {
            // Locks the same map as the check pass, so a removal cannot interleave with it.
            synchronized (this.trackedViews) {
                this.trackedViews.remove(view);
            }
        } catch (ConcurrentModificationException e) {
            android.util.Log.e("Col:aos:5.4.0", "", e);
        }
    }

    /**
     * Removes the handler's messages with what 0 and resets checkPending, so the next
     * scheduleCheck posts again.
     */
    public void clear() {
        this.trackedViews.clear();
        this.handler.removeMessages(0);
        this.checkPending = false;
    }

    /**
     * Also unregisters the scroll listener if the decor view is still reachable, and drops the
     * callback.
     */
    public void release() {
        this.clear();
        View rootView = (View) this.rootView.get();
        if (rootView != null && this.scrollListener != null) {
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver
                        .removeOnScrollChangedListener(this.scrollListener);
            }

            this.scrollListener = null;
        }

        this.visibilityListener = null;
    }

    public void scheduleCheck() {
        if (!this.checkPending) {
            this.checkPending = true;
            // The runnable runs on the handler's thread 100 ms later.
            this.handler.postDelayed(this.runnable, DISPATCH_DELAY_MS);
        }

    }

    /**
     * Read on every pass; while it is null, checks still run but report nothing.
     */
    public VisibilityCallback visibilityListener;

    public void setVisibilityListener(VisibilityCallback listener) {
        visibilityListener = listener;
    }
}
