package unnamed;

public abstract class SheetColors {
    public static final ColorToken onSurfaceVariantColor = ColorToken.OnSurfaceVariant;
    public static final float disabledOpacity;
    public static final ColorToken defaultColor;

    static {
        // Alpha applied to disabled content.
        disabledOpacity = 0.38f;
        defaultColor = onSurfaceVariantColor;
        ColorToken outlineVariant = ColorToken.OutlineVariant;
    }
}
