/*
 * Asks a subclass for the next page as the user scrolls near the end of a linear list. On each
 * scroll, the item count is compared with the count recorded when the last load finished. The
 * loading flag blocks further onLoadMore calls until the count grows past previousTotal plus the
 * threshold.
 */
package com.zentetec.win.game.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContinueScrollRecyclerView extends RecyclerView.OnScrollListener{

    public int visibleItemCount;
    public int totalItemCount;
    private int current_page = 1;
    private LinearLayoutManager mLinearLayoutManager;

    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 1;

    public ContinueScrollRecyclerView(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // An empty view resets the tracking, so a fresh list is counted from zero.
        if (visibleItemCount == 0) {
            previousTotal = 0;
            loading = true;
        }


        // A load counts as finished once the total rises by more than the threshold, for example
        // from 10 to 20.
        if (loading && totalItemCount > (previousTotal + visibleThreshold)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // With 20 items, 5 visible and a threshold of 1, this fires once the first visible
        // position reaches 14.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }

    }

    public abstract void onLoadMore(int current_page);

}
