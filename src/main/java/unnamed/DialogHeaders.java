// The heading of a sign-in dialog's list (the design kit's Headline), called with the composer in hand.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlineKt;

public final class DialogHeaders {
    private DialogHeaders() {}

    public static void DialogTitle(int changed, int defaults, Composer composer, Modifier modifier, String title) {
        HeadlineKt.Headline(title, modifier != null ? modifier : Modifier.Companion, composer, 0, 0);
    }
}
