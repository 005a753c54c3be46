/*
 * Wraps one call to CloseableUtils.content as a three-argument composable lambda. It captures a
 * state and an action, and receives a receiver, a Composer and an int of flags. From those flags
 * it either skips or composes the content with the captured values.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import kotlin.Unit;

import unnamed.CloseableUtils;
import unnamed.ComposableFunction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ContentState;
import unnamed.ScreenAction;

public final class CreatePasswordContent implements ComposableFunction {
    public final ScreenAction $action;
    public final ContentState $state;

    public CreatePasswordContent(ContentState state, ScreenAction action) {
        this.$state = state;
        this.$action = action;
    }

    @Override // unnamed.ComposableFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj3).intValue();
        ((ContentState) obj).getClass();
        // Masking with 17 keeps bits 0 and 4. Only the value 16 (bit 4 set, bit 0 clear) together
        // with a skipping composer skips. Flags of 17 or 0 compose every time.
        if ((intValue & 17) == 16 && ((Composer) obj2).getSkipping()) {
            ((Composer) obj2).skipToGroupEnd();
        } else {
            // The received receiver is only null-checked above, and the captured state is what
            // reaches content. The final 4 sets only bit 2, matching the null third argument.
            CloseableUtils.content(this.$state, this.$action, null, (androidx.compose.runtime.Composer) obj2, 70, 4);
        }
        return Unit.INSTANCE;
    }
}
