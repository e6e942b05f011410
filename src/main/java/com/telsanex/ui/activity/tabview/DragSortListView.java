package com.telsanex.ui.activity.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a topics page; its rows come from the ListAdapter set on it.
 */
public class DragSortListView extends ListView {

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
