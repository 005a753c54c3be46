/*
 * Supplies one of two composable lambdas through Function0, chosen by variant: 0 returns the
 * first, and every other value, negatives included, returns the second. create() is called again
 * on every invoke.
 */
package ru.evtatia.sdk.kassa.payments.ui.compose;

import kotlin.jvm.functions.Function0;

public final class ErrorStateScreenSingletons implements Function0 {
    // Selects which composable lambda is returned.
    public final int variant;

    public ErrorStateScreenSingletons(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$ErrorStateScreenKt$1.create();
            default:
                return ComposableSingletons$ErrorStateScreenKt$2.create();
        }
    }
}
