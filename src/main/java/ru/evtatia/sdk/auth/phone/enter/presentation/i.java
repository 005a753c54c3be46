package ru.evtatia.sdk.auth.phone.enter.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.AppBarComponents;

/**
 * Composable lambda that draws the top bar with an empty title, whose navigation click runs the captured action.
 */
public final class i implements Function2 {
    public final Function0 b;

    public i(Function0 b) {
        this.b = b;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Composer session;
        // Skips only when the low bits report 2 (parameters unchanged) and the composer allows
        // skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && (session = composer).getSkipping()) {
            session.skipToGroupEnd();
        } else {
            AppBarComponents.topBar("", null, null, b, null, 0L, 0L, composer, 6, 494);
        }
        return Unit.INSTANCE;
    }
}
