/*
 * One Function0 class serves three roles on CommentsViewModel, chosen by mode. Mode 0 builds a new
 * CommentsPagingSource and hands it two more instances, with modes 1 and 2, as that source's
 * callbacks.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PagingFactory implements Function0 {
    public final int mode;
    public final CommentsViewModel viewModel;

    public PagingFactory(CommentsViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        CommentsViewModel viewModel = this.viewModel;
        switch (mode) {
            case 0: {
                AppLogger.log("Comments", "create new paging source");
                final CommentSource commentSource = (CommentSource) viewModel.currentUser.getValue();
                final CommentsPagingSource pagingSource = new CommentsPagingSource(commentSource, viewModel.page,
                        viewModel.itemId, new PagingFactory(viewModel, 1), new PagingFactory(viewModel, 2));
                // The newest source is stored on the view model, replacing any earlier one.
                viewModel.pagingSource = pagingSource;
                return pagingSource;
            }
            case 1: {
                // Returns the id of the CommentItem that CollectionsKt.O gives for the paging
                // snapshot's current items.
                final Object id = ((CommentItem) CollectionsKt.O(viewModel.pagingState.snapshot.items())).id;
                return id;
            }
            default: {
                // the pending scroll flag is consumed once
                final boolean needsScrollToBottom = viewModel.pendingScroll;
                // A second call returns false until pendingScroll is set to true again.
                viewModel.pendingScroll = false;
                return Boolean.valueOf(needsScrollToBottom);
            }
        }
    }
}
