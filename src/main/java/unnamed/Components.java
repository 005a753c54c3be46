// The design kit's pieces as the decompiled accept-terms and support sheets call them with the composer in hand:
// the main button (PassportSheet.primaryButton) and a description text (material's Text in the given style).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;

public final class Components {
    private Components() {}

    @SuppressWarnings("rawtypes")
    public static void PrimaryButton(String text, Modifier modifier, boolean progress, boolean enabled, Function0 onClick,
            Composer composer, int changed, int defaults) {
        PassportSheet.primaryButton(text, modifier, progress, enabled, onClick, composer, changed, defaults);
    }

    /** The text in its style; the three values after the style are left at their defaults by every caller. */
    public static void DescriptionText(Modifier modifier, String text, TextStyle style, Object unused1, int unused2,
            Object unused3, Composer composer, int changed, int defaults) {
        Texts.text(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 0);
    }
}
