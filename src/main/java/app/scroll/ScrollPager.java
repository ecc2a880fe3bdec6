/*
 * Holds the load-more listener and the reset and update steps around the static PaginationState.
 * attach resets the page state, but not scrollCount, and registers a ScrollLoadListener. The
 * caller then reports each loaded page with updatePage or clears the loading flag with
 * resetLoading.
 */
package app.scroll;

import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

public class ScrollPager {
    public interface LoadListener {
        void onLoadMore();
    }

    public LoadListener listener;

    public void resetLoading() {
        PaginationState.loading = false;
    }

    public void updatePage(int current, int total) {
        PaginationState.currentPage = current;
        PaginationState.totalPages = total;

        // loadCount grows only while pages remain: updatePage(2, 5) raises it, updatePage(5, 5)
        // does not.
        if (PaginationState.currentPage < PaginationState.totalPages) {
            ++PaginationState.loadCount;
        }

        PaginationState.loading = false;
    }

    public void attach(NestedScrollView scrollView, ProgressBar progressBar) {
        if (scrollView == null || progressBar == null) {
            return;
        }
        PaginationState.loadCount = 1;
        PaginationState.currentPage = 1;
        PaginationState.totalPages = 1;
        PaginationState.loading = false;

        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollLoadListener(this, scrollView, progressBar)
        );
    }
}
