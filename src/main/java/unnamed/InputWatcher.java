/*
 * Text watcher shared by several inputs: the kind picks which target reacts after each edit, while
 * the before-change and during-change callbacks do nothing for any kind. Kinds 0 and 1 push the
 * new text into the comments view model, and other kinds ask a checkout input view to refresh its
 * action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView;

public final class InputWatcher implements TextWatcher {
	public final int kind;
	public final Object target;

	public InputWatcher(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }
	private final void ignoreChangeA(int start, int before, int count, CharSequence s) {}
	private final void ignoreChangeB(int start, int before, int count, CharSequence s) {}
	private final void ignoreChangeC(int start, int before, int count, CharSequence s) {}
	private final void ignoreChangeD(int start, int before, int count, CharSequence s) {}
	private final void ignoreChangeE(int start, int before, int count, CharSequence s) {}
	private final void ignoreChangeF(int start, int before, int count, CharSequence s) {}

	@Override
	public final void afterTextChanged(Editable editable) {
		switch (this.kind) {
        case 0: {
            CommentsFragment commentsFragment = (CommentsFragment) this.target;
            CommentsFragment.Companion companion = CommentsFragment.Companion;
            // The binding is read from the fragment on every edit, and the getClass call below
            // throws if it is null.
            CommentsBinding commentsBinding = commentsFragment.binding;
            // The send button's state comes from the text after StringsKt.trim, while the view model
            // receives the unprocessed text.
            commentsBinding.getClass();
            commentsBinding.input.getSendButton().setEnabled(StringsKt.trim((CharSequence) String.valueOf(editable)).toString().length() > 0);
            CommentsViewModel commentsViewModel = commentsFragment.getCommentsViewModel();
            String text = String.valueOf(editable);
            commentsViewModel.getClass();
            // Leading and trailing spaces are kept, so " hi " is stored as is while the button
            // check sees "hi".
            commentsViewModel.commentText = text;
            break;
        }
        case 1: {
            CommentsFragment commentsFragment = (CommentsFragment) this.target;
            CommentsFragment.Companion companion = CommentsFragment.Companion;
            CommentsViewModel commentsViewModel = commentsFragment.getCommentsViewModel();
            String text = String.valueOf(editable);
            commentsViewModel.getClass();
            // This input only updates extraText; it never changes the send button state.
            commentsViewModel.extraText = text;
            break;
        }
        default: {
            // A null editable throws here; the target must be the checkout input view, or the cast
            // below fails.
            editable.getClass();
            ((CheckoutTextInputView) this.target).displayAppropriateAction();
            break;
        }
        }
    }

	@Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// No kind reacts before or during a change; all the work happens in afterTextChanged.
		switch (this.kind) {
        case 0:
            break;
        case 1:
            break;
        default:
            break;
        }
    }

	@Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (this.kind) {
        case 0:
            break;
        case 1:
            break;
        default:
            break;
        }
    }
}
