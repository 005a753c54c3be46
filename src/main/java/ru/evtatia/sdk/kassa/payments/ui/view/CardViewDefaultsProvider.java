/*
 * Supplies one of two BankCardView default values through Function0. Variant 0 gives the empty
 * value, and any other variant gives the initial value.
 */
package ru.evtatia.sdk.kassa.payments.ui.view;

import kotlin.jvm.functions.Function0;

public final class CardViewDefaultsProvider implements Function0 {
    // Selects which default value is provided.
    public final int variant;

    public CardViewDefaultsProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return BankCardView.provideEmptyValue();
            default:
                return BankCardView.provideInitialValue();
        }
    }
}
