/*
 * Adds a fixed gap before each RecyclerView item except adapter position 0, so gaps fall only
 * between items.
 */
package com.telsanex.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean verticalOrientation;

    public VerticalItemDecoration(int space, boolean verticalOrientation) {
        this.space = space;
        this.verticalOrientation = verticalOrientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offset every item except the first one
        if (parent.getChildAdapterPosition(view) != 0) {
            // True puts the gap on the left edge, false on the top; a view with no adapter
            // position (-1) also gets it.
            if (verticalOrientation) {
                outRect.set(space, 0, 0, 0);
            } else {
                outRect.set(0, space, 0, 0);
            }
        }
    }
}
