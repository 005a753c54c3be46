/*
 * TextWatcher that, after each edit, refreshes a Material TextInputLayout and tracks the
 * EditText's line count. It remembers the last count, so when the text drops to fewer lines it can
 * reset the field's minimum height to the layout's v0 value.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountWatcher implements TextWatcher {
    public final EditText editText;
    public final TextInputLayout layout;
    public int lastLineCount;
    public LineCountWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.layout = textInputLayout;
        this.editText = editText;
        // Seeded from the current text, so the first edit is compared against the real starting
        // line count.
        this.lastLineCount = editText.getLineCount();
    }
    @Override
    public void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.layout;
        textInputLayout.w(!textInputLayout.C0, false);
        if (textInputLayout.m) {
            textInputLayout.p(editable);
        }
        if (textInputLayout.u) {
            textInputLayout.x(editable);
        }
        // Example: going from 3 lines to 2 sets the minimum height to v0 if it differs; going from
        // 2 to 3 only updates the stored count.
        int lineCount = this.editText.getLineCount();
        int i = this.lastLineCount;
        if (lineCount != i) {
            if (lineCount < i && this.editText.getMinimumHeight() != textInputLayout.v0) {
                this.editText.setMinimumHeight(textInputLayout.v0);
            }
            // Updated on a change in either direction, so the next drop is measured from the
            // latest count.
            this.lastLineCount = lineCount;
        }
    }
    /**
     * Only the after-change callback does work; this one and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
