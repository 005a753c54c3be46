/*
 * Composes the top bar of the password-creation screen. It picks a title string from the process
 * type and passes it, with the back callback, to AppBarComponents.topBar. It skips instead when
 * the flags and the composer allow.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.api.ProcessType;

import unnamed.CloseableUtils;
import androidx.compose.runtime.Composer;
import unnamed.AppBarComponents;

public final class CreatePasswordTitle implements Function2 {
    public final ProcessType $processType;
    public final Function0 $onBack;

    public CreatePasswordTitle(ProcessType processType, Function0 onBack) {
        this.$processType = processType;
        this.$onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String title;
        // Masking with 3 keeps bits 0 and 1, and only the value 2 on a skipping composer skips.
        // For example, flags 2 skip, while flags 3 or 0 compose.
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
            Composer composer2 = (Composer) obj;
            // Each branch opens its own inner replace group with a distinct key. Switching the
            // process type therefore swaps the group rather than reusing the other branch's slots,
            // and both branches sit inside this outer group.
            composer2.startReplaceGroup(-300695222);
            // Only CHANGE_PASSWORD selects the change title. Every other process type, including
            // null, gets the create title.
            if (this.$processType == ProcessType.CHANGE_PASSWORD) {
                composer2.startReplaceGroup(-419049129);
                title = CloseableUtils.stringResource(composer2, R.string.auth_password_change_screen_title);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-418969769);
                title = CloseableUtils.stringResource(composer2, R.string.auth_password_create_screen_title);
                composer2.endReplaceGroup();
            }
            composer2.endReplaceGroup();
            AppBarComponents.topBar(title, null, null, this.$onBack, null, 0L, 0L, composer2, 0, 494);
        } else {
            ((Composer) obj).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
