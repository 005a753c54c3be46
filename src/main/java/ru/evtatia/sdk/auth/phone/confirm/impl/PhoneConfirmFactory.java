package ru.evtatia.sdk.auth.phone.confirm.impl;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Option blocks of the sign-in navigation, chosen by kind. Kinds 9 and 14 (the account and the
 * auth router's restart) clear the whole back stack before the move. The other kinds that
 * TransitionDurations names (10 to 13, its transitions) are not written here.
 */
@SuppressWarnings("rawtypes")
public final class PhoneConfirmFactory implements Function1 {
    public final int kind;

    public PhoneConfirmFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 9:
            case 14:
                // Popping up to the graph's root id 0 leaves nothing behind the new screen.
                ((NavOptionsBuilder) arg).popUpTo(0, popUpTo -> Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("no option block of kind " + kind);
        }
    }
}
