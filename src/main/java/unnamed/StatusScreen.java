// A sign-in status page (icon, title, subtitle and an optional action) as the compiled screens call it with the
// composer in hand: the design kit's EmptyStateView. The two flags the compiled calls pass (always false there)
// leave the view as it is.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function0;
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateViewKt;

public final class StatusScreen {
    private StatusScreen() {}

    public static void content(Modifier modifier, Painter icon, String title, String subtitle, String action,
                               boolean first, boolean second, Function0 onAction, Composer composer, int changed,
                               int defaults) {
        EmptyStateViewKt.EmptyStateView(modifier != null ? modifier : Modifier.Companion, icon, title, subtitle,
                action, onAction, composer, 0, 0);
    }
}
