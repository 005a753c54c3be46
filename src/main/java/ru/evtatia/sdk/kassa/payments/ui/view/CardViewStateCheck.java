/*
 * Wraps five static BankCardView checks on one bound view as no-argument functions. Variant 0
 * collects the card data, variants 1 to 3 check the number, expiry and CVC, and any other value
 * checks whether the card is complete.
 */
package ru.evtatia.sdk.kassa.payments.ui.view;

import kotlin.jvm.functions.Function0;

public final class CardViewStateCheck implements Function0 {
    // Selects which view state check runs.
    public final int variant;
    public final BankCardView view;

    public CardViewStateCheck(BankCardView bankCardView, int i) {
        this.variant = i;
        this.view = bankCardView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        BankCardView bankCardView = this.view;
        switch (i) {
            case 0:
                return BankCardView.collectCardData(bankCardView);
            case 1:
                return BankCardView.isNumberValid(bankCardView);
            case 2:
                return BankCardView.isExpiryValid(bankCardView);
            case 3:
                return BankCardView.isCvcValid(bankCardView);
            // Any variant above 3, or any negative one, falls through to this check.
            default:
                return BankCardView.isCardComplete(bankCardView);
        }
    }
}
