/*
 * Routes a text field's editor action to a BankCardView helper. The constructor that is used fixes
 * the variant, so the cast of target in onEditorAction always matches the stored object: variant 0
 * forwards an EditText, and variant 1 forwards a CardFieldValidationAction. The helper's boolean
 * goes back to the TextView as the listener's result.
 */
package ru.evtatia.sdk.kassa.payments.ui.view;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    // 0: target is an EditText, 1: target is a CardFieldValidationAction.
    public final int variant;
    public final Object target;
    public final BankCardView view;

    public EditorActionHandler(BankCardView bankCardView, EditText editText) {
        this.variant = 0;
        this.target = editText;
        this.view = bankCardView;
    }

    public EditorActionHandler(BankCardView bankCardView, CardFieldValidationAction cardFieldValidationAction) {
        this.variant = 1;
        this.view = bankCardView;
        this.target = cardFieldValidationAction;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.variant;
        Object target = this.target;
        BankCardView bankCardView = this.view;
        switch (i2) {
            case 0:
                // The two helpers take their arguments in a different order: here the field comes
                // before the view, and below the view comes first.
                return BankCardView.onFieldEditorAction((EditText) target, bankCardView, textView, i, keyEvent);
            default:
                return BankCardView.onCheckedEditorAction(bankCardView, (CardFieldValidationAction) target, textView, i, keyEvent);
        }
    }
}
