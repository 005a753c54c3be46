/*
 * Replays one call to PasswordCreateComposablesKt.showValidationRules with the Composer it is
 * invoked with. The three captured booleans and a saved flag word fill the remaining arguments.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import unnamed.ComposeFlags;

public final class CreatePasswordFooter implements Function2 {
    public final int $$changed;
    public final boolean $showButton;
    public final boolean $showLogo;
    public final boolean $showTitle;

    /**
     * The argument order here (logo, title, button) is the order the replayed call passes them in.
     */
    public CreatePasswordFooter(boolean showLogo, boolean showTitle, boolean showButton, int changed) {
        this.$showLogo = showLogo;
        this.$showTitle = showTitle;
        this.$showButton = showButton;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The int argument is unboxed and ignored. Bit 0 is ORed into the saved word before
        // updateChangedFlags, so a saved 4 goes in as 5.
        PasswordCreateComposablesKt.showValidationRules(this.$showLogo, this.$showTitle, this.$showButton, (Composer) obj, ComposeFlags.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
