/*
 * Defers a check of one EditText inside a BankCardView until invoke runs. Variant 0 asks whether
 * the field is filled, and any other value asks whether it is valid. The view and the field are
 * fixed at construction, so each instance is tied to one field, and EditorActionHandler can keep
 * it as its target.
 */
package ru.evtatia.sdk.kassa.payments.ui.view;

import android.widget.EditText;

import kotlin.jvm.functions.Function0;

public final class CardFieldValidationAction implements Function0 {
    // Selects which field check runs.
    public final int variant;
    public final BankCardView view;
    public final EditText editText;

    public CardFieldValidationAction(BankCardView bankCardView, EditText editText, int i) {
        this.variant = i;
        this.view = bankCardView;
        this.editText = editText;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        EditText editText = this.editText;
        BankCardView bankCardView = this.view;
        switch (i) {
            case 0:
                return BankCardView.isFieldFilled(bankCardView, editText);
            default:
                return BankCardView.isFieldValid(bankCardView, editText);
        }
    }
}
