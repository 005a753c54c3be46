/*
 * Wraps CloseableUtils.content as a composable lambda over a captured state and action. The
 * invoked receiver is only null-checked, and the flags decide between skipping and composing.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import kotlin.Unit;

import unnamed.CloseableUtils;
import unnamed.ComposableFunction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ContentState;
import unnamed.ScreenAction;

public final class PasswordEnterContent implements ComposableFunction {
    public final ScreenAction $action;
    public final ContentState $state;

    public PasswordEnterContent(ContentState state, ScreenAction action) {
        this.$state = state;
        this.$action = action;
    }

    @Override // unnamed.ComposableFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj3).intValue();
        ((ContentState) obj).getClass();
        // The mask 17 keeps bits 0 and 4, and only 16 on a skipping composer skips. Flags of 17
        // compose even when the composer is skipping.
        if ((intValue & 17) == 16 && ((Composer) obj2).getSkipping()) {
            ((Composer) obj2).skipToGroupEnd();
        } else {
            // The trailing 4 sets only bit 2, which lines up with the null passed as the third
            // argument.
            CloseableUtils.content(this.$state, this.$action, null, (androidx.compose.runtime.Composer) obj2, 70, 4);
        }
        return Unit.INSTANCE;
    }
}
