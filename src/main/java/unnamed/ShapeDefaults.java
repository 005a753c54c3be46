/*
 * Fixed style constants for a Material 3 surface. They set the container and variant color roles,
 * a medium corner shape, the disabled alpha, and the elevation and outline widths.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class ShapeDefaults {
    public static final ColorSchemeKeyTokens containerColor;
    public static final ShapeKeyTokens cornerShape;
    public static final float disabledAlpha;
    public static final float elevation;
    public static final float outlineWidth;
    public static final ColorSchemeKeyTokens variantColor;

    static {
        containerColor = ColorSchemeKeyTokens.SurfaceContainerHighest;
        cornerShape = ShapeKeyTokens.CornerMedium;
        variantColor = ColorSchemeKeyTokens.SurfaceVariant;
        // Disabled content is drawn at 38% opacity.
        disabledAlpha = 0.38f;
        // elevation and outlineWidth are plain floats with no unit type attached.
        elevation = 6.0f;
        outlineWidth = 1.0f;
    }
}
