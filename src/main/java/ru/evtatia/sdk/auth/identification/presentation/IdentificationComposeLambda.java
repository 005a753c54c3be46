// The top bar's actions of the phone and identification screens (a composable lambda on the bar's row): kind 1 is
// the help item, whose tap calls onClick.
package ru.evtatia.sdk.auth.identification.presentation;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItemKt;

public final class IdentificationComposeLambda implements Function3 {
    public final Function0 onClick;
    public final int kind;

    public IdentificationComposeLambda(Function0 onClick, int kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Skipped only when the caller marks the row's content unchanged and the composer may skip.
        if ((((Number) changed).intValue() & 0x11) == 16 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            TopBarHelpItemKt.TopBarHelpItem(onClick, true, c, 0);
        }
        return Unit.INSTANCE;
    }
}
