/*
 * Fires the pager's load-more callback when a NestedScrollView is scrolled exactly to the bottom
 * of its last child. It uses the static PaginationState to skip early scroll events, stop at the
 * last page and block overlapping loads.
 */
package app.scroll;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

public class ScrollLoadListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ScrollPager pager;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;

    public ScrollLoadListener(ScrollPager pager, NestedScrollView scrollView, ProgressBar progressBar) {
        this.pager = pager;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
    }

    @Override
    public void onScrollChanged() {
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        // zero once the last child is scrolled fully into view
        int diff = view.getBottom() - (scrollView.getHeight()
                + scrollView.getScrollY());

        // Example: with scrollCount 2, page 1 of 3, not loading and diff 0, this sets loading,
        // shows the bar, calls onLoadMore and leaves scrollCount at 3 after the increment below.
        // Loading stays set until ScrollPager clears it. On the last page the early return also
        // skips that increment.
        if (PaginationState.scrollCount >= 2 && diff == 0) {
            if (PaginationState.currentPage >= PaginationState.totalPages) {
                return;
            }

            if (!PaginationState.loading) {
                PaginationState.loading = true;
                progressBar.setVisibility(View.VISIBLE);
                if (pager.listener != null) {
                    pager.listener.onLoadMore();
                }
                PaginationState.scrollCount = 2;
            }
        }
        ++PaginationState.scrollCount;
    }
}
