package unnamed;

import android.view.View;
import android.view.ViewGroup;

import fenbenor.me.R;

/**
 * A click on a row's part; kind picks the job. 29: a comment row's replies arrow (its target is the
 * row's CommentCallbacks) passes the tap to the "N ответов" text beside it, so either one shows or
 * hides the replies. ActionViewHolder's kind 15 (its retry button) is not joined here: that holder
 * is not built.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 29) {
            return;
        }
        // Only the row's own children: the replies shown under it hold texts with the same id.
        ViewGroup row = (ViewGroup) view.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getId() == R.id.text_expand_replies) {
                child.performClick();
                return;
            }
        }
    }
}
