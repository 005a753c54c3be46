// A sign-in dialog's list row that acts on a tap (the design kit's ListItems), called with the composer in hand;
// the icon, colour and enabled flag the compiled call passes stay at the row's own look.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ListItemsKt;

public final class DialogItems {
    private DialogItems() {}

    public static void DialogTextButton(String text, Modifier modifier, Object icon, long color, boolean disabled,
                                        Function0 onClick, Composer composer, int changed, int defaults) {
        ListItemsKt.ListItems(text, modifier != null ? modifier : Modifier.Companion, onClick, composer, 0, 0);
    }
}
