/*
 * Asks for more items when the user scrolls near the end of a linear list. A loading flag plus the
 * item count seen at the last load keep one page from being requested twice.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class EndlessScrollListener extends ScrollListenerBase {

    public MessagesAdapter pagingState;
    public int lastItemCount;
    public boolean loading;
    public LinearLayoutManager layoutManager;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = this.layoutManager;
        MessagesAdapter messagesAdapter = this.pagingState;
        int itemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int previousCount = this.lastItemCount;
        // A shrinking count means the data was reset, so the baseline is lowered. An empty list is
        // marked loading, so nothing fires until items arrive.
        if (itemCount < previousCount) {
            this.lastItemCount = itemCount;
            if (itemCount == 0) {
                this.loading = true;
            }
            previousCount = itemCount;
        }
        boolean isLoading;
        // Loading ends only when the count grows past the baseline, and the new count becomes the
        // baseline.
        if (this.loading && itemCount > previousCount) {
            this.loading = false;
            this.lastItemCount = itemCount;
            isLoading = false;
        } else {
            isLoading = this.loading;
        }
        // With 20 items, a last visible position of 15 gives 20 <= 20 and returns; position 16
        // gives 21 > 20 and proceeds.
        if (isLoading || lastVisibleItemPosition + 5 <= itemCount) {
            return;
        }

        for (Wrapper wrapper : (ArrayList<Wrapper>) messagesAdapter.items) {
            Object value = wrapper.value;
        }
        // This blocks further triggers until the item count grows.
        this.loading = true;
    }

}
