/*
 * Forwards text for a bound BankCardView to one of two change handlers. Variant 0 handles the card
 * number, and any other value handles the expiry.
 */
package ru.evtatia.sdk.kassa.payments.ui.view;

import kotlin.jvm.functions.Function1;

public final class CardViewStringHandler implements Function1 {
    // Selects which text handler runs.
    public final int variant;
    public final BankCardView view;

    public CardViewStringHandler(BankCardView bankCardView, int i) {
        this.variant = i;
        this.view = bankCardView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        BankCardView bankCardView = this.view;
        // The cast runs before the switch, so an argument that is not a String throws
        // ClassCastException for either variant.
        String str = (String) obj;
        switch (i) {
            case 0:
                return BankCardView.onNumberChanged(bankCardView, str);
            default:
                return BankCardView.onExpiryChanged(bankCardView, str);
        }
    }
}
