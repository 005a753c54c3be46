/*
 * Draws a close-icon button as a Compose lambda that takes a Composer and change flags. On each
 * call it either skips, when the flags report no change and the composer is skipping, or it loads
 * the close drawable, reads the enabled flag and passes the painter, click callback and enabled
 * value to ButtonKt.c. The index only chooses which module's resource class supplies the drawable.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.R;

import unnamed.BooleanFlag;
import unnamed.ButtonKt;
import androidx.compose.runtime.Composer;
import unnamed.ResourceResolversKt;

public final class CloseIconComposable implements Function2 {
    /**
     * 0 takes the drawable from the auth module's R, and every other value, including negatives,
     * takes it from the two_fa module's R.
     */
    public final int index;
    public final Function0 onClick;
    public final BooleanFlag enabledFlag;

    public CloseIconComposable(Function0 onClick, BooleanFlag enabledFlag, int index) {
        this.index = index;
        this.onClick = onClick;
        this.enabledFlag = enabledFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Compose skip test: the low two bits equal to 2 mean unchanged. For example,
                // flags of 6 give 6 & 3 = 2, so a skipping composer jumps to the group end and
                // neither the drawable nor the flag is read.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Painter painter = ResourceResolversKt.painterResource(R.drawable.ic_close_m, composer, 0);
                    // Read on every call that is not skipped, so the button shows the flag's value
                    // at that composition; the unboxing needs a non-null value.
                    boolean enabled = (Boolean) this.enabledFlag.getValue();
                    ButtonKt.c(null, painter, this.onClick, null, null, 0L, 0L, enabled, composer, 0, 245);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Painter painter = ResourceResolversKt.painterResource(ru.evtatia.sdk.two_fa.R.drawable.ic_close_m, composer, 0);
                    boolean enabled = (Boolean) this.enabledFlag.getValue();
                    ButtonKt.c(null, painter, this.onClick, null, null, 0L, 0L, enabled, composer, 0, 245);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
