/*
 * Triggers paging from scroll events through three hooks that the subclass supplies.
 */
package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled near its end, unless a page is loading or the
 * last one has arrived.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /** How many items before the end the next page is asked for. */
    public static final int THRESHOLD = 8;

    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // With 100 items, a load is asked for once item 92 is the last visible. With no items, the
        // last visible position is -1, which passes the check, so the first scroll event asks for
        // a page.
        if (!isLoading() && !isLastPage() && lastVisible >= layoutManager.getItemCount() - THRESHOLD) {
            loadMore();
        }
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void loadMore();
}
