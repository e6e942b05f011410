/*
 * Decides whether an Android view counts as on screen by comparing the area of its global visible
 * rectangle with its full laid-out area against a percentage threshold. isVisible and
 * isMostlyVisible give a yes or no answer using the configured minVisiblePercent. getVisibility
 * returns a three-way code for a child using a percentage the caller passes. hasElapsed is a
 * separate timing check on the uptime clock.
 */
package app.net.util;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import app.ads.config.AdSettings;
import com.ixvevel.colombia.android.commons.CommonUtil;

public class ViewVisibility
{
    /**
     * Read once when the class is initialized, so later changes to the setting are not seen here.
     */
    public static final int minVisiblePercent = AdSettings.getMpv();

    public static boolean hasElapsed(long startTime, int durationMillis) {
        // startTime must come from SystemClock.uptimeMillis too; e.g. start 1000, now 1500 and
        // duration 500 gives 500 >= 500, so true.
        return SystemClock.uptimeMillis() - startTime >= (long) durationMillis;
    }

    public static boolean isVisible(View view) {
        return view != null &&
                view.getVisibility() == View.VISIBLE &&
                isMostlyVisible(view);
    }

    public static boolean isMostlyVisible(View view) {
        try {
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }

            // Areas are computed in long, and the percentage products below are also long, so
            // large views cannot overflow int.
            long visibleArea = (long) rect.height() * rect.width();
            long totalArea   = (long) view.getHeight() * view.getWidth();

            // Even a fully visible rectangle counts as hidden when the view's window y position is
            // 0 or less, or above CommonUtil.c().
            if (visibleArea == totalArea) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                if (location[1] <= 0 || location[1] > CommonUtil.c()) {
                    return false;
                }
            }

            // Cross-multiplying avoids division; e.g. a 50 percent threshold with 400 of 1000 px
            // visible gives 40000 >= 50000, which is false.
            return totalArea > 0 && (visibleArea * 100) >= (minVisiblePercent * totalArea);
        } catch (Exception e) {
            return false;
        }
    }

    // Returns 0 = NONE, 1 = VISIBLE, 2 = OUT_OF_VIEW
    public static int getVisibility(View parent, View child, int minDisplayPercent){
        try{
            // parent must be non-null: a null parent throws, and the catch turns that into 2.
            if(child==null || child.getVisibility() != View.VISIBLE || child.getParent()==null || parent.getParent()==null)
                return 2; // OUT_OF_VIEW

            final Rect rect = new Rect();
            final boolean mIsVisible = child.getGlobalVisibleRect(rect);
            if (!mIsVisible) {
                return 2; // OUT_OF_VIEW
            }
            final long visibleArea = (long) rect.height() * rect.width();
            final long viewArea = (long) child.getHeight() * child.getWidth();
            int location[] = new int[2];
            child.getLocationInWindow(location);

            if (visibleArea == viewArea) {
                if (location[1] <= 0 || location[1] > CommonUtil.c()) {
                    // fully reported as visible, but positioned outside the vertical bounds
                    return 2; // OUT_OF_VIEW
                }
            }

            // y can only be 0 here when the view is partly visible, because the fully visible case
            // with y <= 0 has already returned 2.
            if(location[1] == 0) {
                return 0; // NONE
            }

            if(viewArea <= 0){
                return 2; // OUT_OF_VIEW
            }
            // E.g. minDisplayPercent 50 with 600 of 1000 px visible gives 60000 >= 50000, so the
            // result is 1.
            if((visibleArea * 100)>= (minDisplayPercent * viewArea)) {
                return 1; // VISIBLE
            }
            return 2; // OUT_OF_VIEW

        }catch (Exception e){
        }

        return 2; // OUT_OF_VIEW

    }
}
