/*
 * Composes a top bar with an empty title, passing the captured onRetry in the position
 * CreatePasswordTitle uses for onBack. It skips only when the flags masked by 3 equal 2 and the
 * composer is skipping.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.AppBarComponents;

public final class PasswordEnterEmptyTitle implements Function2 {
    public final Function0 $onRetry;

    public PasswordEnterEmptyTitle(Function0 onRetry) {
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if ((((Number) obj2).intValue() & 3) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
        } else {
            AppBarComponents.topBar("", null, null, this.$onRetry, null, 0L, 0L, (androidx.compose.runtime.Composer) obj, 6, 494);
        }
        return Unit.INSTANCE;
    }
}
