/*
 * A text watcher whose afterTextChanged reacts according to kind. Kind 0 toggles a text input
 * screen's action button and stores the text as the view model's primary text. Kind 1 stores the
 * text as the secondary text. Any other kind calls displayAppropriateAction on a
 * CheckoutTextInputView. The before-change and during-change callbacks do nothing for any kind.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import kotlin.text.StringsKt;

import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView;

public final class InputTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    /**
     * The target must match kind: a TextInputScreen for 0 and 1, and a CheckoutTextInputView
     * otherwise. A mismatch fails with ClassCastException only when text changes.
     */
    public InputTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void notifyBeforeChange(int i, int beforeTextCount, int cursor, CharSequence charSequence) {
    }

    private final void notifyOnChange(int i, int onTextCount, int cursor, CharSequence charSequence) {
    }

    private final void notifyAfterChange(int i, int afterTextCount, int cursor, CharSequence charSequence) {
    }

    private final void notifyStart(int i, int start, int before, CharSequence charSequence) {
    }

    private final void notifyEnd(int i, int end, int before, CharSequence charSequence) {
    }

    private final void notifyCount(int i, int count, int after, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    TextInputScreen screen = (TextInputScreen) target;
                    TextInputScreenCompanion companion = TextInputScreen.Companion;
                    ScreenBinding binding = screen.binding;
                    // getClass throws NullPointerException when the screen has no binding. The
                    // button is then enabled only when StringsKt.m0 applied to the text leaves at
                    // least one character.
                    binding.getClass();
                    ((ImageButton) ((InputBarBinding) binding.inputBar).actionButton)
                            .setEnabled(StringsKt.m0(String.valueOf(editable)).toString().length() > 0);
                    TextInputViewModel viewModel = screen.viewModel();
                    String text = String.valueOf(editable);
                    viewModel.getClass();
                    // This stores the full text as typed, not the StringsKt.m0 result that was
                    // used for the button.
                    viewModel.primaryText = text;
                    return;
                }
            case 1:
                {
                    TextInputScreen screen = (TextInputScreen) target;
                    TextInputScreenCompanion companion = TextInputScreen.Companion;
                    TextInputViewModel viewModel = screen.viewModel();
                    String text = String.valueOf(editable);
                    viewModel.getClass();
                    // This kind leaves the button alone and only records the text in its own view
                    // model field.
                    viewModel.secondaryText = text;
                    return;
                }
            default:
                // A null editable throws NullPointerException here before the view is touched; the
                // text itself is never read in this case.
                editable.getClass();
                ((CheckoutTextInputView) target).displayAppropriateAction();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int kind = this.kind;
    }
}
