package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * The callback that EmojiTextWatcher registers with EmojiCompat while the emoji font is still
 * loading (or not loaded yet). Once EmojiCompat is initialized, the edit text's whole content is processed, the
 * selection kept where it was. The edit text is held weakly, so a view gone by then is not kept alive.
 */
public final class EmojiExtractTracker extends EmojiCompat.InitCallback {
    public final WeakReference<EditText> editTextRef;

    public EmojiExtractTracker(EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
    }

    @Override
    public final void onInitialized() {
        EditText editText = this.editTextRef.get();
        if (editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editable = editText.getEditableText();
        if (editable == null) {
            return;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        EmojiCompat.get().process(editable);
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
        }
    }
}
