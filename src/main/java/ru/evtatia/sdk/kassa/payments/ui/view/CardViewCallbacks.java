/*
 * Adapts four static BankCardView callbacks to one-argument functions. The variant picks both the
 * callback and the cast applied to the argument, so an argument of the wrong type for that variant
 * throws ClassCastException.
 */
package ru.evtatia.sdk.kassa.payments.ui.view;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.kassa.payments.model.PaymentInfo;

public final class CardViewCallbacks implements Function1 {
    // Selects which callback runs and how the argument is cast.
    public final int variant;

    public CardViewCallbacks(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BankCardView.AutoProceedWatcher.onInput((String) obj);
            case 1:
                return BankCardView.parseScanResult((Intent) obj);
            case 2:
                return BankCardView.formatValue((String) obj);
            default:
                // Variant 3 and any other unmatched value both end here, so the argument must be a
                // PaymentInfo.
                return BankCardView.onPaymentInfo((PaymentInfo) obj);
        }
    }
}
