/*
 * Composable lambda that renders HeaderTable.render with a captured ColumnScope and Modifier. It
 * skips the call while the composer is skipping and the change flags show no change. The scope
 * passed at invocation is only null-checked; the captured scope is the one rendered.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.foundation.layout.ColumnScope;
import unnamed.ComposeRenderer;
import unnamed.HeaderTable;
import androidx.compose.ui.Modifier;

public final class j implements ComposeRenderer {
    public final ColumnScope b;
    public final Modifier c;

    public j(ColumnScope b, Modifier c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        scope.getClass();
        Composer session;
        // The test masks bits 0x11 and expects 16, so a set lowest bit always forces rendering.
        if ((changed & 0x11) == 16 && (session = composer).getSkipping()) {
            session.skipToGroupEnd();
        } else {
            HeaderTable.render(b, this.c, null, composer, 70, 4);
        }
        return Unit.INSTANCE;
    }
}
