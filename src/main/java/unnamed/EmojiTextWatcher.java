/*
 * Watches an EditText and, after each edit that inserted text, asks EmojiCompat to process only
 * the changed range. onTextChanged records where the edit started and how many characters it
 * added, and afterTextChanged reads that pair. If EmojiCompat is still loading or has not started,
 * an init callback is registered instead of processing. That callback is created once and reused.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    public EmojiExtractTracker inputCallback;
    public int changeStart = 0;
    public int changeCount = 0;
    /**
     * Passed to process as the maximum emoji count, so MAX_VALUE sets no cap. metaState is passed
     * as the final process argument.
     */
    public int maxLength = Integer.MAX_VALUE;
    public int metaState = 0;

    public EmojiTextWatcher(EditText emojiExtractEditText) {
        this.editText = emojiExtractEditText;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        EditText emojiExtractEditText = this.editText;
        // Skips all work while the view is in edit mode, as in the layout editor preview.
        if (emojiExtractEditText.isInEditMode()) {
            return;
        }
        int start = this.changeStart;
        int count = this.changeCount;
        if (count <= 0) {
            return;
        }
        int loadState = androidx.emoji2.text.EmojiCompat.get().getLoadState();
        // A state of 1 means loaded: the range from start to start + count is processed, so
        // inserting 2 characters at 5 covers 5 to 7. A state of 2 means failed, and the method
        // returns. States 0 and 3 fall through to wait for loading.
        if (loadState != 0) {
            if (loadState == 1) {
                androidx.emoji2.text.EmojiCompat.get().process(editable, start, start + count, this.maxLength, this.metaState);
                return;
            } else if (loadState != 3) {
                return;
            }
        }
        androidx.emoji2.text.EmojiCompat emojiProcessor = androidx.emoji2.text.EmojiCompat.get();
        if (this.inputCallback == null) {
            this.inputCallback = new EmojiExtractTracker(emojiExtractEditText);
        }
        emojiProcessor.registerInitCallback(this.inputCallback);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.changeStart = start;
        // If the edit removed more than it inserted, the count becomes 0, which makes
        // afterTextChanged return early.
        if (before <= count) {
            this.changeCount = count;
        } else {
            this.changeCount = 0;
        }
    }
}
