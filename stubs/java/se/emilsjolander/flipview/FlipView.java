// Stand-in for FlipView (se.emilsjolander.flipview, not served by a registry here): shows one page of
// its ListAdapter at a time; a vertical swipe or flipTo/smoothFlipTo moves to another page.
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class FlipView extends FrameLayout {
    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage);
    }

    private ListAdapter adapter;
    private int currentPage;
    private OnFlipListener flipListener;
    private OnOverFlipListener overFlipListener;
    private OverFlipMode overFlipMode = OverFlipMode.GLOW;
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vy) < Math.abs(vx)) return false;
                int target = currentPage + (vy < 0 ? 1 : -1);
                if (target < 0 || target >= getPageCount()) {
                    // This is reported once per out-of-range fling, with the fling's vertical
                    // speed as the distance and the view height as the distance per page. The
                    // library instead reports the drag distance while the finger moves.
                    if (overFlipListener != null) overFlipListener.onOverFlip(FlipView.this, overFlipMode, target < 0, Math.abs(vy), getHeight());
                    return false;
                }
                smoothFlipTo(target);
                return true;
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        currentPage = 0;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        showPage();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void flipTo(int page) {
        if (page < 0 || page >= getPageCount()) throw new IllegalArgumentException("page " + page + " of " + getPageCount());
        currentPage = page;
        showPage();
        if (flipListener != null) flipListener.onFlippedToPage(this, page, adapter.getItemId(page));
    }

    public void smoothFlipTo(int page) {
        // Jumps to the page at once, where the library animates the flip.
        flipTo(page);
    }

    /**
     * Both peek methods do nothing here, where the library animates a short peek at the
     * neighbouring page.
     */
    public void peakNext(boolean once) { }

    public void peakPrevious(boolean once) { }

    public void setOnFlipListener(OnFlipListener listener) {
        flipListener = listener;
    }

    /**
     * The mode is only handed to the over-flip listener. Unlike the library, this stub draws no
     * glow or rubber-band effect.
     */
    public void setOverFlipMode(OverFlipMode mode) {
        overFlipMode = mode;
    }

    public void setOnOverFlipListener(OnOverFlipListener listener) {
        overFlipListener = listener;
    }

    private void showPage() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (getPageCount() == 0) return;
        if (currentPage >= getPageCount()) currentPage = getPageCount() - 1;
        addView(adapter.getView(currentPage, old, this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestures.onTouchEvent(ev) || super.onTouchEvent(ev);
    }
}
