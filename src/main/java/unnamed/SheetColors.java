/*
 * Static color-scheme tokens and an opacity: content defaults to the OnSurfaceVariant token, and
 * disabled content uses 0.38 opacity.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public abstract class SheetColors {
    public static final ColorSchemeKeyTokens onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
    public static final float disabledOpacity;
    public static final ColorSchemeKeyTokens defaultColor;

    static {
        disabledOpacity = 0.38f;
        defaultColor = onSurfaceVariantColor;
        ColorSchemeKeyTokens outlineVariant = ColorSchemeKeyTokens.OutlineVariant;
    }
}
