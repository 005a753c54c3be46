// The sheets' main button as the decompiled passport and confirmation sheets call it with the composer in hand:
// the design kit's PrimaryButton (text, modifier, progress, enabled, onClick); a value the default mask marks
// takes the kit's default (no progress, enabled).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButtonKt;

public final class PassportSheet {
    private PassportSheet() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void primaryButton(String text, Modifier modifier, boolean progress, boolean enabled, Function0 onClick,
            Composer composer, int changed, int defaults) {
        if ((defaults & 2) != 0 || modifier == null) modifier = Modifier.Companion;
        if ((defaults & 4) != 0) progress = false;
        if ((defaults & 8) != 0) enabled = true;
        ActionButtonKt.PrimaryButton(text, modifier, progress, enabled, onClick, composer, 0, 0);
    }
}
