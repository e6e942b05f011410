/*
 * Scroll listener that asks its subclass for the next page once the last item of a list of at
 * least PAGE_SIZE items scrolls into view. It does not ask while the subclass reports a load in
 * progress or says the last page is reached.
 */
package com.telsanex.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationListener extends RecyclerView.OnScrollListener {

    private static final int PAGE_SIZE = 20;

    private final LinearLayoutManager layoutManager;

    /**
     * Supporting only LinearLayoutManager.
     */
    public PaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // This runs on every scroll event, so isLoading must turn true inside loadMoreItems to
        // avoid repeated requests.
        if (!isLoading() && !isLastPage()) {
            // For example, with 20 items, first visible position 15 and 5 visible, 15 + 5 reaches
            // 20 and a load starts. A first position of -1 means nothing is laid out.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= PAGE_SIZE) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public static final int PAGE_START = 1;

}
