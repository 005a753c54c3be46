/*
 * Click handler for the comments screen: mode 0 refreshes the comments adapter, and every other
 * mode launches a CommentsFragmentTask.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final CommentsFragment fragment;

    public ViewClickListener(CommentsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CommentsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                fragment.commentsAdapter.refresh();
                return;
            default: {
                final CommentInputCompanion companion = CommentsFragment.Companion;
                final LifecycleOwnerRef viewLifecycleOwner = fragment.getViewLifecycleOwner();
                viewLifecycleOwner.getClass();
                // The task runs in the coroutine scope of the view's lifecycle, not the
                // fragment's, so its lifetime is bound to the view. The getClass call above throws
                // if the lifecycle owner is null.
                CoroutineBuilders.launch(LifecycleScopes.coroutineScope(viewLifecycleOwner.getLifecycle()), null, null,
                        new CommentsFragmentTask(fragment, null, 2), 3);
                return;
            }
        }
    }
}
