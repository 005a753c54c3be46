package unnamed;

public abstract class ShapeDefaults {
    public static final ColorSchemeToken containerColor;
    public static final ShapeToken cornerShape;
    public static final float disabledAlpha;
    public static final float elevation;
    public static final float outlineWidth;
    public static final ColorSchemeToken variantColor;

    static {
        containerColor = ColorSchemeToken.SurfaceContainerHighest;
        cornerShape = ShapeToken.CornerMedium;
        variantColor = ColorSchemeToken.SurfaceVariant;
        // Alpha is a fraction in 0..1, so 0.38 is 38% opacity.
        disabledAlpha = 0.38f;
        elevation = 6.0f;
        outlineWidth = 1.0f;
    }
}
