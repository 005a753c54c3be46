package ru.evtatia.sdk.auth.confirmationHelp.presentation;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.ScrollState;

/**
 * Every index gives the same answer: true only for a scroll offset above zero (the content scrolled
 * away from its top). An offset of zero yields false.
 */
public final class PositiveCountCheck implements Function0 {
    public final int index;
    public final ScrollState holder;

    public PositiveCountCheck(ScrollState holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Boolean.valueOf(this.holder.getValue() > 0);
            case 1:
                return Boolean.valueOf(this.holder.getValue() > 0);
            case 2:
                return Boolean.valueOf(this.holder.getValue() > 0);
            default:
                return Boolean.valueOf(this.holder.getValue() > 0);
        }
    }
}
